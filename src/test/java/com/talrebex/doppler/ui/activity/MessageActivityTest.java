/*
 * Tests the message list screen against the logged-in server. setUp opens MessageActivity and
 * waits for its six messages. chooseType taps a type chip and waits for a given row count, and
 * count() reads the unread badge. Two tests also call the screen's restAPI directly with a
 * callback from answers(). That callback puts either the result or the failure message into the
 * shared answer field, which the tests poll.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.wapi.BaseDataRespone;
import com.talrebex.doppler.wapi.IHttpCallBack;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();
    /**
     * Both fields are set again by setUp before every test, so no test sees another's screen.
     */
    private MessageActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = screen.findViewById(R.id.recyclerView);
        // The tests below rely on account 1 having six messages across all types.
        TestServer.await(() -> list.getAdapter().getItemCount() == 6);
    }

    /** The answer of a call made as another screen makes it. */
    private Object answer;

    private IHttpCallBack answers() {
        return new IHttpCallBack() {
            @Override
            public void onSuccess(Object result, String tag) {
                // Success and failure both set answer, so a wait on answer != null ends either
                // way. A failure leaves a String there instead of the expected type.
                answer = result;
            }

            @Override
            public void onFailure(String message, String tag) {
                answer = message;
            }
        };
    }

    private View row(RecyclerView rv, int position, int id) {
        // Only positions that have been laid out have a view holder, so this is used for rows near
        // the top of the list.
        return rv.findViewHolderForLayoutPosition(position).itemView.findViewById(id);
    }

    private String count() {
        return ((TextView) screen.findViewById(R.id.messagenumtwo)).getText().toString();
    }

    /** Taps a type chip; the list is reloaded with that type. */
    private void chooseType(int position, int rows) throws Exception {
        RecyclerView types = screen.findViewById(R.id.rv);
        types.findViewHolderForLayoutPosition(position).itemView.performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void aTypeShowsOnlyItsMessages() throws Exception {
        // Four of the six messages start unread. Chip 1 narrows the list to two messages, and both
        // must carry that chip's type name.
        assertEquals("(4)", count());
        chooseType(1, 2);
        for (int i = 0; i < 2; i++) {
            assertEquals("敏感通知", ((TextView) row(list, i, R.id.name)).getText().toString());
        }
    }

    @Test
    public void anOpenedMessageIsReadOnReload() throws Exception {
        chooseType(1, 2);
        assertEquals(View.VISIBLE, row(list, 0, R.id.red).getVisibility());
        list.findViewHolderForLayoutPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(NewsdetailsActivity.class.getName(), opened.intent.getComponent().getClassName());
        // the call the detail screen makes for a message (push_status 1)
        Bundle data = opened.intent.getBundleExtra("data");
        // The detail request is made with the bundle's company code, media type and id under tag
        // 220. Only its arrival is awaited; its content is not checked.
        screen.restAPI.request_details(1, data.getString("companyCode"), data.getInt("mediatype"), data.getInt("id"), 1,
                answers().getCallBack(220, Object.class, false, screen));
        TestServer.await(() -> answer != null);

        // Result code 0 with no data is returned as if the detail screen had closed. The screen
        // then refreshes its badge from four unread to two.
        shadowOf(screen).receiveResult(opened.intent, 0, null);
        TestServer.await(() -> "(2)".equals(count()));
        // Switching to chip 0 and back to chip 1 reloads the list, so the row's red dot reflects
        // the state now held by the server.
        chooseType(0, 6);
        chooseType(1, 2);
        assertEquals(View.GONE, row(list, 0, R.id.red).getVisibility());
    }

    @Test
    public void clearingLeavesTheBadgeAtZero() throws Exception {
        screen.findViewById(R.id.clean).performClick();
        // After clearing, the badge text becomes empty rather than "(0)".
        TestServer.await(() -> "".equals(count()));
        assertEquals(View.GONE, row(list, 0, R.id.red).getVisibility());
        // what the main screen's badge shows: getOwnData's myOwnMessage_size
        screen.restAPI.request_minedata(1, answers().getCallBack(360, BaseDataRespone.class, false, screen));
        TestServer.await(() -> answer != null);
        assertEquals(0, ((BaseDataRespone) answer).getData().getMyOwnMessage_size());
    }
}
