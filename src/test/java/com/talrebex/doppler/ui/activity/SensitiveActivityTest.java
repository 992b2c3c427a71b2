/*
 * Tests the sensitive-items screen and the module's today screen against the per-test server with
 * account 1 logged in. Changes made through a row's swipe menu are confirmed by polling the
 * warnings endpoint until its sum changes, and only then is the screen refreshed and checked. The
 * today screen is checked for its rows, the detail and same-news targets, and the message when no
 * more data exists; the paging case reuses the routine from SensitiveFragmentTest.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.ui.fragment.SensitiveFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The w600dp-h2000dp qualifiers give a large screen, so all rows are laid out and their view
 * holders can be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class SensitiveActivityTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    /** Taps the entry of the choice list the swipe menu opened. */
    private static void choose(String entry) {
        // The swipe menu shows its choices in a popup window; its list is found through the latest
        // popup Robolectric recorded.
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (entry.equals(choices.getAdapter().getItem(i))) {
                // The click goes to a view fresh from getView, so only a listener the adapter sets
                // on the item view receives it, not a ListView item-click listener.
                choices.getAdapter().getView(i, null, choices).performClick();
            }
        }
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }

    private String warnings(String filter) throws Exception {
        // The server's warnings for module 14 as raw text; filter appends further query
        // parameters.
        return SensitiveFragmentTest.get(server.stub(), "/companyWarningAction/getWarnings?companyAccountId=1&moduleId=14" + filter);
    }

    @Test
    public void markingAnItemChangesItOnTheNextLoad() throws Exception {
        SensitiveActivity screen = Robolectric.buildActivity(SensitiveActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv);
        // The seed has 7 sensitive items; waiting for row 1's view holder too makes it safe to
        // read below.
        TestServer.await(() -> list.getAdapter().getItemCount() == 7 && list.findViewHolderForAdapterPosition(1) != null);
        String second = title(list, 1);
        assertFalse(SensitiveFragmentTest.labels(list, 1).contains("正面"));

        // The first row leaves the sensitive list, the second turns positive.
        row(list, 0).findViewById(R.id.addsensitive).performClick();
        choose("移除敏感");
        // Polling the server until the sum drops to 6 makes sure the removal is stored before the
        // next change and the refresh.
        TestServer.await(() -> warnings("").contains("\"sum\":6"));
        row(list, 1).findViewById(R.id.changeattribute).performClick();
        choose("正面");
        // Only one item is positive afterwards, the one just marked.
        TestServer.await(() -> warnings("&positive=1").contains("\"sum\":1"));

        screen.onRefresh(null);
        TestServer.await(() -> list.getAdapter().getItemCount() == 6 && list.findViewHolderForAdapterPosition(0) != null);
        // With the first item gone, the old second row moves to position 0 and now carries the
        // positive label.
        assertEquals(second, title(list, 0));
        assertTrue(SensitiveFragmentTest.labels(list, 0).contains("正面"));
    }

    @Test
    public void todayListsTheModulesItemsOfTodayAndOpensThem() throws Exception {
        Bundle data = new Bundle();
        // selectDate 1 and module 14 are the bundle values the today screen reads.
        data.putInt("selectDate", 1);
        data.putInt("moduleId", 14);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensitiveTodayActivity.class).putExtra("data", data);
        SensitiveTodayActivity screen = Robolectric.buildActivity(SensitiveTodayActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv);
        TestServer.await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.GONE, screen.findViewById(R.id.loadview).getVisibility());
        int row = 0;
        // The row is found by title prefix, not by position, since the order of the three is not
        // assumed.
        while (!title(list, row).startsWith("多地车主")) {
            row++;
        }
        row(list, row).findViewById(R.id.contents).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsdetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(103, details.getBundleExtra("data").getInt("id"));
        row(list, row).findViewById(R.id.samenews).performClick();
        // The same-news button passes the group id "g103", a string unlike the detail's numeric
        // id.
        assertEquals("g103", shadowOf(screen).getNextStartedActivity().getBundleExtra("data").getString("id"));

        screen.onLoadMore(null);
        TestServer.await(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // A load-more with nothing left shows the toast and keeps the 3 rows.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** A refresh that fails keeps the rows; the load-more after it shows no row twice. */
    @Test
    public void aLoadMoreAfterAFailedRefreshShowsNoRowTwice() throws Exception {
        // The seed's 7 sensitive items plus 3 copies make 10, one full page, so the shared routine
        // has a next page to request.
        server.stub().copyItem(103, 3); // 10 sensitive items: one full page
        SensitiveActivity screen = Robolectric.buildActivity(SensitiveActivity.class).setup().get();
        SensitiveFragmentTest.loadMoreAfterAFailedRefresh(server, screen.findViewById(R.id.rv), screen);
    }
}
