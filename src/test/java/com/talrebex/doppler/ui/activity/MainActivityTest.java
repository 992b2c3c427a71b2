/*
 * Exercises MainActivity against the logged-in test server: the home tab's totals and module list,
 * paging of the home feed, tapped push notifications, tab switching, the naming of reports in an
 * existing task table, and the side drawer. Most tests build the activity and then poll with
 * TestServer.await or waitFor until asynchronous loads have reached the views. The waitFor
 * callables return null while the view is still empty. Expected values are read either directly
 * from the server or from the intents recorded by Robolectric's shadows.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.bean.CompanyModel;
import com.talrebex.doppler.bean.HomeBean;
import com.talrebex.doppler.ui.fragment.MonitorFragment;
import com.talrebex.doppler.ui.fragment.SensitiveFragment;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Logged in as the seed's account 1 the way the login keeps it. */
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    /**
     * An empty string means the screen has not filled the view yet, and the polls below treat it
     * that way.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeTabShowsTheServersTotalsAndHandsOnItsModules() throws Exception {
        // The expected totals are fetched directly from the server's overview endpoint with
        // account 1's ids, so the test does not hard-code seed numbers.
        HomeBean home;
        try (InputStreamReader in = new InputStreamReader(new URL(server.stub().url()
                + "/overviewValueAction/getOverviewValue?companyAccountId=1&companyAccountLoginId=1").openStream(), "UTF-8")) {
            home = new Gson().fromJson(in, HomeBean.class);
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The total is compared only after it has been filled; before that the text is empty and
        // the check would fail.
        TestServer.waitFor(() -> text(activity, R.id.home_total).isEmpty() ? null : true);
        assertEquals(home.getJsonObj().getTotle_num(), text(activity, R.id.home_total));
        assertEquals(home.getJsonObj().getNegative_num(), text(activity, R.id.home_negative));
        // the drawer's unread messages light the home page's dot
        TestServer.waitFor(() -> text(activity, R.id.messagenum).isEmpty() ? null : true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_dot).getVisibility());

        activity.findViewById(R.id.home_allmodule).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomealltabActivity.class.getName(), all.getComponent().getClassName());
        // The "data" extra holds the module list as a serializable list; six entries are expected,
        // and the last one must match the server's sixth module by name.
        List<CompanyModel> modules = (List<CompanyModel>) all.getSerializableExtra("data");
        assertEquals(6, modules.size());
        assertEquals(home.getCompanyModulesForAllModules().get(5).getModule_name(), modules.get(5).getModule_name());
    }

    /** Today's hot news of company 1: 8 in the seed and 5 copies, so two pages. */
    @Test
    public void theHomePageScrolledToItsEndPagesTheShownFeed() throws Exception {
        // With the copies the feed holds 13 items. The first load shows 10, the scroll to the
        // bottom adds the remaining 3, and a third scroll finds nothing more.
        server.stub().copyItem(101, 5);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // The feed lives in a child fragment of HomeFragment, tagged "todaynews1", not in the
        // activity's own view tree.
        RecyclerView feed = home.getChildFragmentManager().findFragmentByTag("todaynews1").getView().findViewById(R.id.recyclerView);
        NestedScrollView page = activity.findViewById(R.id.home_scroll);
        TestServer.await(() -> feed.getAdapter().getItemCount() == 10);
        // Scrolling by the full height of the page's content reaches the bottom of the
        // NestedScrollView, which is the trigger for the next page.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        TestServer.await(() -> feed.getAdapter().getItemCount() == 13);
        // The toast record is reset so that the wait below can only see a toast raised by this
        // last scroll.
        ShadowToast.reset();
        page.scrollTo(0, page.getChildAt(0).getHeight());
        assertEquals("暂无更多数据", TestServer.waitFor(ShadowToast::getTextOfLatestToast));
        // The extra scroll must not add rows: the count stays at 13.
        assertEquals(13, feed.getAdapter().getItemCount());
    }

    /** A tapped notification reaches the app through the push agent (the stand-in hands it on). */
    @Test
    public void aTappedNewsPushOpensItsDetailsAndALogoutPushTheLoginForm() {
        Application app = RuntimeEnvironment.getApplication();
        // A comment push: type 4 for news 103 with its media type and company code, the values
        // that the details intent is expected to carry on.
        UMessage comment = new UMessage();
        comment.extra.put("news_push_type", "4");
        comment.extra.put("news_id", "103");
        comment.extra.put("mediaType", "1");
        comment.extra.put("company_code", "100201");
        // The push agent's click handler starts MainActivity through the application, so the
        // started intent is read from the application's shadow.
        PushAgent.getInstance(app).clickNotification(comment);
        Intent main = shadowOf(app).getNextStartedActivity();
        // MainActivity is built with the very intent the push started, so it sees the push's
        // extras during setup and forwards to the details screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsdetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(103, details.getBundleExtra("data").getInt("id"));
        // The details bundle carries id 103 and messageActivitydiscuss 1, both taken from the
        // comment push.
        assertEquals(1, details.getBundleExtra("data").getInt("messageActivitydiscuss"));

        UMessage logout = new UMessage();
        // A logout push carries its meaning in the custom field rather than in extras, and
        // MainActivity then opens LoginActivity with push set to 1.
        logout.custom = "logout";
        PushAgent.getInstance(app).clickNotification(logout);
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getBundleExtra("data").getInt("push"));
    }

    @Test
    public void theTabsSwitchToTheMonitorAndSensitivePages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tab_second).performClick();
        // Fragment changes are queued on the main looper, so it is idled before the fragments'
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        Fragment monitor = activity.getSupportFragmentManager().findFragmentByTag("secondFragment");
        // Each tab is looked up by its fragment tag. Switching shows the new fragment and hides
        // the previous one.
        assertTrue(monitor instanceof MonitorFragment && monitor.isVisible());
        assertFalse(home.isVisible());

        activity.findViewById(R.id.tab_third).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sensitive = activity.getSupportFragmentManager().findFragmentByTag("thirdFragment");
        assertTrue(sensitive instanceof SensitiveFragment && sensitive.isVisible());
        assertFalse(monitor.isVisible());
    }

    /** A report kept before the shown names came (version 2's rows) gets its name without the extension. */
    @Test
    public void anEarlierReportIsShownUnderItsNameWithoutTheExtension() {
        Application app = RuntimeEnvironment.getApplication();
        // The database file is created by hand before the app opens it: the table already has a
        // showname column, but the row leaves it null.
        SQLiteDatabase db = app.openOrCreateDatabase("tasksmanager.db", 0, null);
        db.execSQL("CREATE TABLE tasksmanger (id INTEGER PRIMARY KEY, name VARCHAR, tasktime VARCHAR, url VARCHAR,"
                + " path VARCHAR, read VARCHAR, types VARCHAR, showname VARCHAR)");
        // The stored version is set by hand, so the app treats the file as an existing database
        // when it opens it.
        db.setVersion(3);
        ContentValues report = new ContentValues();
        report.put("id", 1);
        // With the name "舆情报告.xlsx", the expected showname is the same text without ".xlsx".
        report.put("name", "舆情报告.xlsx");
        report.put("tasktime", "1");
        report.put("read", "yes");
        db.insert("tasksmanger", null, report);
        db.close();

        // Building MainActivity is the step that fills the missing showname. The database is
        // reopened afterwards to read the result.
        Robolectric.setupActivity(MainActivity.class);
        db = app.openOrCreateDatabase("tasksmanager.db", 0, null);
        try (Cursor row = db.rawQuery("SELECT showname FROM tasksmanger WHERE id = ?", new String[]{"1"})) {
            assertTrue(row.moveToFirst());
            assertEquals("舆情报告", row.getString(0));
        }
    }

    @Test
    public void theHomeMenuOpensTheDrawerWhoseItemOpensItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.home_head).performClick();
        // no frames are drawn here: the drawer's slide is stepped by hand
        DrawerLayout drawer = activity.findViewById(R.id.drawerlayout);
        // The loop runs at most 100 steps of 16 ms, about 1.6 seconds of looper time. Each step
        // advances the drawer's scroller and stops once the drawer reports open.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // With the drawer open, its collection entry starts CollectionActivity.
        activity.findViewById(R.id.collection).performClick();
        assertEquals(CollectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
