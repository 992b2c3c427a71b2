/*
 * Runs the login and guide screens against the test server, starting logged out. A right code
 * taken from the server's outbox stores the account and opens the main screen. An empty or wrong
 * code leaves the form with a toast, and a first run goes through the four guide pages back to
 * login.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.application.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * No loggedIn call, so each test starts with no stored account.
     */
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void theCodeFromTheOutboxLogsInAndOpensMainWithTheAccountStored() throws Exception {
        // loginForm marks the guide as seen, so the form stays open instead of handing on to the
        // guide.
        final LoginActivity activity = TestServer.loginForm("13800000002");
        Intent next = server.logIn(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        MyApplication app = MyApplication.getInstance();
        // The test expects account 2 of company 100201 for this phone, and push "pr" rather than
        // the default "zb".
        assertEquals(2, app.getUserByObj("companyAccountId", 0));
        assertEquals(2, app.getUserByObj("companyAccountLoginId", 0));
        assertEquals("100201", app.getUserByObj("companycode", ""));
        assertEquals(true, app.getUserByObj("islogin", false));
        assertEquals("pr", app.getUserByObj("push", "zb"));
    }

    @Test
    public void anEmptyOrWrongCodeStaysOnTheFormWithAMessage() throws Exception {
        final LoginActivity activity = TestServer.loginForm("13800000001");
        // Checked with no looper idle, so the empty-code message is shown synchronously before any
        // request.
        activity.login.performClick();
        assertEquals(activity.getString(R.string.login_no_code), ShadowToast.getTextOfLatestToast());

        activity.code.performClick();
        // Returns null while the code button is still enabled, so waitFor keeps idling until the
        // request has disabled it.
        TestServer.waitFor(() -> activity.code.isEnabled() ? null : true);
        // Adds one and keeps six digits at most, e.g. 123456 gives 123457 and 999999 gives "0",
        // never the sent code.
        String wrong = String.valueOf((Integer.parseInt(server.stub().lastCode("13800000001")) + 1) % 1000000);
        activity.passd.setText(wrong);
        // Clears the earlier toast so waitFor returns only the toast from this login attempt.
        ShadowToast.reset();
        activity.login.performClick();
        assertEquals("验证码错误", TestServer.waitFor(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // A failed login must leave islogin unset.
        assertEquals(false, MyApplication.getInstance().getUserByObj("islogin", false));
    }

    @Test
    public void aFirstRunShowsTheGuideWhoseLastPageLeadsToLogin() {
        // Without isguide stored, opening the login screen hands on to the guide.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Intent guide = shadowOf(login).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        // Jumps to the last of the four pages without animation, so the open button is the one
        // shown.
        activity.viewPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.open).performClick();
        assertEquals(true, MyApplication.getInstance().getUserByObj("isguide", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
