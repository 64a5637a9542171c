// Stands in for the app's dispatch back end (a server that can't be had here): a loopback HTTP
// server that answers the ApiService endpoints from state kept in memory, seeded from seed.json.
package dispatchstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Start with {@link #start()}, point the app at {@link #url()} (system property
 * sureEcosystem.endpoint) and {@link #stop()} after the test. {@link #table} hands out the live
 * state, so a test can read what the server now holds or change it (e.g. end a session).
 */
public class DispatchServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    final JsonObject db;
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();
    /** Paths whose replies carry statusCode, so a blocked vendor or user gets the 801 answer there. */
    private final List<String> blockable = new ArrayList<>();
    private final Map<String, List<JsonObject>> calls = new HashMap<>();

    private DispatchServer(JsonObject seed) throws IOException {
        db = seed;
        new AccountApi(this);
        new EventApi(this);
        new UnitApi(this);
        new ServiceRequestApi(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static DispatchServer start() {
        try (InputStream in = DispatchServer.class.getResourceAsStream("/dispatchstub/seed.json")) {
            return new DispatchServer(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The live rows of a table (created empty when absent). */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** First row of the table whose key holds the value (numbers compared as text), or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            if (s(e.getAsJsonObject(), key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Request bodies received on a path such as "/api/vmEvent/updateStatus", oldest first. */
    public synchronized List<JsonObject> calls(String path) {
        return calls.getOrDefault(path, new ArrayList<>());
    }

    void on(String path, Function<JsonObject, JsonObject> handler) {
        routes.put(path, handler);
    }

    void onBlockable(String path, Function<JsonObject, JsonObject> handler) {
        on(path, handler);
        blockable.add(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // An endpoint with a base path in front of /api still reaches the handler.
        int api = path.indexOf("/api/");
        if (api > 0) path = path.substring(api);
        int code = 200;
        String out;
        synchronized (this) {
            Function<JsonObject, JsonObject> handler = routes.get(path);
            if (handler == null) {
                code = 404;
                out = "{\"errorMessage\":\"Unknown path " + path + "\"}";
            } else {
                JsonObject body;
                try (InputStream in = ex.getRequestBody()) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                }
                calls.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
                String blockedMessage = blockable.contains(path) ? blockedMessage(body) : null;
                JsonObject reply;
                if (blockedMessage != null) {
                    reply = fail(blockedMessage);
                    reply.addProperty("statusCode", 801);
                } else {
                    reply = handler.apply(body);
                }
                out = GSON.toJson(reply);
            }
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The message of the blocked vendor or user a request names (by user, vendor or event), else null. */
    private String blockedMessage(JsonObject body) {
        JsonObject vendor = null, user = user(s(body, "userId"));
        if (user != null && b(user, "blocked")) return s(user, "blockedMessage");
        if (user != null) vendor = vendor(s(user, "vendorCode"));
        for (String key : new String[]{"vendorId", "vendorCode", "serviceProviderCode"}) {
            if (vendor == null && !s(body, key).isEmpty()) vendor = vendor(s(body, key));
        }
        JsonObject event = event(s(body, "eventNo"));
        if (vendor == null && event != null) vendor = vendor(s(event, "vendorCode"));
        return vendor != null && b(vendor, "blocked") ? s(vendor, "blockedMessage") : null;
    }

    // ---- lookups shared by the API classes ----

    JsonObject user(String userId) {
        return userId.isEmpty() || userId.equals("0") ? null : find("users", "userId", userId);
    }

    JsonObject vendor(String code) {
        return code.isEmpty() ? null : find("vendors", "code", code);
    }

    JsonObject event(String eventNo) {
        return eventNo.isEmpty() ? null : find("events", "eventNo", eventNo);
    }

    JsonObject customer(String customerId) {
        return customerId.isEmpty() ? null : find("customers", "customerId", customerId);
    }

    JsonObject unit(String unitNo) {
        return unitNo.isEmpty() ? null : find("units", "unitNo", unitNo);
    }

    /** Rows of a table whose key holds the value. */
    List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (s(e.getAsJsonObject(), key).equalsIgnoreCase(value)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** One more than the highest number held under key, at least first. */
    int nextId(String table, String key, int first) {
        int next = first;
        for (JsonElement e : table(table)) {
            try {
                next = Math.max(next, Integer.parseInt(s(e.getAsJsonObject(), key)) + 1);
            } catch (NumberFormatException ignored) {
                // a non-numeric id takes no part in numbering
            }
        }
        return next;
    }

    // ---- JSON helpers ----

    /** The value as text; "" when absent or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        try {
            return Integer.parseInt(s(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True for JSON true and for the text "true" in any case. */
    static boolean b(JsonObject o, String key) {
        return s(o, key).equalsIgnoreCase("true");
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsString());
        return list;
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equalsIgnoreCase(value)) return true;
        }
        return false;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.addProperty("errorMessage", "");
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", false);
        o.addProperty("errorMessage", message);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date());
    }
}
