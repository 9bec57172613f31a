// Stand-in for the app's backend (the aiapi/... service behind api/HealthApi), which can't be had:
// a small in-memory HTTP server on 127.0.0.1, seeded from stub-data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves POST /aiapi/... (the app's calls, wrapped in the {id, sign, caller, version, data}
 * envelope by the app's SignInterceptor; bare JSON is accepted too), GET /files/... (uploaded and
 * seeded pictures) and GET /static/... (the web pages the app opens).
 */
public final class StubServer {

    /** A business error: answered as HTTP 200 {code, msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Route {
        Object handle(Call call);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port, String dataJson) throws IOException {
        store = new Store(dataJson);
        Accounts.register(routes, store);
        Diseases.register(routes, store);
        Diagnosis.register(routes, store);
        Topics.register(routes, store);
        Uploads.register(routes, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/aiapi/", this::api);
        http.createContext("/files/", this::files);
        http.createContext("/static/", this::staticPage);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port), seeded from /stub-data.json on the class path. */
    public static StubServer start(int port) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            if (in == null) throw new IllegalStateException("stub-data.json is not on the class path");
            return new StubServer(port, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server seeded from a data file on the file system. */
    public static StubServer start(int port, Path dataFile) {
        try {
            return new StubServer(port, Files.readString(dataFile));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The Retrofit base URL, e.g. "http://127.0.0.1:8080/"; the app calls aiapi/... under it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code the server "sent" to this phone number, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    /** Reviews a contribution: state 1 accepted, 2 rejected (with a reason); messages its author. */
    public void reviewContribution(int id, int state, String reason) {
        synchronized (store) {
            Topics.review(store, id, state, reason);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(System.getProperty("stub.port", "8080"));
        String data = System.getProperty("stub.data");
        StubServer server = data == null ? start(port) : start(port, Path.of(data));
        System.out.println("Stub server (stand-in for the app's backend) at " + server.baseUrl());
    }

    // ---- /aiapi/ ----

    private void api(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/aiapi/".length());
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", json(answer(404, "未知接口: " + path, null)));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "application/json; charset=utf-8", json(answer(405, "请使用 POST", null)));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Call call;
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                Multipart form = Multipart.parse(body, type);
                call = new Call(store, host(ex), new JsonObject(), form);
                String token = form.text("token");
                if (token != null) call.data.addProperty("token", token);
            } else {
                JsonObject data;
                try {
                    data = unwrap(GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class));
                } catch (JsonParseException e) {
                    send(ex, 400, "application/json; charset=utf-8", json(answer(400, "请求不是 JSON", null)));
                    return;
                }
                call = new Call(store, host(ex), data, null);
            }
            Map<String, Object> answer;
            synchronized (store) {
                try {
                    answer = answer(0, "ok", route.handle(call));
                } catch (Fail f) {
                    answer = answer(f.code, f.getMessage(), null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", json(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(answer(500, "服务器错误: " + e, null)));
        }
    }

    /** The app's SignInterceptor sends {id, sign, caller, version, data}; bare JSON is taken as data. */
    private static JsonObject unwrap(JsonElement body) {
        if (body == null || !body.isJsonObject()) return new JsonObject();
        JsonObject o = body.getAsJsonObject();
        if (o.has("data") && (o.has("id") || o.has("sign") || o.has("caller"))) {
            JsonElement data = o.get("data");
            return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        }
        return o;
    }

    private static Map<String, Object> answer(int code, String msg, Object rel) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg == null ? "" : msg);
        if (rel != null) m.put("rel", rel);
        return m;
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** Where the app reached us ("127.0.0.1:PORT", or what adb reverse / an emulator used). */
    private String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h == null || h.isEmpty() ? "127.0.0.1:" + port() : h;
    }

    // ---- /files/, /static/ ----

    private void files(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/files/".length()); // query ignored
        Store.Blob blob;
        synchronized (store) {
            blob = store.blob(path);
        }
        if (blob == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, blob.type, blob.bytes);
        }
    }

    private void staticPage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/static/".length());
        String html;
        synchronized (store) {
            html = store.page(path);
        }
        if (html == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = status == 204 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
