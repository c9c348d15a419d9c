/*
 * Stand-in for the REST backends that the app and both SDKs call (the real servers can't be had here).
 * Not the real service: a small in-memory HTTP server on a free localhost port, answering each endpoint a job
 * calls in the app's envelope {"success", "msg", "statusCode", "data"}, with data built from the requests and
 * from what earlier requests stored. Routes come from the route classes of each area (ROUTE_CLASSES), each a
 * Consumer<BackendServer> that calls route(...).
 */
package alrelio.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class BackendServer {

    /** One endpoint: returns the envelope's data, or throws {@link Failure} for an unsuccessful envelope. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** An unsuccessful answer: success false, the message, and the HTTP status (200 unless given). */
    public static final class Failure extends Exception {
        final int httpStatus;
        final int statusCode;
        /** Data sent with the unsuccessful answer, or null for none. */
        public Object data;

        public Failure(String msg) {
            this(msg, 200, 400);
        }

        public Failure(String msg, int httpStatus, int statusCode) {
            super(msg);
            this.httpStatus = httpStatus;
            this.statusCode = statusCode;
        }
    }

    /** The request as a route sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] rawBody;
        public final JsonObject body;

        Call(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] rawBody) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.rawBody = rawBody;
            JsonObject parsed = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(rawBody, StandardCharsets.UTF_8));
                if (e.isJsonObject()) parsed = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // multipart or empty body
            }
            this.body = parsed;
        }

        /** A body field as a string, or null. */
        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? query.get(name) : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** Route classes of each area, installed when present. */
    static final String[] ROUTE_CLASSES = {
            "alrelio.backend.CoreRoutes", "alrelio.backend.UserRoutes", "alrelio.backend.HomeRoutes",
            "alrelio.backend.DeviceRoutes", "alrelio.backend.PlanRoutes", "alrelio.backend.ServiceRoutes",
            "alrelio.backend.TrackRoutes", "alrelio.backend.ClaimRoutes", "alrelio.backend.DiagnosisRoutes",
            "alrelio.backend.MirrorRoutes", "alrelio.backend.CommonRoutes"};

    public static final Gson GSON = new Gson();

    /** What earlier requests stored: named lists of records. */
    public final Map<String, List<JsonObject>> store = new ConcurrentHashMap<>();
    /** Every request served, in order ("METHOD path"). */
    public final List<String> log = new ArrayList<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Failure> forcedFailures = new ConcurrentHashMap<>();
    private final HttpServer http;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server with every area's routes on a free localhost port. */
    @SuppressWarnings("unchecked")
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            for (String name : ROUTE_CLASSES) {
                Class<?> c;
                try {
                    c = Class.forName(name);
                } catch (ClassNotFoundException absent) {
                    continue;
                }
                ((Consumer<BackendServer>) c.getDeclaredConstructor().newInstance()).accept(server);
            }
            server.http.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base URL to hand to the app and the SDKs, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void shutdown() {
        http.stop(0);
    }

    /** Registers a route for a path relative to the base URL, e.g. "Consumer/appConfig" (any method). */
    public void route(String path, Route route) {
        routes.put(trim(path), route);
    }

    /** Makes the next calls of a path answer unsuccessfully (for error paths), until cleared with null. */
    public void failNext(String path, Failure failure) {
        if (failure == null) forcedFailures.remove(trim(path)); else forcedFailures.put(trim(path), failure);
    }

    /** The named list of stored records (created empty). */
    public List<JsonObject> table(String name) {
        return store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public boolean served(String path) {
        synchronized (log) {
            for (String l : log) if (l.endsWith(" " + trim(path))) return true;
        }
        return false;
    }

    private static String trim(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = trim(ex.getRequestURI().getPath());
        Map<String, String> query = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        byte[] raw = readAll(ex.getRequestBody());
        synchronized (log) {
            log.add(ex.getRequestMethod() + " " + path);
        }
        Route route = routes.get(path);
        // the longest registered prefix answers paths with ids appended (e.g. "Consumer/getX/123")
        if (route == null) {
            String best = null;
            for (String k : routes.keySet()) {
                if (path.startsWith(k + "/") && (best == null || k.length() > best.length())) best = k;
            }
            if (best != null) route = routes.get(best);
        }
        JsonObject envelope = new JsonObject();
        int status = 200;
        Failure forced = null;
        for (Map.Entry<String, Failure> f : forcedFailures.entrySet()) {
            if (path.equals(f.getKey()) || path.endsWith("/" + f.getKey())) forced = f.getValue();
        }
        try {
            if (forced != null) throw forced;
            if (route == null) throw new Failure("No such endpoint: " + path, 404, 404);
            Object data = route.handle(new Call(ex.getRequestMethod(), path, query, headers, raw));
            envelope.addProperty("success", true);
            envelope.addProperty("msg", "Success");
            envelope.addProperty("statusCode", 200);
            envelope.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        } catch (Failure f) {
            status = f.httpStatus;
            envelope.addProperty("success", false);
            envelope.addProperty("msg", f.getMessage());
            envelope.addProperty("statusCode", f.statusCode);
            envelope.add("data", f.data == null ? JsonNull.INSTANCE : GSON.toJsonTree(f.data));
        } catch (Exception e) {
            status = 500;
            envelope.addProperty("success", false);
            envelope.addProperty("msg", String.valueOf(e));
            envelope.addProperty("statusCode", 500);
        }
        byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
