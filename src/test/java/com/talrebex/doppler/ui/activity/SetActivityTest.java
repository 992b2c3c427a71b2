/*
 * Covers the settings screen, account switching and email change while logged in as account 1.
 * Before each test, logIn() sets the isguide flag in the app's user store. The local await first
 * waits for an answer and then runs the main looper for one simulated second, so that work posted
 * by callbacks also runs. The tests call it with an answer that is always null to let pending work
 * settle between steps. Alert settings are checked by opening a new SetActivity, which reads the
 * setting back from the server.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.application.MyApplication;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings, account switch and email change against the stand-in server, logged in as account 1. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    @Rule
    public final TestServer server = new TestServer().loggedIn();
    private MyApplication app;

    @Before
    public void logIn() {
        app = MyApplication.getInstance();
        // The flag is stored in the app's user store before each test and stays there for the rest
        // of that test.
        app.setUserByObj("isguide", true);
    }

    private static <T> T await(Callable<T> answer) throws Exception {
        T value = TestServer.waitFor(answer);
        // After the answer comes, one simulated second on the main looper lets work posted by that
        // answer run before the test moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return value;
    }

    private static SwitchButton loadedAlertSwitch() throws Exception {
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        // A filled phone number is the sign that the settings have loaded. Only then is the
        // switch's state worth reading.
        await(() -> set.<TextView>findViewById(R.id.telnum).length() > 0 ? true : null);
        return set.findViewById(R.id.switch_button1);
    }

    @Test
    public void changingTheAlertSettingShowsOnReopening() throws Exception {
        SwitchButton alert = loadedAlertSwitch();
        // Account 1 starts with the alert turned on.
        assertTrue(alert.isChecked());
        alert.toggle(false);
        await(() -> null);

        // A new SetActivity reads the setting afresh, so seeing it off shows that the change was
        // kept beyond the first screen.
        assertFalse(loadedAlertSwitch().isChecked());
    }

    /** A reload (a child's result 3) with the alert on; then the user turns it off and on again. */
    @Test
    public void theAlertTurnedBackOnAfterAReloadShowsOnReopening() throws Exception {
        SwitchButton alert = loadedAlertSwitch();
        SetActivity set = (SetActivity) alert.getContext();
        set.findViewById(R.id.lb).performClick();
        // The screen started by the tap is answered with result code 3 and an empty intent, which
        // puts the settings screen through its reload.
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivity(), 3, new Intent());
        await(() -> null);
        // Two toggles move the switch off and then on again, with a pause after each so that every
        // change settles.
        alert.toggle(false);
        await(() -> null);
        alert.toggle(false);
        await(() -> null);

        assertTrue(loadedAlertSwitch().isChecked());
    }

    @Test
    public void logoutLeadsToTheLoginForm() throws Exception {
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        set.findViewById(R.id.exit).performClick();
        // Logout asks for confirmation in a popup window, and its text_you item confirms.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_you).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Confirming logout also clears the islogin flag in the user store.
        assertEquals(false, app.getUserByObj("islogin", true));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The login form opened after logout stays open and starts no other screen.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void afterLoggingInSettingsOffersTheAccountSwitch() throws Exception {
        // The flag is cleared first so that the login below goes through the login form for that
        // phone number.
        app.setUserByObj("islogin", false);
        server.logIn(TestServer.loginForm("13800000001"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        // isShown is only true when the view and all its parents are visible.
        assertTrue(set.findViewById(R.id.account).isShown());
        set.findViewById(R.id.account).performClick();
        assertEquals(ChangeAccountActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingAccountStoresTheChosenCompanyAndReopensMain() throws Exception {
        ChangeAccountActivity change = Robolectric.setupActivity(ChangeAccountActivity.class);
        RecyclerView accounts = change.findViewById(R.id.changeaccount);
        // The wait ends once two account rows are listed. Tapping the second one stores account 3,
        // company 2 and company code 100305, then reopens MainActivity.
        await(() -> accounts.getChildCount() == 2 ? true : null);
        accounts.getChildAt(1).performClick();

        assertEquals(3, app.getUserByObj("companyAccountId", 0));
        assertEquals(2, app.getUserByObj("companyId", 0));
        assertEquals("100305", app.getUserByObj("companycode", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    /** Using account 3, with the server down: the login account's row has no account to switch to yet. */
    @Test
    public void theLoginAccountTappedWithoutTheListKeepsTheAccount() {
        // With the server stopped, the account list never loads, so only the login account's row
        // can be tapped.
        server.stub().stop();
        app.setUserByObj("companyAccountId", 3);
        ChangeAccountActivity change = Robolectric.setupActivity(ChangeAccountActivity.class);
        change.findViewById(R.id.loginaccountret).performClick();
        assertEquals(3, app.getUserByObj("companyAccountId", 0));
    }

    @Test
    public void aMalformedEmailIsRefused() {
        ReviseemailActivity revise = Robolectric.setupActivity(ReviseemailActivity.class);
        EditText email = revise.findViewById(R.id.phone);
        email.requestFocus();
        // The address has no dot after the "@". The screen answers with a toast and opens no popup
        // window.
        email.setText("brand@lanan");
        revise.findViewById(R.id.send).performClick();

        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
