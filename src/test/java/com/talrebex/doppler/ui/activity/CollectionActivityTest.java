/*
 * Drives the favourites screen under Robolectric against the per-test server, logged in as account
 * 1, whose seed holds three favourites. Each test opens the screen through open, which waits for
 * the expected row count and for no loading overlay; row and title idle the main looper before
 * reading a view holder, so the list has bound its rows. The tests cover a type filter,
 * unfavouriting from the detail screen with its result handed back, removing checked rows or one
 * row through its swipe menu, and a load-more after a failed refresh, all checked again against
 * the server by reopening the screen.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.ui.fragment.SensitiveFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * A 1200dp-tall screen lays out more rows at once; findViewHolderForLayoutPosition returns null
 * for a row that is not laid out, so row would fail on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CollectionActivityTest {
    /**
     * The rule starts a fresh server for each test and stores the login before the activity is
     * built, so every test begins from the seed.
     */
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    /** The favourites screen once its first page (account 1 holds three) has come. */
    private static CollectionActivity open(int rows) throws Exception {
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // Waiting only on the count could return while the request that showed the overlay is
        // still running; requiring idle as well means later clicks meet a settled screen.
        // Reopening later, as open(1), is how the tests read the server's state instead of the
        // screen's.
        TestServer.await(() -> list(favourites).getAdapter().getItemCount() == rows && idle(favourites));
        return favourites;
    }

    private static RecyclerView list(CollectionActivity favourites) {
        return favourites.findViewById(R.id.rv);
    }

    /** No request with a loading overlay is running. */
    private static boolean idle(CollectionActivity favourites) {
        // A null overlay, one not yet created, also counts as idle.
        View overlay = favourites.findViewById(R.id.dialog_view);
        return overlay == null || overlay.getVisibility() == View.GONE;
    }

    /** A view of a row, once the list has laid its rows out again. */
    private static View row(CollectionActivity favourites, int position, int id) {
        // Idling first lets the RecyclerView apply pending changes, so the view holder matches the
        // current data and not the layout before the last change.
        shadowOf(Looper.getMainLooper()).idle();
        return list(favourites).findViewHolderForLayoutPosition(position).itemView.findViewById(id);
    }

    /** The edit bar's remove button (the rows' swipe menus hold views of the same id). */
    private static View remove(CollectionActivity favourites) {
        // The edit bar is taken to be the layout view's last child; searching only there avoids
        // the first match, which findViewById on the whole screen could find inside a row's swipe
        // menu.
        ViewGroup content = (ViewGroup) favourites.getLayoutView();
        return content.getChildAt(content.getChildCount() - 1).findViewById(R.id.remove);
    }

    private static String title(CollectionActivity favourites, int position) {
        return ((TextView) row(favourites, position, R.id.title)).getText().toString();
    }

    @Test
    public void aTypeShowsItsFavouritesAndOneUnfavouritedInItsDetailLeavesTheList() throws Exception {
        CollectionActivity favourites = open(3);
        RecyclerView types = favourites.findViewById(R.id.rv2);
        assertEquals("全部", ((TextView) types.findViewHolderForLayoutPosition(0).itemView.findViewById(R.id.number)).getText().toString());
        favourites.findViewById(R.id.edit).performClick();
        favourites.findViewById(R.id.edit).performClick();
        // Tapping the second type reloads the list for that type; the await below finishes once it
        // holds exactly one row.
        types.findViewHolderForLayoutPosition(1).itemView.performClick();
        TestServer.await(() -> list(favourites).getAdapter().getItemCount() == 1);
        assertEquals("多地车主反映蓝岸L5充电异常，厂家回应正在排查", title(favourites, 0));
        ((ViewGroup) row(favourites, 0, R.id.flowlayout)).getChildAt(2).performClick();
        // Child 2 of the row's label layout is the label whose search keyword is checked here.
        assertEquals("#产品质量#", shadowOf(favourites).getNextStartedActivity().getStringExtra("wd"));

        row(favourites, 0, R.id.content).performClick();
        // Capturing the intent lets the detail screen's result be delivered back to this screen
        // further down.
        ShadowActivity.IntentForResult opened = shadowOf(favourites).getNextStartedActivityForResult();
        NewsdetailsActivity details = Robolectric.buildActivity(NewsdetailsActivity.class, opened.intent).setup().get();
        TestServer.await(() -> details.title.getText().length() > 0);
        details.colltion.performClick();
        TestServer.await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        details.findViewById(R.id.back).performClick();
        // receiveResult passes the detail screen's result code and intent to the favourites
        // screen; the row is gone without any reload, so the removal comes from handling that
        // result.
        shadowOf(favourites).receiveResult(opened.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals(0, list(favourites).getAdapter().getItemCount());
    }

    @Test
    public void cancellingSeveralRemovesExactlyThoseAndRemoveOnAnEmptyListChangesNothing() throws Exception {
        CollectionActivity favourites = open(3);
        String kept = title(favourites, 1);
        favourites.findViewById(R.id.edit).performClick();
        // Tapping img toggles a row's check: rows 0 and 2 are checked and row 1, saved as kept, is
        // not.
        row(favourites, 0, R.id.img).performClick();
        row(favourites, 2, R.id.img).performClick();
        remove(favourites).performClick();
        TestServer.await(() -> idle(favourites));
        // A second remove with nothing checked leaves the count at 1.
        remove(favourites).performClick();
        assertEquals(1, list(favourites).getAdapter().getItemCount());
        // A new screen reads the server again, proving the removal reached it: of the three
        // favourites only kept is left.
        assertEquals(kept, title(open(1), 0));

        favourites.findViewById(R.id.edit).performClick();
        // This is the row's own swipe-menu remove, not the edit bar's, so it removes the last
        // favourite directly.
        row(favourites, 0, R.id.remove).performClick();
        TestServer.await(() -> idle(favourites));
        remove(favourites).performClick();
        assertEquals(0, list(favourites).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.emptyView).getVisibility());
        // Reopening with 0 expected confirms the server's list is empty as well.
        open(0);
    }

    @Test
    public void aRowCheckedBelowOneRemovedByItsMenuIsTheOneRemoved() throws Exception {
        CollectionActivity favourites = open(3);
        String kept = title(favourites, 1);
        favourites.findViewById(R.id.edit).performClick();
        row(favourites, 2, R.id.img).performClick();
        // Row 2 is checked, then row 0 is removed through its menu, so the checked item moves to
        // position 1. The edit bar's remove must still take that item and not whatever now sits at
        // position 2, leaving kept as the only row.
        row(favourites, 0, R.id.remove).performClick();
        TestServer.await(() -> idle(favourites));
        remove(favourites).performClick();
        TestServer.await(() -> idle(favourites));
        assertEquals(kept, title(open(1), 0));
    }

    /** A refresh that fails keeps the rows; the load-more after it shows no row twice. */
    @Test
    public void aLoadMoreAfterAFailedRefreshShowsNoRowTwice() throws Exception {
        // The seed's 3 favourites plus these 7 make 10, a full first page, so a load-more has a
        // next page to ask for.
        for (int id : new int[]{101, 102, 104, 106, 107, 108, 109}) { // 10 favourites: one full page
            SensitiveFragmentTest.get(server.stub(), "/companyAccountFavoriteAction/saveOrUpdateFavorite?companyAccountId=1&mediaType=1&news_id=" + id);
        }
        CollectionActivity favourites = open(10);
        // 390 is the request code whose logged failure failing waits for; the server then restarts
        // from the seed, dropping the seven added favourites.
        server.failing(390, () -> favourites.onRefresh(null));
        favourites.onLoadMore(null); // the server is back with the seed's 3
        TestServer.await(() -> list(favourites).getAdapter().getItemCount() != 10);
        // The await only waits for any change from 10; the count must then be exactly 3, the
        // seed's favourites, with none of the earlier ten rows kept next to them.
        assertEquals(3, list(favourites).getAdapter().getItemCount());
    }
}
