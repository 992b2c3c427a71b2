package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        System.setProperty("doppler.api", server.url());
    }

    private static LoginActivity form(String phone) {
        MyApplication.getInstance().setUserByObj("isguide", true);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.phone.setText(phone);
        activity.checkBox.setChecked(true);
        return activity;
    }

    private static <T> T await(Callable<T> answer) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        T value;
        while ((value = answer.call()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value;
    }

    @Test
    public void theCodeFromTheOutboxLogsInAndOpensMainWithTheAccountStored() throws Exception {
        final LoginActivity activity = form("13800000002");
        activity.code.performClick();
        activity.passd.setText(await(() -> server.lastCode("13800000002")));
        activity.login.performClick();

        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        MyApplication app = MyApplication.getInstance();
        assertEquals(2, app.getUserByObj("companyAccountId", 0));
        assertEquals(2, app.getUserByObj("companyAccountLoginId", 0));
        assertEquals("100201", app.getUserByObj("companycode", ""));
        assertEquals(true, app.getUserByObj("islogin", false));
        assertEquals("pr", app.getUserByObj("push", "zb"));
    }

    @Test
    public void anEmptyOrWrongCodeStaysOnTheFormWithAMessage() throws Exception {
        final LoginActivity activity = form("13800000001");
        activity.login.performClick();
        assertEquals(activity.getString(R.string.login_no_code), ShadowToast.getTextOfLatestToast());

        activity.code.performClick();
        await(() -> activity.code.isEnabled() ? null : true);
        String wrong = String.valueOf((Integer.parseInt(server.lastCode("13800000001")) + 1) % 1000000);
        activity.passd.setText(wrong);
        ShadowToast.reset();
        activity.login.performClick();
        assertNotNull(await(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(false, MyApplication.getInstance().getUserByObj("islogin", false));
    }

    @Test
    public void aFirstRunShowsTheGuideWhoseLastPageLeadsToLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Intent guide = shadowOf(login).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        activity.viewPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.open).performClick();
        assertEquals(true, MyApplication.getInstance().getUserByObj("isguide", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
