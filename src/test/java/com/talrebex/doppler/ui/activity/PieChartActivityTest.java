/*
 * Checks PieChartActivity's four-slice chart for the all-time range against the server's own
 * figures. The test waits for the default load, taps the all-time button and waits again. It then
 * fetches the chart counts directly and compares each slice's angle with its share of the total.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.view.PieChartView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PieChartActivityTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    @Test
    public void sharesOfAllTimeAddUpToTheServersTotals() throws Exception {
        PieChartActivity screen = Robolectric.buildActivity(PieChartActivity.class).setup().get();
        // A load counts as answered when the empty view is gone or the empty icon is showing, so
        // an empty answer also ends the wait.
        Callable<Boolean> answered = () -> screen.findViewById(R.id.emptyView).getVisibility() == View.GONE
                || screen.findViewById(R.id.emptyView_icon).getVisibility() == View.VISIBLE;
        TestServer.await(answered); // today's
        screen.findViewById(R.id.all).performClick();
        TestServer.await(answered);

        URL url = new URL(server.stub().url() + "/overviewValueAction/getOverviewChart?companyId=1&selectDate=4&selectChart=1");
        // The four counts are read from the response's data object in a fixed order: company,
        // club, wx, wb. That order matches getAngle1 to getAngle4.
        JsonObject d = new Gson().fromJson(new InputStreamReader(url.openStream(), "UTF-8"), JsonObject.class).getAsJsonObject("data");
        int[] n = {d.get("company_num").getAsInt(), d.get("club_num").getAsInt(), d.get("wx_num").getAsInt(), d.get("wb_num").getAsInt()};
        int total = n[0] + n[1] + n[2] + n[3];
        PieChartView pie = screen.findViewById(R.id.ciacleview);
        float[] angles = {pie.getAngle1(), pie.getAngle2(), pie.getAngle3(), pie.getAngle4()};
        float drawn = 0;
        for (int i = 0; i < 4; i++) {
            // Every count must be positive, so each of the four slices takes part in the sum.
            assertTrue(n[i] > 0);
            drawn += angles[i];
        }
        // four slices, each giving up 1.5% of the ring as a gap
        assertEquals(360 * 0.94, drawn, 0.1);
        for (int i = 0; i < 4; i++) {
            // Each slice's part of the drawn angle must equal its count's part of the total. For
            // example, with counts 5, 3, 1 and 1 the first slice is 0.5 × 338.4 = 169.2 degrees.
            assertEquals((double) n[i] / total, angles[i] / drawn, 0.001);
        }
    }
}
