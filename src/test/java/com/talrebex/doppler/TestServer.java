package com.talrebex.doppler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.ui.activity.LoginActivity;

import java.net.URI;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/**
 * The stand-in server for each test with the app pointed at it, a login as the login screen stores it,
 * and waiting for Retrofit's answers on the main looper.
 */
public final class TestServer extends ExternalResource {
    private boolean loggedIn;
    private StubServer server;

    /** Also stores account 1 of company 1 (code 100201) as logged in before each test. */
    public TestServer loggedIn() {
        loggedIn = true;
        return this;
    }

    @Override
    protected void before() throws Exception {
        server = StubServer.start(0);
        System.setProperty("doppler.api", server.url());
        if (loggedIn) {
            MyApplication app = MyApplication.getInstance();
            app.setUserByObj("companyAccountId", 1);
            app.setUserByObj("companyAccountLoginId", 1);
            app.setUserByObj("companyId", 1);
            app.setUserByObj("companycode", "100201");
            app.setUserByObj("islogin", true);
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StubServer stub() {
        return server;
    }

    /**
     * Runs the step with the server down until the app has logged its failed answer to request code
     * tag; then serves again on the same port, from the seed (changes made before are gone).
     */
    public void failing(int tag, Runnable step) throws Exception {
        int port = URI.create(server.url()).getPort();
        long failed = failures(tag);
        server.stop();
        step.run();
        await(() -> failures(tag) > failed);
        server = StubServer.start(port);
    }

    private static long failures(int tag) {
        return ShadowLog.getLogsForTag("doppler").stream().filter(log -> log.msg.contains("==" + tag + "失败")).count();
    }

    /** The login form (the guide already seen) with the phone typed and the terms ticked. */
    public static LoginActivity loginForm(String phone) {
        MyApplication.getInstance().setUserByObj("isguide", true);
        LoginActivity form = Robolectric.setupActivity(LoginActivity.class);
        form.<EditText>findViewById(R.id.phone).setText(phone);
        form.<CheckBox>findViewById(R.id.cb).setChecked(true);
        return form;
    }

    /** Asks for a code, types the one the server's outbox holds, logs in; returns the screen started next. */
    public Intent logIn(LoginActivity form) throws Exception {
        String phone = form.<EditText>findViewById(R.id.phone).getText().toString();
        form.findViewById(R.id.code).performClick();
        form.<EditText>findViewById(R.id.passd).setText(waitFor(() -> server.lastCode(phone)));
        form.findViewById(R.id.login).performClick();
        return waitFor(() -> shadowOf(form).getNextStartedActivity());
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the answer is not null or 5 s passed; returns the last answer. */
    public static <T> T waitFor(Callable<T> answer) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        T value;
        while ((value = answer.call()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value;
    }
}
