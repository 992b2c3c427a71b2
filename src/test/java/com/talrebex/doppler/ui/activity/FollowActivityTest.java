/*
 * Drives the follow screens against the test server as account 1. Each test builds a screen, waits
 * with TestServer.await until its lists fill from server answers, and clicks real row views.
 * MyFollowActivity is opened for result: the test builds it by hand from the captured intent and
 * hands its result back with receiveResult. The other screens are checked for their effect on the
 * strip, the news rows and the today groups.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {
    /**
     * Stores account 1 of company 1 as logged in, so the screens' requests run as that account.
     */
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    /**
     * findViewHolderForLayoutPosition gives null for rows that are not laid out, so callers use
     * only positions they have waited for.
     */
    private static TextView row(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForLayoutPosition(position).itemView.findViewById(id);
    }

    @Test
    public void followInTheStripThenUnfollowInMyFollow() throws Exception {
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class).setup().get();
        RecyclerView strip = follow.findViewById(R.id.rv1);
        // Items arrive from server answers delivered on the main looper, so the strip is empty
        // right after setup.
        TestServer.await(() -> strip.getAdapter().getItemCount() > 0);
        int card = 0;
        // Finds the first card whose button still reads 关注; the seed data must hold one.
        while (!"关注".equals(row(strip, card, R.id.guanzhu).getText().toString())) {
            card++;
        }
        // Copied into an effectively final variable so the lambdas below can read it.
        int at = card;
        String media = row(strip, at, R.id.title).getText().toString();
        row(strip, at, R.id.guanzhu).performClick();
        TestServer.await(() -> "已关注".equals(row(strip, at, R.id.guanzhu).getText().toString()));

        follow.findViewById(R.id.manage).performClick();
        // Robolectric records the request but does not start the screen, so it is built from the
        // captured intent.
        ShadowActivity.IntentForResult opened = shadowOf(follow).getNextStartedActivityForResult();
        MyFollowActivity mine = Robolectric.buildActivity(MyFollowActivity.class, opened.intent).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv);
        // Four media after following one more, and three after unfollowing it, with the new one at
        // position 3.
        TestServer.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(media, row(list, 3, R.id.title).getText().toString());
        row(list, 3, R.id.guanzhu).performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);

        // MyFollowActivity sets result code 1 after the change; delivering it back and idling lets
        // FollowActivity reset the card's button.
        assertEquals(1, shadowOf(mine).getResultCode());
        Intent result = shadowOf(mine).getResultIntent();
        shadowOf(follow).receiveResult(opened.intent, 1, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注", row(strip, at, R.id.guanzhu).getText().toString());
    }

    /** With the server down the tabs stay the placeholders; choosing one keeps the screen. */
    @Test
    public void aPlaceholderTabCanBeChosenBeforeTheModulesArrive() {
        // Stopping the server before the screen starts makes every request fail, so only the
        // placeholder tabs exist.
        server.stub().stop();
        FollowActivity follow = Robolectric.setupActivity(FollowActivity.class);
        TabLayout tabs = follow.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        // Runs the work the selection posted, so the check sees its outcome.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void aFollowedNewsRowShowsItsMediumAndUnfollowsToAFollowButton() throws Exception {
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class).setup().get();
        RecyclerView list = follow.findViewById(R.id.rv2);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        String header = row(list, 0, R.id.num).getText().toString();
        // A four-digit year, two-digit month and day, hour and minute, the fixed label, then a
        // count that starts with 1 to 9 and so is at least 1.
        assertTrue(header, header.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d 七日发布量 [1-9]\\d*"));

        list.findViewHolderForLayoutPosition(0).itemView.findViewById(R.id.followmenu).performClick();
        // Clicks the lv entry in the popup the row's menu opened, which unfollows the row's
        // medium.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv).performClick();
        // The follow button appears in place of the menu once the server has answered.
        TestServer.await(() -> row(list, 0, R.id.guanzhu).getVisibility() == View.VISIBLE);
        assertEquals("关注", row(list, 0, R.id.guanzhu).getText().toString());
    }

    @Test
    public void unfollowingAMediumInTheStripGivesItsRowsAFollowButton() throws Exception {
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class).setup().get();
        RecyclerView strip = follow.findViewById(R.id.rv1);
        RecyclerView list = follow.findViewById(R.id.rv2);
        TestServer.await(() -> strip.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() > 0);
        int card = 0;
        // Picks the first card that is already followed; row 0 of the news list must belong to
        // that medium.
        while (!"已关注".equals(row(strip, card, R.id.guanzhu).getText().toString())) {
            card++;
        }
        int at = card;
        row(strip, at, R.id.guanzhu).performClick();
        TestServer.await(() -> row(list, 0, R.id.guanzhu).getVisibility() == View.VISIBLE);
        assertEquals("关注", row(list, 0, R.id.guanzhu).getText().toString());
        // A second click follows it again, and the row's menu comes back.
        row(strip, at, R.id.guanzhu).performClick();
        TestServer.await(() -> list.findViewHolderForLayoutPosition(0).itemView.findViewById(R.id.followmenu).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unfollowingARowsMediumInMyFollowGivesItsRowsAFollowButton() throws Exception {
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class).setup().get();
        RecyclerView list = follow.findViewById(R.id.rv2);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        follow.findViewById(R.id.manage).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(follow).getNextStartedActivityForResult();
        MyFollowActivity mine = Robolectric.buildActivity(MyFollowActivity.class, opened.intent).setup().get();
        RecyclerView followed = mine.findViewById(R.id.rv);
        TestServer.await(() -> followed.getAdapter().getItemCount() > 0);
        // The first followed medium in MyFollow must be the medium of the news list's first row.
        assertEquals(row(list, 0, R.id.titlefollow).getText().toString(), row(followed, 0, R.id.title).getText().toString());
        row(followed, 0, R.id.guanzhu).performClick();
        // The result intent is set only after the server answers the unfollow.
        TestServer.await(() -> shadowOf(mine).getResultIntent() != null);
        shadowOf(follow).receiveResult(opened.intent, 1, shadowOf(mine).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注", row(list, 0, R.id.guanzhu).getText().toString());
    }

    @Test
    public void aStripCardOpensThatMediumsNews() throws Exception {
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class).setup().get();
        RecyclerView strip = follow.findViewById(R.id.rv1);
        TestServer.await(() -> strip.getAdapter().getItemCount() > 0);
        String media = row(strip, 0, R.id.title).getText().toString();
        // Tapping the card itself, not its button, opens that medium's news list.
        strip.findViewHolderForLayoutPosition(0).itemView.performClick();

        Intent opened = shadowOf(follow).getNextStartedActivity();
        FollowListActivity news = Robolectric.buildActivity(FollowListActivity.class, opened).setup().get();
        RecyclerView list = news.findViewById(R.id.rv);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(media, row(list, 0, R.id.titlefollow).getText().toString());
    }

    @Test
    public void todayShowsAGroupPerFollowedMediumThatOpensOnTap() throws Exception {
        // Opens today's screen, expecting three groups with the seed's medium first; tapping that
        // group grows the list from 3 to 5 items, adding its two rows.
        TodayguanzhuActivity today = Robolectric.buildActivity(TodayguanzhuActivity.class).setup().get();
        RecyclerView list = today.findViewById(R.id.rv_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("新华财经", row(list, 0, R.id.auther).getText().toString());
        list.findViewHolderForLayoutPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
