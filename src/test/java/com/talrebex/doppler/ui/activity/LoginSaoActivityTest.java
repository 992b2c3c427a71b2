/*
 * Tests the scan-to-confirm flow. scan() opens the scanner from MainActivity, types a code into
 * the capture screen and hands its result back, then builds the LoginSaoActivity that MainActivity
 * starts with it. One test confirms the code and waits for the server to record it; the other
 * cancels and checks that nothing was recorded.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.view.CaptureNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginSaoActivityTest {
    /**
     * Every test starts logged in, so the screens built here call the running test server as a
     * signed-in user.
     */
    @Rule
    public final TestServer server = new TestServer().loggedIn();

    /** Scans the text with MainActivity's scanner and returns the confirmation screen it opens. */
    private static LoginSaoActivity scan(String text) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.sao).performClick();
        // The permission callback is called by hand, because no permission dialog appears under
        // Robolectric.
        main.onRequestPermissionsResult(123, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        CaptureNewActivity capture = Robolectric.buildActivity(CaptureNewActivity.class, scanner.intent).setup().get();
        // The capture screen's form is reached by position: the content view's first child holds
        // the text field at index 0 and the submit control at index 1, so this helper depends on
        // that child order.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(text);
        form.getChildAt(1).performClick();
        // The capture screen's result intent goes back to MainActivity as an OK result of the
        // scanner request, and the next started intent is read from MainActivity afterwards.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        return Robolectric.buildActivity(LoginSaoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aScannedCodeConfirmedIsRecordedByTheServer() throws Exception {
        LoginSaoActivity sao = scan("buzzinsight:qr-web-1");
        // Checking first that the code is unconfirmed shows that the true asserted below comes
        // from the tap.
        assertFalse(server.stub().scanConfirmed("qr-web-1"));
        sao.findViewById(R.id.sure).performClick();
        // The confirmation finishes asynchronously, so the test polls until the screen is
        // finishing before it asks the server.
        TestServer.await(() -> sao.isFinishing());
        assertTrue(server.stub().scanConfirmed("qr-web-1"));
    }

    @Test
    public void cancellingRecordsNothing() throws Exception {
        LoginSaoActivity sao = scan("buzzinsight:qr-web-2");
        sao.findViewById(R.id.cancle).performClick();
        // Cancel finishes the screen at once, so no wait comes before this check.
        assertTrue(sao.isFinishing());
        // The pause gives any request that might still be in flight time to reach the server, so
        // the false below is not simply an early read.
        Thread.sleep(300);
        assertFalse(server.stub().scanConfirmed("qr-web-2"));
    }
}
