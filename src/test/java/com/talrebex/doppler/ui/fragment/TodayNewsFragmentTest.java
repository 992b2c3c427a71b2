/*
 * Robolectric test that hosts TodayNewsFragment1 and TodayNewsFragment2 in a bare
 * AppCompatActivity, using a TestServer rule built with loggedIn(), and waits for their
 * RecyclerViews to hold the server's item counts. It also clicks the first important-news row and
 * its samenews view, then reads the started intents back from the host's ShadowActivity.
 */
package com.talrebex.doppler.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.ui.activity.NewsdetailsActivity;
import com.talrebex.doppler.ui.activity.SameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TodayNewsFragmentTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    /** Company 1 has 8 items of today; the industry it belongs to has 5 industry news. */
    @Test
    public void importantAndIndustryNewsShowTheServersItems() throws Exception {
        RecyclerView important = show(new TodayNewsFragment1());
        TestServer.await(() -> important.getAdapter().getItemCount() == 8);
        View row = important.findViewHolderForLayoutPosition(0).itemView;
        row.performClick();
        // The RecyclerView's context is the activity that show created, so that activity's shadow
        // records what the row clicks start.
        ShadowActivity host = shadowOf((Activity) important.getContext());
        // getNextStartedActivity takes each intent off the shadow's queue, so the next call sees
        // only the intent started by the samenews click.
        assertEquals(NewsdetailsActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.samenews).performClick();
        Intent same = host.getNextStartedActivity();
        assertEquals(SameActivity.class.getName(), same.getComponent().getClassName());
        // The same-news screen gets its id inside the "data" bundle, and that id must start with
        // g.
        assertEquals(true, same.getBundleExtra("data").getString("id").startsWith("g"));
        // show creates a new host activity for each fragment.
        RecyclerView industry = show(new TodayNewsFragment2());
        TestServer.await(() -> industry.getAdapter().getItemCount() == 5);
    }

    /**
     * commitNow adds the fragment at once, so its view exists when this returns; the fragment's
     * layout must hold R.id.recyclerView, or findViewById gives null.
     */
    private static RecyclerView show(Fragment fragment) {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(R.id.recyclerView);
    }
}
