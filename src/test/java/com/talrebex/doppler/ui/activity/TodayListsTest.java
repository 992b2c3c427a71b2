/*
 * Robolectric tests that start the app's list screens against the rule's logged-in stub server and
 * wait, through TestServer.await, until adapter counts or the summary text reach the values the
 * seed data gives. Small helpers start a screen with a Bundle under the "data" extra, read a
 * RecyclerView's item count or the newssum text, and pick a row from a header's popup menu. Paging
 * is driven by calling onLoadMore(null) directly. Failure paths are driven by stopping the stub or
 * by running a refresh inside server.failing.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.bean.HomeBean;
import com.talrebex.doppler.wapi.BaseAPI;
import com.talrebex.doppler.wapi.IHttpCallBack;
import com.talrebex.doppler.wapi.RestAdapterUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;

import stubserver.StubServer;

/** Account 1 (company 1): 12 news items (6 positive, 3 of today, 1 of them negative), 5 community posts. */
@RunWith(RobolectricTestRunner.class)
public class TodayListsTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    /**
     * Wraps the Bundle as the "data" extra, and setup() takes the activity through create, start
     * and resume before it is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Bundle data) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("data", data)).setup().get();
    }

    private static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    /**
     * Counts the adapter's items rather than the laid-out children, so rows off screen are counted
     * too.
     */
    private static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    /**
     * Tests match this text only by its prefix, such as "6篇", so the wording after the count is
     * not checked.
     */
    private static String sum(Activity screen) {
        return ((TextView) screen.findViewById(R.id.newssum)).getText().toString();
    }

    @Test
    public void myVoiceShowsItsAttitudePerMediaTabAndPagesOn() throws Exception {
        MineVoiceActivity all = start(MineVoiceActivity.class, bundle("type", "总声量"));
        // The first page holds 10 of the 12 items, and the load-more adds the last 2 (10 + 2 =
        // 12).
        TestServer.await(() -> rows(all) == 10);
        all.onLoadMore(null);
        TestServer.await(() -> rows(all) == 12);
        MineVoiceActivity positive = start(MineVoiceActivity.class, bundle("type", "正面"));
        // The positive screen's summary must reach 6篇, and then its list must hold all 6 rows, as
        // 6 fits in one page.
        TestServer.await(() -> sum(positive).startsWith("6篇"));
        assertEquals(6, rows(positive));
        ((RecyclerView) all.findViewById(R.id.rv2)).findViewHolderForLayoutPosition(1).itemView.performClick();
        // Clicking the second media tab of the first screen refilters it in place, and both its
        // summary and its rows drop to 5.
        TestServer.await(() -> sum(all).startsWith("5篇"));
        assertEquals(5, rows(all));
    }

    @Test
    public void todaysVoiceFiltersByAttitudeAndTime() throws Exception {
        TodayvoiceActivity voice = Robolectric.setupActivity(TodayvoiceActivity.class);
        TestServer.await(() -> rows(voice) == 3);
        // The title is captured before the time header is clicked, so the wait below ends only
        // once the order has changed.
        String newest = firstTitle(voice);
        voice.findViewById(R.id.timely).performClick();
        TestServer.await(() -> !firstTitle(voice).equals(newest));
        // The third attitude choice narrows today's three rows to one.
        pick(voice, R.id.xiangly, 2);
        TestServer.await(() -> rows(voice) == 1);
    }

    /** Weibo (today: one positive, one negative): 全部 after 正面 lists both again. */
    @Test
    public void todaysVoiceAllAttitudesUnderWeiboClearsTheFilter() throws Exception {
        TodayvoiceActivity voice = Robolectric.setupActivity(TodayvoiceActivity.class);
        TestServer.await(() -> rows(voice) == 3);
        // Row 3 of the source menu is Weibo, which has two items of today.
        pick(voice, R.id.newsly, 3);
        TestServer.await(() -> rows(voice) == 2);
        pick(voice, R.id.xiangly, 1);
        TestServer.await(() -> rows(voice) == 1);
        pick(voice, R.id.xiangly, 0);
        TestServer.await(() -> rows(voice) == 2);
    }

    /**
     * The header click must open a popup, because the menu is read from the latest popup window
     * and an older one would be used otherwise. The row's view is built through the adapter and
     * clicked, as a tap on it would be.
     */
    private static void pick(Activity screen, int header, int choice) {
        screen.findViewById(header).performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        menu.getAdapter().getView(choice, null, menu).performClick();
    }

    /**
     * Fails with a NullPointerException unless row 0 has been laid out, so callers call it only
     * after a wait has seen rows.
     */
    private static String firstTitle(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv);
        return ((TextView) rv.findViewHolderForLayoutPosition(0).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void focusTodayListsTheModulesNewsOfToday() throws Exception {
        Bundle data = bundle("moduleName", "新闻");
        data.putInt("news_type", 7);
        FocusTodayActivity focus = start(FocusTodayActivity.class, data);
        // The list count and the summary must both show today's three module items.
        TestServer.await(() -> rows(focus) == 3);
        assertEquals(true, sum(focus).startsWith("3篇"));
    }

    /** With the server down the error page shows; tapped once the server is back, it loads the list. */
    @Test
    public void focusTodaysErrorPageReloadsTheListWhenTapped() throws Exception {
        // The port is read before stopping, so the stub started again below listens at the address
        // the app already uses.
        int port = URI.create(server.stub().url()).getPort();
        server.stub().stop();
        Bundle data = bundle("moduleName", "新闻");
        data.putInt("news_type", 7);
        FocusTodayActivity focus = start(FocusTodayActivity.class, data);
        // The wait ends once the error view is shown for the failed load.
        TestServer.await(() -> focus.emptyView.getVisibility() == View.VISIBLE);
        StubServer again = StubServer.start(port);
        try {
            // Clicking the error view must start a new request, which now reaches the restarted
            // stub.
            focus.emptyView.performClick();
            TestServer.await(() -> rows(focus) == 3);
        } finally {
            // Stops the restarted stub even when the wait fails, so its port is free for the next
            // test.
            again.stop();
        }
    }

    @Test
    public void aModuleOpensItsOwnListWhichPagesOn() throws Exception {
        // A one-element array lets the anonymous callback store the result from another thread.
        HomeBean[] home = new HomeBean[1];
        RestAdapterUtils.getRestAPI(BaseAPI.class).request_shouyemk(1, 1, new IHttpCallBack() {
            public void onSuccess(Object result, String tag) {
                home[0] = (HomeBean) result;
            }

            public void onFailure(String message, String tag) {
            }
        }.getCallBack(200, HomeBean.class, false, null));
        TestServer.await(() -> home[0] != null);
        // The modules are copied into an ArrayList, which is Serializable, and passed as the
        // "data" extra.
        Intent intent = new Intent().putExtra("data", new ArrayList<>(home[0].getCompanyModulesForAllModules()));
        HomealltabActivity modules = Robolectric.buildActivity(HomealltabActivity.class, intent).setup().get();
        ((RecyclerView) modules.findViewById(R.id.rv)).findViewHolderForLayoutPosition(2).itemView.performClick();
        // Each call pops the next intent that the screen started, so this one belongs to the click
        // on row 2.
        Intent opened = shadowOf(modules).getNextStartedActivity();
        assertEquals(17, opened.getBundleExtra("data").getInt("moduleid"));
        // The list screen is started from the same intent, so it receives the moduleid that was
        // just checked.
        HometablistActivity warnings = Robolectric.buildActivity(HometablistActivity.class, opened).setup().get();
        TestServer.await(() -> rows(warnings) == 5);

        ((RecyclerView) modules.findViewById(R.id.rv)).findViewHolderForLayoutPosition(4).itemView.performClick();
        // The click on row 4 starts a second intent, which is read after the first one was popped.
        opened = shadowOf(modules).getNextStartedActivity();
        assertEquals(125, opened.getBundleExtra("data").getInt("moduleid"));
        HometablistActivity media = Robolectric.buildActivity(HometablistActivity.class, opened).setup().get();
        // This module has 12 items: 10 on the first page, and 2 more after the load-more.
        TestServer.await(() -> rows(media) == 10);
        media.onLoadMore(null);
        TestServer.await(() -> rows(media) == 12);
    }

    /** A refresh that fails keeps the rows; the load-more after it shows no row twice. */
    @Test
    public void aModulesLoadMoreAfterAFailedRefreshShowsNoRowTwice() throws Exception {
        server.stub().copyItem(103, 5); // 10 warnings of the last three days: one full page
        Bundle data = bundle("key", "预警信息");
        data.putInt("moduleid", 17);
        // Module 17 with the copied items starts with exactly one full page.
        HometablistActivity warnings = start(HometablistActivity.class, data);
        TestServer.await(() -> rows(warnings) == 10);
        // The refresh runs while the stub answers with failures.
        server.failing(122, () -> warnings.onRefresh(null));
        warnings.onLoadMore(null); // the server is back with the seed's 5
        // The wait ends once the count changes from 10, and the assertion then requires exactly 5,
        // so the kept rows must be replaced rather than added to.
        TestServer.await(() -> rows(warnings) != 10);
        assertEquals(5, rows(warnings));
    }
}
