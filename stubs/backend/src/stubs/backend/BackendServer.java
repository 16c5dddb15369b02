// Stand-in for the app's REST backend (the server that APIs.java names, which can't be had here):
// a small HTTP server on 127.0.0.1 that keeps its state in memory and answers the endpoints the app
// calls, in the status/msg/payload JSON the app's response handlers parse.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start: {@code java -cp backend-classes:gson-2.10.1.jar stubs.backend.BackendServer <port>} (0 picks a
 * free port; the port is printed as "BACKEND_PORT=<port>"). The app reaches it through the system
 * property galrirex.api.base=http://127.0.0.1:<port>/ that APIs reads.
 *
 * Paths are those of APIs.java relative to its base ("auth/login", "getProfile", ...). Requests carry
 * their data as a JSON body (query parameters are read too) and the auth token in the header
 * "Authorization: Bearer <token>" (also accepted: a bare token there, or a "token"/"authToken" header).
 * Extra handlers: {@link #route(String, Route)}; see Api classes for the pattern (install(server)).
 */
public final class BackendServer {

    /** One endpoint. Returns the JSON to send (status 200), or null when it wrote the reply itself. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** Thrown by a route to answer with an HTTP error code and a JSON status/msg body. */
    public static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public HttpError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final Store store = new Store(this);
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        installAll();
    }

    /** The handler groups; another group is one more line here (or a route() call at run time). */
    private void installAll() {
        AuthApi.install(this);
        RoomApi.install(this);
        SocialApi.install(this);
        WalletApi.install(this);
        InfoApi.install(this);
        ChatRelayApi.install(this);
        StoreReset.install(this);
    }

    /**
     * Registers (or replaces) the handler for a path such as "auth/login" or "chat/relay"; a path that
     * ends in '/' takes every path under it.
     */
    public void route(String path, Route route) {
        routes.put(strip(path), route);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address APIs should use as its base, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Starts a server on the port (0 = free) and returns it; used by the tests' Backend helper. */
    public static BackendServer startOn(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = startOn(port);
        System.out.println("BACKEND_PORT=" + server.port());
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        System.out.flush();
    }

    private static String strip(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        int q = p.indexOf('?');
        return q >= 0 ? p.substring(0, q) : p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = strip(exchange.getRequestURI().getRawPath());
        Route route = routes.get(path);
        if (route == null) {
            // A route registered as "prefix/" (ending in '/') takes every path under it, e.g. "media/".
            for (Map.Entry<String, Route> e : routes.entrySet())
                if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) route = e.getValue();
        }
        int code = 200;
        Object out;
        try {
            if (route == null) throw new HttpError(404, "No such endpoint: " + path);
            Call call = new Call(this, exchange, path);
            // One lock for the whole state: handlers stay simple and every reply sees a consistent store.
            synchronized (store) {
                out = route.handle(call);
            }
            if (out == null) return;
        } catch (HttpError e) {
            code = e.code;
            out = reply(0, e.getMessage(), new JsonObject());
        } catch (Exception e) {
            code = 500;
            out = reply(0, "Server error: " + e, new JsonObject());
            e.printStackTrace();
        }
        byte[] bytes = (out instanceof JsonElement ? out.toString() : String.valueOf(out)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, code, bytes);
    }

    static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Ends a route with a status-0 reply carrying msg (HTTP 200), e.g. refuse("Room not found"). */
    public static HttpError refuse(String msg) {
        return new HttpError(200, msg);
    }

    // ---- replies in the app's convention: {"status": 1|0|2, "msg": "...", "payload": {...}} ----

    public static JsonObject reply(int status, String msg, JsonObject payload) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("payload", payload == null ? new JsonObject() : payload);
        return o;
    }

    public static JsonObject ok(String msg, Object... payloadKeyValues) {
        return reply(1, msg, obj(payloadKeyValues));
    }

    public static JsonObject fail(String msg, Object... payloadKeyValues) {
        return reply(0, msg, obj(payloadKeyValues));
    }

    /** Builds a JSON object from key, value pairs (values: JsonElement, String, Number, Boolean, Collection, Map, null). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add(String.valueOf(kv[i]), json(kv[i + 1]));
        return o;
    }

    public static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) a.add(json(item));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), json(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A page of a list in the shape the app's list handlers read: currentPage, lastPage, and the items under listKey. */
    public static JsonObject page(List<? extends JsonElement> all, int page, String listKey) {
        int size = Store.PAGE_SIZE;
        int last = Math.max(1, (all.size() + size - 1) / size);
        int p = Math.max(1, page);
        JsonArray items = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) items.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", p);
        o.addProperty("lastPage", last);
        o.addProperty("total", all.size());
        o.add(listKey, items);
        return o;
    }

    /** One request: its parameters (JSON body, then query), its token's user, and the raw exchange. */
    public static final class Call {
        public final BackendServer server;
        public final HttpExchange exchange;
        public final String path;
        public final String method;
        public final JsonObject body;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final String rawBody;

        Call(BackendServer server, HttpExchange exchange, String path) throws IOException {
            this.server = server;
            this.exchange = exchange;
            this.path = path;
            this.method = exchange.getRequestMethod();
            String rq = exchange.getRequestURI().getRawQuery();
            if (rq != null) parseForm(rq, query);
            rawBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = parseBody(rawBody);
        }

        private static JsonObject parseBody(String raw) {
            String t = raw.trim();
            if (t.isEmpty() || t.equals("null")) return new JsonObject();
            if (t.startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(t);
                    if (e.isJsonObject()) return e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // falls through to form parsing below, then to an empty body
                }
                return new JsonObject();
            }
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(t, form);
            JsonObject o = new JsonObject();
            form.forEach(o::addProperty);
            return o;
        }

        private static void parseForm(String s, Map<String, String> into) {
            for (String part : s.split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq);
                String v = eq < 0 ? "" : part.substring(eq + 1);
                into.put(urlDecode(k), urlDecode(v));
            }
        }

        public boolean has(String key) {
            JsonElement e = body.get(key);
            return (e != null && !e.isJsonNull()) || query.containsKey(key);
        }

        public JsonElement element(String key) {
            return body.get(key);
        }

        /** The parameter as text ("" when absent); numbers and strings both read. */
        public String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String q = query.get(key);
            return q == null ? "" : q;
        }

        /** The first present one of several names for the same parameter. */
        public String str(String... keys) {
            for (String k : keys) if (has(k)) return str(k);
            return "";
        }

        /** The parameter as an int; def when absent or not a number. */
        public int integer(String key, int def) {
            String s = str(key).trim();
            if (s.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int integer(String key) {
            return integer(key, 0);
        }

        /** A text the app URL-encodes before putting it in the JSON (names, bio, captions, messages). */
        public String text(String key) {
            return urlDecode(str(key));
        }

        public int page() {
            return Math.max(1, integer("page", 1));
        }

        /** The token the request carries, or "" without one. */
        public String token() {
            String auth = header("Authorization");
            if (!auth.isEmpty()) return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
            for (String h : new String[]{"token", "authToken", "auth-token", "X-Auth-Token"}) {
                String v = header(h);
                if (!v.isEmpty()) return v.trim();
            }
            return "";
        }

        public String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** The signed-in user; answers 401 when the token is missing or unknown (or was logged out). */
        public Store.User me() {
            Store.User u = server.store.userByToken(token());
            if (u == null) throw new HttpError(401, "Unauthenticated.");
            return u;
        }

        /** The signed-in user or null, for endpoints that also answer anonymous callers. */
        public Store.User meOrNull() {
            return server.store.userByToken(token());
        }
    }

    public static String urlDecode(String s) {
        if (s == null) return "";
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
