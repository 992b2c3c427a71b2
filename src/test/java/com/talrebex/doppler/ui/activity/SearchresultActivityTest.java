/*
 * Tests the way from the search screen to the results page. search() types the words, presses the
 * keyboard's search action, checks that the started intent targets SearchresultActivity and builds
 * that activity from it. One test checks the results for a word; the other checks the page opened
 * with no word and its way back to searching.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchresultActivityTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    /** Types the words on the search screen, searches, and opens the results page it asks for. */
    private static SearchresultActivity search(String words) {
        SearchActivity screen = Robolectric.setupActivity(SearchActivity.class);
        EditText edit = screen.findViewById(R.id.edt1);
        edit.setText(words);
        // Calling onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search
        // key, which is what makes the screen start the results page.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchresultActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchresultActivity.class, next).setup().get();
    }

    @Test
    public void aSearchForAWordShowsOnlyMatchingItems() throws Exception {
        SearchresultActivity results = search("充电");
        final RecyclerView list = results.findViewById(R.id.rv2);
        // Three of account 1's items and one news item of its industry speak of charging.
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
        // The summary line starts with the same count of 4 shown in the list.
        assertTrue(((TextView) results.findViewById(R.id.sum)).getText().toString().startsWith("4篇"));
        // The results page repeats the searched word in its own search field.
        assertEquals("充电", ((TextView) results.findViewById(R.id.edt1)).getText().toString());
    }

    @Test
    public void withNoWordTheResultsPageSaysItHasNoneAndItsSearchRowSearchesAgain() {
        SearchresultActivity results = search("");
        // With an empty search the field shows a placeholder text instead of a word.
        assertEquals("暂无关键词", ((TextView) results.findViewById(R.id.edt1)).getText().toString());
        // Its search row opens the search screen again, the row as shared element "share".
        results.findViewById(R.id.deleteword).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }
}
