package com.talrebex.doppler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrebex.doppler.application.MyApplication;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The stand-in server for a test class, a login as the login screen stores it, and waiting for
 * Retrofit's answers on the main looper.
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts a server on a free port and points the app at it; the caller stops it. */
    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("doppler.api", server.url());
        return server;
    }

    /** Stores account 1 of company 1 (code 100201) as logged in. */
    public static void login() {
        MyApplication app = MyApplication.getInstance();
        app.setUserByObj("companyAccountId", 1);
        app.setUserByObj("companyAccountLoginId", 1);
        app.setUserByObj("companyId", 1);
        app.setUserByObj("companycode", "100201");
        app.setUserByObj("islogin", true);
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
}
