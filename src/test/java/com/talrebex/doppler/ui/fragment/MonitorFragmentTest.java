/*
 * Tests the monitor fragment, hosted in a plain AppCompatActivity, against the logged-in stub.
 * Each test picks a source from the newsly popup and checks the item count, the summary text and
 * paging. The second test also checks that a load-more after a failed refresh replaces the rows
 * instead of adding to them.
 */
package com.talrebex.doppler.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonitorFragmentTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    @Test
    public void aChosenMediaTypeShowsItsItemsAndPagesToTheNextOnes() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        MonitorFragment fragment = new MonitorFragment();
        // commitNow attaches the fragment synchronously, so getView() returns its view on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        final RecyclerView list = view.findViewById(R.id.rv);
        final TextView sum = view.findViewById(R.id.newsusm);
        // Account 1 has 12 news items, 6 Weibo posts; pages hold 10.
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        // Row 3 of the menu is 微博, with 6 posts, so all of them fit in one page.
        choose(view, 3);
        TestServer.await(() -> sum.getText().toString().startsWith("6篇"));
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("微博", ((TextView) view.findViewById(R.id.news)).getText().toString());

        // Row 0 restores the full list: the summary counts all 12 items, while the list holds one
        // page of 10 until the load-more.
        choose(view, 0);
        TestServer.await(() -> sum.getText().toString().startsWith("12篇"));
        assertEquals(10, list.getAdapter().getItemCount());
        fragment.onLoadMore(null);
        TestServer.await(() -> list.getAdapter().getItemCount() == 12);
    }

    /** Picks a row of the source menu (新闻, 社区, 微信, 微博, 视频) as a tap does. */
    private static void choose(View view, int row) {
        view.findViewById(R.id.newsly).performClick();
        // Reads the popup just opened by the header click, because getLatestPopupWindow returns
        // the most recent one.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        menu.getAdapter().getView(row, null, menu).performClick();
    }

    /** A refresh that fails keeps the rows; the load-more after it shows no row twice. */
    @Test
    public void aLoadMoreAfterAFailedRefreshShowsNoRowTwice() throws Exception {
        server.stub().copyItem(106, 4); // 10 Weibo posts: one full page
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        MonitorFragment fragment = new MonitorFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        RecyclerView list = view.findViewById(R.id.rv);
        TextView sum = view.findViewById(R.id.newsusm);
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        choose(view, 3);
        // The wait for 10篇 makes sure the Weibo filter is in force before the refresh fails.
        TestServer.await(() -> sum.getText().toString().startsWith("10篇"));
        // The refresh runs while the stub answers with failures.
        server.failing(901, () -> fragment.onRefresh(null));
        fragment.onLoadMore(null); // the server is back with the seed's 6
        // The wait ends once the count leaves 10, and exactly 6 is then required, so no row of the
        // kept page is shown again.
        TestServer.await(() -> list.getAdapter().getItemCount() != 10);
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
