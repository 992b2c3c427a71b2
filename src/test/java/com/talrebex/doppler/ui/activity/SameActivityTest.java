/*
 * Tests the same-news screen, which lists the items of one group, opened with group id "g103" and
 * media type 1. The first test checks the group's three titles without assuming their order and
 * that tapping one opens its detail with the numeric item id. The second pages through an 11-item
 * group with real drag gestures: a pull down that fails at the server, then a pull up at the
 * list's end that must bring exactly the one item left.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A 1200dp-tall screen lays out every row, so each view holder read below exists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SameActivityTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    @Test
    public void sameNewsListsTheItemsOfTheGroupAndOpensTheirDetails() throws Exception {
        Bundle data = new Bundle();
        data.putString("id", "g103");
        data.putInt("mediatype", 1);
        SameActivity same = Robolectric.buildActivity(SameActivity.class, new Intent().putExtra("data", data)).setup().get();
        RecyclerView list = same.findViewById(R.id.rv);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        // Titles are collected first and the item is found by indexOf, so the test holds for any
        // server order.
        for (int i = 0; i < 3; i++) {
            titles.add(((TextView) list.findViewHolderForLayoutPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        int at = titles.indexOf("多地车主反映蓝岸L5充电异常，厂家回应正在排查");
        assertTrue(titles.contains("L5充电到80%就跳枪，有同样情况的吗") && titles.contains("蓝岸L5车主维权：充电故障三个月未解决") && at >= 0);

        list.findViewHolderForLayoutPosition(at).itemView.performClick();
        Intent details = shadowOf(same).getNextStartedActivity();
        assertEquals(NewsdetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tap passes the item's numeric id 103, while the group was opened with the string
        // "g103".
        assertEquals(103, details.getBundleExtra("data").getInt("id"));
    }

    /** Drags the refresh layout from its middle to its top or bottom edge, as a finger pulls. */
    private static void pull(View layout, boolean down) {
        // A pull down ends one pixel above the bottom edge, a pull up one pixel below the top;
        // with a height of 1000, down gives 500 to 999.
        float from = layout.getHeight() / 2f, to = down ? layout.getHeight() - 1 : 1;
        // Continuing that example, the y path is 500, 540, 999, 999: a short move in the pull's
        // direction, then the long one, then the release.
        float[] path = {from, from + (to > from ? 40 : -40), to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++) {
            // Events are 50 ms apart in event time, at 0, 50, 100 and 150, all at the horizontal
            // middle.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], layout.getWidth() / 2f, path[i], 0));
        }
    }

    /** A refresh that fails keeps the rows; the load-more after it goes on and shows no row twice. */
    @Test
    public void aLoadMoreAfterAFailedRefreshShowsNoRowTwice() throws Exception {
        // The group's 3 items plus 8 copies make 11: a full page of 10 and one more.
        server.stub().copyItem(103, 8); // 11 items in the group: two pages
        Bundle data = new Bundle();
        data.putString("id", "g103");
        data.putInt("mediatype", 1);
        SameActivity same = Robolectric.buildActivity(SameActivity.class, new Intent().putExtra("data", data)).setup().get();
        RecyclerView list = same.findViewById(R.id.rv);
        View layout = same.findViewById(R.id.refreshLayout1);
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        // 410 is the request code of the refresh; the restarted server lacks the copies, hence the
        // second copyItem.
        server.failing(410, () -> pull(layout, true));
        server.stub().copyItem(103, 8);
        list.scrollToPosition(9);
        // A pull up loads more only once the list cannot scroll further down, so the test waits
        // for that.
        TestServer.await(() -> !list.canScrollVertically(1));
        pull(layout, false);
        TestServer.await(() -> list.getAdapter().getItemCount() != 10);
        // Exactly 11 means the last item was appended once and the first page was not added again.
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
