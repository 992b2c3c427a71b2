/*
 * Tests the sensitive fragment against the logged-in stub: counts, paging, filtering by a type
 * chip, and a load-more after a failed refresh. Seed data is changed first, either by GET requests
 * sent straight to the stub or by copyItem. The last case lives in a public static helper that
 * takes any screen that handles both refresh and load-more.
 */
package com.talrebex.doppler.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The qualifier gives a 600dp-wide, 2000dp-tall screen, and holders looked up by position exist
 * only for rows that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class SensitiveFragmentTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    /**
     * The "\\A" delimiter matches only at the start of the input, so next() returns the whole
     * body, and an empty body makes next() throw NoSuchElementException.
     */
    public static String get(StubServer server, String path) throws Exception {
        try (Scanner in = new Scanner(new URL(server.url() + path).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * The row at the position must already be laid out, and every child of its flowlayout must be
     * a TextView, or this throws.
     */
    public static List<String> labels(RecyclerView list, int position) {
        ViewGroup flow = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.flowlayout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            texts.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void listsTheChosenTypeAndPagesOn() throws Exception {
        // Four more sensitive items make 11, one page and one row.
        for (int id : new int[]{101, 102, 105, 109}) {
            get(server.stub(), "/NewsMediaAction/newsOperation?companyAccountId=1&mediaType=1&operationType=3&status=2&news_id=" + id);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SensitiveFragment tab = new SensitiveFragment();
        // commitNow attaches the fragment at once, so its views can be found through the host on
        // the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = host.findViewById(R.id.rv);
        RecyclerView types = host.findViewById(R.id.rv2);
        // The wait covers both lists: one page of 10 items, and the 7 type chips.
        TestServer.await(() -> list.getAdapter().getItemCount() == 10 && types.getAdapter().getItemCount() == 7);
        assertTrue(((TextView) host.findViewById(R.id.newssum)).getText().toString().startsWith("11篇"));

        // The load-more fetches the one row left on the second page (10 + 1 = 11).
        tab.onLoadMore(null);
        TestServer.await(() -> list.getAdapter().getItemCount() == 11);

        // The chip at position 4 may not be laid out yet, so the wait comes before the lookup.
        TestServer.await(() -> types.findViewHolderForAdapterPosition(4) != null);
        View type = types.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("售后服务", ((TextView) type.findViewById(R.id.number)).getText().toString());
        type.performClick();
        // The wait also needs row 2 to be laid out, because labels() below reads each of the three
        // rows.
        TestServer.await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        for (int i = 0; i < 3; i++) {
            assertTrue(labels(list, i).contains("售后服务"));
        }
    }

    /** A refresh that fails keeps the rows; the load-more after it shows no row twice. */
    @Test
    public void aLoadMoreAfterAFailedRefreshShowsNoRowTwice() throws Exception {
        server.stub().copyItem(103, 3); // 10 sensitive items: one full page
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SensitiveFragment tab = new SensitiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Passes the fragment both as the refresh listener and as the load-more listener.
        loadMoreAfterAFailedRefresh(server, host.findViewById(R.id.rv), tab);
    }

    /** The list's 10 sensitive rows, a refresh that fails, then a load-more: the seed's 7 replace them. */
    public static <T extends OnRefreshListener & OnLoadMoreListener> void loadMoreAfterAFailedRefresh(TestServer server, RecyclerView list, T screen) throws Exception {
        // The list must first hold one full page of 10 sensitive rows.
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        // The refresh runs while the stub answers with failures.
        server.failing(371, () -> screen.onRefresh(null));
        screen.onLoadMore(null); // the server is back with the seed's 7
        // The wait ends once the count leaves 10, and exactly 7 is then required, so the kept rows
        // are replaced rather than shown again.
        TestServer.await(() -> list.getAdapter().getItemCount() != 10);
        assertEquals(7, list.getAdapter().getItemCount());
    }
}
