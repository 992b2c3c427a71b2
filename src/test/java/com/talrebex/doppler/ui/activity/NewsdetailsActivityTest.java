/*
 * Tests the item detail screen against the per-test server with account 1 logged in. start builds
 * the activity with the bundle a news row passes (item id, media type 1, company code); open also
 * waits until the title has text, which marks the item's arrival. The tests check the shown
 * fields, labels and comments, a label's search, sharing, favouriting as seen on the favourites
 * list together with the result handed back, adding comments, and the share icon before any item
 * has come.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewsdetailsActivityTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    /** The detail screen for one item, as the news rows open it. */
    static NewsdetailsActivity open(int id) throws Exception {
        NewsdetailsActivity details = start(id);
        // A non-empty title is the sign that the item's answer has been applied; the other fields
        // are read only after it.
        TestServer.await(() -> details.title.getText().length() > 0);
        return details;
    }

    /**
     * start does not wait for the item, so a test can act on the screen while its request is still
     * pending or has failed.
     */
    private static NewsdetailsActivity start(int id) {
        Bundle data = new Bundle();
        data.putInt("id", id);
        data.putInt("mediatype", 1);
        data.putString("companyCode", "100201");
        // The screen reads its arguments from one bundle under the "data" extra.
        Intent intent = new Intent().putExtra("data", data);
        return Robolectric.buildActivity(NewsdetailsActivity.class, intent).setup().get();
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Throws if the row at that position has no laid-out view holder.
        return ((TextView) rv.findViewHolderForLayoutPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aDetailShowsTheServersItemAndItsLabelsSearch() throws Exception {
        NewsdetailsActivity details = open(103);
        assertEquals("多地车主反映蓝岸L5充电异常，厂家回应正在排查", details.title.getText().toString());
        assertTrue(details.cotent.getText().toString().contains("厂家回应称正在排查原因。"));
        assertTrue(details.cotent.getTextSize() > 0);
        assertEquals("晨报网", details.aouther.getText().toString());
        ViewGroup labels = details.flowview;
        // The item has four labels; child 2 is the one whose tap starts the search checked below.
        assertEquals(4, labels.getChildCount());
        assertEquals("负面新闻", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("Ⅲ级敏感", ((TextView) labels.getChildAt(1)).getText().toString());
        assertEquals("1", details.discussnumtv.getText().toString());
        assertEquals("已转售后部门跟进，今天内给车主回电。", text(details.recyclerView, 0, R.id.discusscontent));

        labels.getChildAt(2).performClick();
        Intent search = shadowOf(details).getNextStartedActivity();
        assertEquals(SearchresultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("#产品质量#", search.getStringExtra("wd"));
    }

    @Test
    public void favouritingShowsOnTheFavouritesListAndSharingReachesTheShareService() throws Exception {
        NewsdetailsActivity details = open(101);
        details.findViewById(R.id.toolbar_right_icon).performClick();
        // Item 0 is the first share target; the toast that follows shows the share went through.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());

        details.colltion.performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.rv);
        // Favouriting item 101 adds a fourth favourite to the seed's three, and it shows at
        // position 0 of a newly built favourites screen.
        TestServer.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("蓝岸汽车发布新款L7电动SUV，续航提升至700公里", text(list, 0, R.id.title));
        details.findViewById(R.id.back).performClick();
        // Back sets the result; -1 as the default tells a missing extra apart from the 0 the
        // screen stores.
        assertEquals(0, shadowOf(details).getResultIntent().getIntExtra("favorite", -1));
    }

    @Test
    public void aCommentAddedShowsOnReloadAndABlankOneIsNotSent() throws Exception {
        NewsdetailsActivity details = open(101);
        details.input_tv.performClick();
        details.input_edit.setText("   ");
        // The whitespace-only text is sent first; the count of 1 below shows only the real comment
        // reached the server.
        details.send.performClick();
        details.input_edit.setText("已安排试驾活动");
        details.send.performClick();
        TestServer.await(() -> details.recyclerView.getAdapter().getItemCount() > 0);
        assertEquals("1", details.discussnumtv.getText().toString());
        // idleFor moves the looper's clock 500 ms, so the delayed scroll to the comments runs
        // before scrollY is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // then the page moves to the comments
        assertTrue(details.nestedScrollView.getScrollY() > 0);

        // A second screen for the same item reloads its comments from the server, so the comment
        // is checked as stored, not just as added locally.
        NewsdetailsActivity again = open(101);
        RecyclerView comments = again.recyclerView;
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals("已安排试驾活动", text(comments, 0, R.id.discusscontent));
        assertEquals("我", text(comments, 0, R.id.name));
    }

    /** Until the item arrives there is nothing to share, so the share icon offers no targets. */
    @Test
    public void theShareIconOffersNoTargetsBeforeTheItemArrives() throws Exception {
        // With the server stopped before the screen starts, the item request fails and the item
        // never arrives.
        server.stub().stop();
        NewsdetailsActivity details = start(101);
        details.findViewById(R.id.toolbar_right_icon).performClick();
        // No dialog at all means the tap built no share chooser, not just one that stays hidden.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
