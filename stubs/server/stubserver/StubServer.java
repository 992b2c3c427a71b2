// Stand-in for the app's backend server, which can't be had here (see the class comment).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the opinion-monitoring service the app reaches under
 * "/buzzinsight"), which can't be had. It serves every API path the app calls, on 127.0.0.1,
 * computing each answer from the seed data (seed.json) and the changes made through it. The app
 * is pointed at it through the system property {@code doppler.api} = {@link #url()}.
 *
 * The text message service is not rebuilt: codes "sent" by /loginAction/SMS and
 * /OwnMessageAction/getPhonecode land in an outbox, printed to stdout and readable through
 * {@link #lastCode(String)}. The one-key login token the server accepts is "onekey-" + phone.
 * A failure answers a non-2xx status with the message as body.
 */
public final class StubServer {
    static final String PREFIX = "/buzzinsight";

    /** A failed request: its HTTP status and message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A file answer (downloads, pages, images) instead of JSON. */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: its method, path (after the prefix), query and body. */
    static final class Req {
        final String method, path, body, base;
        final Map<String, String> q;

        Req(String method, String path, Map<String, String> q, String body, String base) {
            this.method = method;
            this.path = path;
            this.q = q;
            this.body = body;
            this.base = base;
        }

        boolean has(String k) { return q.containsKey(k); }

        String str(String k) { return q.get(k); }

        String need(String k) {
            String v = q.get(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数 " + k);
            return v.trim();
        }

        int num(String k, int def) {
            String v = q.get(k);
            if (v == null || v.trim().isEmpty() || "null".equals(v)) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数 " + k + " 不是数字: " + v);
            }
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Db db = new Db();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();

    private StubServer(int port) throws IOException {
        new Handlers(db, routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(PREFIX, this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the seed loaded fresh. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The base url the app's {@code doppler.api} setting takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    /** The SMS outbox: the latest code sent to that phone, or null. */
    public String lastCode(String phone) {
        synchronized (db) {
            return db.outbox.get(phone);
        }
    }

    /** Whether a QR login with that id (the scanned text after "buzzinsight:") was confirmed. */
    public boolean scanConfirmed(String qrId) {
        synchronized (db) {
            return db.qrConfirmed.containsKey(qrId);
        }
    }

    /** Adds copies of an item under new ids, each a second older than the last (more of that day's items). */
    public void copyItem(int id, int copies) {
        synchronized (db) {
            Db.Item from = db.items.get(id);
            for (int i = 1; i <= copies; i++) {
                Db.Item it = gson.fromJson(gson.toJson(from), Db.Item.class);
                it.id = db.nextId++;
                it.time = from.time - i * 1000L;
                db.items.put(it.id, it);
            }
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
        new CountDownLatch(1).await();
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath().substring(PREFIX.length());
            String body = read(ex.getRequestBody());
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (body.startsWith("{")) {
                JsonObject o;
                try {
                    o = gson.fromJson(body, JsonObject.class);
                } catch (RuntimeException e) {
                    throw new Fail(400, "无法解析的请求体");
                }
                for (String k : o.keySet()) if (!o.get(k).isJsonNull()) q.putIfAbsent(k, o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString());
            }
            Handler h = routes.get(path);
            if (h == null && path.startsWith("/files/")) h = routes.get("/files/");
            if (h == null && path.startsWith("/news/")) h = routes.get("/news/");
            if (h == null && path.startsWith("/img/")) h = routes.get("/img/");
            if (h == null) throw new Fail(404, "没有这个接口: " + path);
            Object result;
            synchronized (db) {
                result = h.handle(new Req(ex.getRequestMethod(), path, q, body, url()));
            }
            if (result instanceof Raw) {
                type = ((Raw) result).type;
                out = ((Raw) result).bytes;
            } else {
                out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            type = "text/plain; charset=utf-8";
            out = f.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain; charset=utf-8";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toString("UTF-8");
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                q.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw new Fail(400, "无法解析的参数: " + pair);
            }
        }
        return q;
    }
}
