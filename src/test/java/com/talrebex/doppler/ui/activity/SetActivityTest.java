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
import com.talrebex.doppler.application.MyApplication;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Settings, account switch and email change against the stand-in server, logged in as account 1. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    private StubServer server;
    private final MyApplication app = MyApplication.getInstance();

    @Before
    public void logIn() throws Exception {
        server = StubServer.start(0);
        System.setProperty("doppler.api", server.url());
        app.setUserByObj("companyAccountId", 1);
        app.setUserByObj("companyAccountLoginId", 1);
        app.setUserByObj("companyId", 1);
        app.setUserByObj("companycode", "100201");
        app.setUserByObj("islogin", true);
        app.setUserByObj("isguide", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static <T> T await(Callable<T> answer) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        T value;
        while ((value = answer.call()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return value;
    }

    private static SwitchButton loadedAlertSwitch() throws Exception {
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        await(() -> set.<TextView>findViewById(R.id.telnum).length() > 0 ? true : null);
        return set.findViewById(R.id.switch_button1);
    }

    @Test
    public void changingTheAlertSettingShowsOnReopening() throws Exception {
        SwitchButton alert = loadedAlertSwitch();
        assertTrue(alert.isChecked());
        alert.toggle(false);
        await(() -> null);

        assertFalse(loadedAlertSwitch().isChecked());
    }

    @Test
    public void logoutLeadsToTheLoginForm() throws Exception {
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        set.findViewById(R.id.exit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_you).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, app.getUserByObj("islogin", true));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void afterLoggingInSettingsOffersTheAccountSwitch() throws Exception {
        app.setUserByObj("islogin", false);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.phone.setText("13800000001");
        login.checkBox.setChecked(true);
        login.code.performClick();
        login.passd.setText(await(() -> server.lastCode("13800000001")));
        login.login.performClick();
        await(() -> shadowOf(login).getNextStartedActivity());

        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        assertTrue(set.findViewById(R.id.account).isShown());
        set.findViewById(R.id.account).performClick();
        assertEquals(ChangeAccountActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingAccountStoresTheChosenCompanyAndReopensMain() throws Exception {
        ChangeAccountActivity change = Robolectric.setupActivity(ChangeAccountActivity.class);
        RecyclerView accounts = change.findViewById(R.id.changeaccount);
        await(() -> accounts.getChildCount() == 2 ? true : null);
        accounts.getChildAt(1).performClick();

        assertEquals(3, app.getUserByObj("companyAccountId", 0));
        assertEquals(2, app.getUserByObj("companyId", 0));
        assertEquals("100305", app.getUserByObj("companycode", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMalformedEmailIsRefused() {
        ReviseemailActivity revise = Robolectric.setupActivity(ReviseemailActivity.class);
        EditText email = revise.findViewById(R.id.phone);
        email.requestFocus();
        email.setText("brand@lanan");
        revise.findViewById(R.id.send).performClick();

        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
