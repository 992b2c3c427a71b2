/*
 * Robolectric test that sends BaseAPI.requestPostBase_todaynews to a local com.sun HttpServer and
 * checks how IHttpCallBack.getCallBack reports the outcome. Before each test, the system property
 * doppler.api is set to that server's base URL, and it is cleared afterwards. The handler answers
 * with whatever status and body the test last set. request clears the callback's fields, sends the
 * call, then idles the main looper until a tag arrives, so the assertions read what the callback
 * saw.
 */
package com.talrebex.doppler.wapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talrebex.doppler.ui.response.AboutResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Results of BaseAPI calls reach onSuccess / onFailure on the main thread with the request code.
 */
@RunWith(RobolectricTestRunner.class)
public class IHttpCallBackTest {

    private HttpServer server;
    /**
     * Read by the server's handler on its own thread for each request, so they must be set before
     * request is called.
     */
    private int status;
    private String body;

    /**
     * Filled by the callback; tag also serves as the arrival flag that request polls.
     */
    private Object result;
    private String message;
    private String tag;
    private Thread thread;

    /**
     * Both methods record the tag and the thread they ran on, so the tests can check the request
     * code and that the callback ran on the main thread.
     */
    private final IHttpCallBack callBack = new IHttpCallBack() {
        @Override
        public void onSuccess(Object r, String outputtag) {
            result = r;
            tag = outputtag;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure(String m, String outputtag) {
            message = m;
            tag = outputtag;
            thread = Thread.currentThread();
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below; only the
        // important-news path is served, so any other path gets HttpServer's 404.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/buzzinsight/overviewValueAction/getImportantNews", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of 0, as with the empty body, makes HttpServer send a chunked reply, which
            // closing the stream ends.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("doppler.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/buzzinsight");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("doppler.api");
    }

    private void request(int code) throws InterruptedException {
        // Cleared so a previous request's values can't satisfy the wait or the assertions; thread
        // is not cleared.
        result = null;
        message = null;
        tag = null;
        // The 7 and the empty string are only request arguments; the code given to getCallBack
        // comes back as the tag, in string form.
        RestAdapterUtils.getRestAPI(BaseAPI.class).requestPostBase_todaynews(7, "",
                callBack.getCallBack(code, AboutResponseBean.class, false, null));
        // Waits up to 10 seconds, idling the main looper on each pass because the callback is
        // expected to run there; on timeout it returns with tag still null instead of failing.
        long deadline = System.currentTimeMillis() + 10000;
        while (tag == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void successIsParsedIntoTheClassAndTaggedWithTheCode() throws Exception {
        status = 200;
        body = "{\"data\":[{\"news_id\":5,\"news_title\":\"t\"}],\"next_id\":\"5\",\"pageSize\":1}";
        request(301);

        assertEquals("301", tag);
        assertSame(Looper.getMainLooper().getThread(), thread);
        AboutResponseBean bean = (AboutResponseBean) result;
        assertEquals(5, bean.getData().get(0).getNews_id());
        assertEquals("5", bean.getNext_id());
    }

    @Test
    public void failuresGiveAMessageAndTheCode() throws Exception {
        status = 500;
        body = "";
        request(340);
        assertEquals("340", tag);
        // An HTTP error gives a message that begins with the status code.
        assertTrue(message, message.startsWith("500"));

        status = 200;
        // A 200 reply whose data is not a list fails to parse and reaches onFailure with the
        // exception's text.
        body = "{\"data\":\"not a list\"}";
        request(122);
        assertEquals("122", tag);
        assertTrue(message, message.contains("Exception"));

        // With the server stopped the connection fails; the test only expects some message and the
        // tag.
        server.stop(0);
        request(78);
        assertEquals("78", tag);
        assertNotNull(message);
    }
}
