/*
 * Tests exporting search results as a report and the document list that shows downloaded reports.
 * export() searches for a word, opens the results, sets a time range and taps finish, then waits
 * until LoadUtil's task table has a new, fully downloaded row. The tests then check the file's
 * name and contents, the list row with its open and read state, the "(1)" suffix for a repeated
 * name, and deletion. A FileDownloadService is started before each test and destroyed after it, so
 * the downloads have a service to run in.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.utils.LoadUtil;
import com.talrebex.doppler.utils.StringsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyWenDocumentActivityTest {
    /**
     * Both bounds are formatted to the minute and fixed when the class loads, so every export in
     * one run uses the same range and therefore the same base name.
     */
    private static final String BEGIN = StringsUtils.getoldDate(30, "yyyy-MM-dd HH:mm");
    private static final String END = StringsUtils.getnowDate("yyyy-MM-dd HH:mm");
    @Rule
    public final TestServer server = new TestServer().loggedIn();
    private ServiceController<FileDownloadService.SharedMainProcessService> downloader;

    @Before
    public void setUp() {
        // Robolectric starts no service itself: the downloader's one runs as the system would start it.
        downloader = Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        downloader.destroy();
    }

    private static List<LoadUtil.TasksManagerModel> tasks() {
        // Reads every row straight from the task manager's database controller; this manager is
        // shared by the whole process.
        return LoadUtil.TasksManager.getImpl().dbController.getAllTasks();
    }

    /** Exports the search results for 充电 over the range, waits for the download, returns its row. */
    private static LoadUtil.TasksManagerModel export() throws Exception {
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        EditText edit = search.findViewById(R.id.edt1);
        edit.setText("充电");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final SearchresultActivity results = Robolectric.buildActivity(SearchresultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        TestServer.await(() -> ((RecyclerView) results.findViewById(R.id.rv2)).getAdapter().getItemCount() > 0);
        results.findViewById(R.id.load).performClick();
        ((TextView) results.findViewById(R.id.rbt1)).setText(BEGIN);
        ((TextView) results.findViewById(R.id.rbt2)).setText(END);
        // The row count is taken before the tap, so the wait below recognises a new row even when
        // rows from earlier tests are still there.
        final int before = tasks().size();
        results.findViewById(R.id.tv_finish).performClick();
        TestServer.await(() -> {
            // The downloader hands its callbacks to the main thread in batches a few ms apart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // A new row at index 0 whose read flag is "no" marks a finished download. The looper
            // is idled inside the poll so that the downloader's callbacks can run.
            return tasks().size() > before && "no".equals(tasks().get(0).getRead());
        });
        return tasks().get(0);
    }

    @Test
    public void aReportOfARangeIsDownloadedIntoTheTaskTableAndTheList() throws Exception {
        LoadUtil.TasksManagerModel task = export();
        // Only the digits of each bound are kept: "yyyy-MM-dd HH:mm" loses its dashes, space and
        // colon and becomes twelve digits. They are then joined after the word and "全部" with
        // dashes.
        String name = "-充电-全部-" + BEGIN.replaceAll("\\D", "") + "-" + END.replaceAll("\\D", "");
        assertEquals(name + ".xlsx", task.getName());
        // The server's CSV of the searched items in that range.
        String file = new String(Files.readAllBytes(new File(task.getPath()).toPath()), StandardCharsets.UTF_8);
        // The file begins with a UTF-8 byte order mark and then its header row.
        assertTrue(file.startsWith("\uFEFF序号,标题"));
        assertTrue(file.contains("充电"));

        MyWenDocumentActivity documents = Robolectric.setupActivity(MyWenDocumentActivity.class);
        RecyclerView list = documents.findViewById(R.id.rv);
        // The task table outlives a test (LoadUtil holds it for the process): the newest row is first.
        assertEquals(tasks().size(), list.getAdapter().getItemCount());
        assertEquals(task.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // A report that has just been downloaded is listed with the unread state text.
        assertEquals("未读", ((TextView) list.getChildAt(0).findViewById(R.id.state)).getText().toString());
        // A tap opens it in a viewer and marks it read.
        list.getChildAt(0).performClick();
        Intent view = shadowOf(documents).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer is handed a content URI under the app's file provider authority, not a raw
        // file path.
        assertTrue(view.getData().toString().startsWith("content://com.talrebex.doppler.fileprovider/"));
        // The read flag in the table is already "yes" right after the tap.
        assertEquals("yes", tasks().get(0).getRead());
    }

    @Test
    public void aSecondReportOfTheSameNameGetsTheNextName() throws Exception {
        String first = export().getShowname();
        // A second export over the same range keeps its file name but receives a showname with
        // "(1)" appended.
        assertEquals(first + "(1)", export().getShowname());
    }

    @Test
    public void aDeletedReportLeavesTheListAndItsNameIsUsedAgain() throws Exception {
        final LoadUtil.TasksManagerModel task = export();
        MyWenDocumentActivity documents = Robolectric.setupActivity(MyWenDocumentActivity.class);
        final RecyclerView list = documents.findViewById(R.id.rv);
        // The count is taken before deleting, because the list also shows rows left by earlier
        // tests.
        final int before = list.getAdapter().getItemCount();
        list.getChildAt(0).performLongClick();
        // The long press opens a popup window, which is reached through the application's shadow;
        // its delete item is then tapped.
        shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == before - 1);
        // Deleting removes the task row and also removes the file on disk.
        assertTrue(tasks().stream().noneMatch(t -> t.getId() == task.getId()));
        assertFalse(new File(task.getPath()).exists());
        // The next report of that name takes the freed name, and the one after it the next name.
        assertEquals(task.getShowname(), export().getShowname());
        assertEquals(task.getShowname() + "(1)", export().getShowname());
    }
}
