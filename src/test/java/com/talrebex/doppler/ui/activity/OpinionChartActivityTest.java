/*
 * Tests the opinion statistics screen. setUp opens it and waits until the withebg view is gone,
 * the sign its first load finished. stats asks the server the same question over plain HTTP,
 * passing the range label the screen shows, so expected totals come from the server and not from
 * literals. The tests check the week's totals and the mislabelled WeChat and Weibo fields,
 * selecting a day by tapping its bar, picking a custom range with the wheel pickers, and paging
 * the item list it opens after a failed refresh or media switch.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.utils.StringsUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class OpinionChartActivityTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();
    /**
     * Built anew in setUp for each test.
     */
    private OpinionChartActivity screen;

    @Before
    public void setUp() throws Exception {
        screen = Robolectric.buildActivity(OpinionChartActivity.class).setup().get();
        TestServer.await(() -> screen.findViewById(R.id.withebg).getVisibility() == View.GONE);
    }

    /** The server's statistics for the range the screen shows. */
    private JsonObject stats() throws Exception {
        // The date range label is sent as the query's dateinterval, so stats always matches the
        // range currently on screen.
        URL url = new URL(server.stub().url() + "/overviewValueAction/getSumSoundQuantity?companyId=1&dateinterval=" + text(R.id.time));
        return new Gson().fromJson(new InputStreamReader(url.openStream(), "UTF-8"), JsonObject.class)
                .getAsJsonObject("jsonObjectForStatistics").getAsJsonObject("messageForStatistics");
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void volumeShowsTheServersPerMediaTotalsForTheLastWeek() throws Exception {
        // The default range runs from 7 days ago to today, both in yyyy.MM.dd.
        assertEquals(StringsUtils.getoldDate(7, "yyyy.MM.dd") + "-" + StringsUtils.getnowDate("yyyy.MM.dd"), text(R.id.time));
        JsonObject s = stats();
        assertTrue(s.get("sum").getAsInt() > 0);
        assertEquals(s.get("sum").getAsString(), text(R.id.newssum));
        assertEquals(s.get("summedia").getAsString(), text(R.id.mediasum));
        assertEquals(s.get("sumclub").getAsString(), text(R.id.clubsum));
        // the server's "sumweibo" is the WeChat count and "sumweixin" the Weibo one
        assertEquals(s.get("sumweibo").getAsString(), text(R.id.weixinsum));
        assertEquals(s.get("sumweixin").getAsString(), text(R.id.weibosum));
        assertTrue(((RadioButton) screen.findViewById(R.id.rbtday)).isChecked());

        // a positive count ending in 0 still opens its list
        ((TextView) screen.findViewById(R.id.zhengsum)).setText("10");
        screen.findViewById(R.id.zhengsum).performClick();
        // Type 5 is the bundle value the positive count's tap passes to the list it opens.
        assertEquals(5, shadowOf(screen).getNextStartedActivity().getBundleExtra("data").getInt("type"));
    }

    /** Yesterday, the week's 7th column, has 5 items in the seed, 2 of them news. */
    @Test
    public void tappingADaysBarShowsItsTotalsAndItsNewsCountOpensThatDaysList() throws Exception {
        View chart = screen.findViewById(R.id.bargraphview);
        // getWidth() / 7 is integer division before the float is stored; with a width of 700,
        // column is 100 and the tap's x below is 50 + 600 = 650, the middle of the seventh column.
        float column = chart.getWidth() / 7;
        // a tap selects the day whose point is within 18 dp of it: tap down the day's column
        for (float y = 0; y < chart.getHeight(); y += 18 * screen.getResources().getDisplayMetrics().density) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Each position gets a down then an up, a complete tap.
                chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, column / 2 + 6 * column, y, 0));
            }
        }
        // the chart hands the selected day's figures on while it draws: draw a frame
        View window = screen.getWindow().getDecorView();
        // Drawing the decor view into a bitmap runs the chart's onDraw, which is where the
        // selected day's totals are handed to the screen.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("5", text(R.id.newssum));
        assertEquals("2", text(R.id.mediasum));
        screen.findViewById(R.id.mediasum).performClick();
        Bundle list = shadowOf(screen).getNextStartedActivity().getBundleExtra("data");
        assertEquals(1, list.getInt("type"));
        // The list is opened for yesterday, formatted yyyy-MM-dd.
        assertEquals(StringsUtils.getoldDate(1, "yyyy-MM-dd"), list.getString("onclicktime"));
    }

    private static void turn(View root, String tag, int value) {
        NumberPicker wheel = root.findViewWithTag(tag);
        wheel.setValue(value);
        // NumberPicker.setValue does not call the value-change listener, so the test calls it
        // itself, as a user's scroll would.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, value);
    }

    @Test
    public void pickingACustomRangeReloadsForIt() throws Exception {
        screen.findViewById(R.id.time).performClick();
        View root = screen.getWindow().getDecorView();
        turn(root, "options1", 3); // "自定义" opens the date picker, editing the start
        NumberPicker year = root.findViewWithTag("year");
        // Moves the start one year back.
        turn(root, "year", year.getValue() - 1);
        root.findViewById(R.id.tv_finish).performClick();
        ((TextView) screen.findViewById(R.id.newssum)).setText("");
        TestServer.await(() -> !text(R.id.newssum).isEmpty());

        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // Only the start moved, so the label runs from a year ago to today.
        assertEquals(StringsUtils.getTime2(yearAgo.getTime()) + "-" + StringsUtils.getnowDate("yyyy.MM.dd"), text(R.id.time));
        assertEquals(stats().get("sum").getAsString(), text(R.id.newssum));
        // After the custom range the month button is the checked one.
        assertTrue(((RadioButton) screen.findViewById(R.id.rbtmonth)).isChecked());
    }

    /** The positive items' list keeps its rows when a refresh or a media switch fails; loading more then repeats none and mixes no media. */
    @Test
    public void aLoadMoreAfterAFailedRefreshOrMediaSwitchNeitherRepeatsNorMixesRows() throws Exception {
        // Ten copies of item 101 give 15 positive items this week, one full page of 10 plus 5.
        server.stub().copyItem(101, 10); // 15 positive news this week: two pages
        screen.findViewById(R.id.zhengsum).performClick();
        OpinionChartlistActivity list = Robolectric.buildActivity(OpinionChartlistActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv);
        TestServer.await(() -> rows.getAdapter().getItemCount() == 10);

        // 600 is the request code of the list's request; the restart drops the copies, so they are
        // made again below.
        server.failing(600, () -> list.onRefresh(null));
        server.stub().copyItem(101, 10);
        list.onLoadMore(null);
        TestServer.await(() -> rows.getAdapter().getItemCount() != 10);
        // The new 5 rows follow the first 10 instead of replacing or repeating them.
        assertEquals(15, rows.getAdapter().getItemCount()); // the second page, not the first again

        // Switching to the forum media fails the same way, leaving the earlier rows on screen.
        server.failing(600, () -> list.findViewById(R.id.rbt2).performClick()); // 论坛
        list.onLoadMore(null);
        // Waiting for the view holder too makes sure the single row is bound before its title is
        // read.
        TestServer.await(() -> rows.getAdapter().getItemCount() != 15 && rows.findViewHolderForAdapterPosition(0) != null);
        // The load-more after the failed switch brings the forum's rows alone, with none of the 15
        // news rows left in the list.
        assertEquals(1, rows.getAdapter().getItemCount()); // the forum's one positive item of the week
        TextView title = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("新车提车作业，蓝岸L7长续航版", title.getText().toString());
    }
}
