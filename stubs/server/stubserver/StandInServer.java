/*
 * Stand-in for the shop's backend, which can't be had (see the README). Not the real service.
 *
 * A small HTTP server on 127.0.0.1 (com.sun.net.httpserver and Gson) that answers every endpoint
 * the app calls (network/API.java) in the app's envelope
 *   {"status": "SUCCEED" | "FAILED", "result": ..., "errorMessage": ..., "errorCode": ...};
 * paged lists come as {total, records, current, size, pages} inside "result", paged by the
 * page/limit or pageNum/pageSize the app sends. Business errors come as HTTP 200 with status
 * "FAILED" and the errorMessage the app shows. The endpoints are in Shop.java, one section per
 * area; an uploaded image is kept in a temporary folder and served back at /uploads/NAME.
 *
 * State: read at start from stubs/server/stubserver/data.json (two stores, a normal one and a
 * "periphery" one, with their orders, bills, goods, hours, printers, supplies, coupons...), then
 * kept in memory and changed by the requests; nothing is written back. Times in the data file
 * written "now-25m", "day-1d" (a date) or "ms-10m" (epoch millis) count from the start.
 *
 * Sign-in: POST /admin/new/sms/store makes a random 6-digit code for the mobile, prints
 * "SMS code for MOBILE: 123456" and keeps it (tests: lastSmsCode(mobile)); POST
 * /auth/oauth/store/mobile accepts that code once and answers the raw OAuth map with a new token.
 * Every other call needs "Authorization: Bearer TOKEN" (else HTTP 401, errorCode SYS.0006); the
 * errorMessage of that 401, and of a 500, is the error itself as JSON text ({status, errorMessage,
 * errorCode}), which the app's 401 and 500 handlers parse again (HomePresenterImpl, fomartErrorMsg);
 * the token tells which store is asking. Login numbers in data.json: 13800000001 (normal store),
 * 13800000002 (periphery store).
 *
 * Standalone, from the project root:
 *              javac -cp GSON_JAR -d /tmp/stand-in stubs/server/stubserver/*.java
 *              java -cp GSON_JAR:/tmp/stand-in stubserver.StandInServer 8080 [data.json]
 * In-process:  HttpServer s = StandInServer.start(0); int port = s.getAddress().getPort(); ...
 *              s.stop(0). The app reaches it with -Ddeakea.api.url=http://127.0.0.1:PORT
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final String DEFAULT_DATA = "stubs/server/stubserver/data.json";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static final Object LOCK = new Object();
    static JsonObject data;
    static Path uploads;

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts on the port (0 picks a free one) with fresh state from the default data file. */
    public static HttpServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stubserver.data", DEFAULT_DATA)));
    }

    public static HttpServer start(int port, Path dataFile) throws IOException {
        synchronized (LOCK) {
            data = relativeTimes(JsonParser.parseString(read(dataFile))).getAsJsonObject();
            Shop.prepare(data);
            TOKENS.clear();
            SMS.clear();
            uploads = Files.createTempDirectory("stand-in-uploads");
            if (ROUTES.isEmpty()) Shop.routes();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /** The code last sent to this mobile and not yet used, or null. */
    public static String lastSmsCode(String mobile) {
        return SMS.get(mobile);
    }

    /** Print jobs the cloud printers received, as "store/printer/what", oldest first. */
    public static List<String> printJobs() {
        synchronized (LOCK) {
            return Shop.printJobs();
        }
    }

    /** A copy of the state kept for the store with this id, as the app's requests left it. */
    public static JsonObject store(String storeId) {
        synchronized (LOCK) {
            return Shop.store(storeId).deepCopy();
        }
    }

    private static String read(Path file) throws IOException {
        if (Files.exists(file)) return Files.readString(file);
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IOException("stand-in data file not found: " + file.toAbsolutePath());
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static final Pattern RELATIVE = Pattern.compile("(now|day|ms)(?:([+-])(\\d+)([mhd]))?");

    /** Replaces "now-25m", "day-1d", "ms-10m" and the like in the data with times from now. */
    private static JsonElement relativeTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(relativeTimes(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, relativeTimes(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (!m.matches()) return e;
            long minutes = m.group(2) == null ? 0 : Long.parseLong(m.group(3))
                    * (m.group(4).equals("d") ? 1440 : m.group(4).equals("h") ? 60 : 1) * (m.group(2).equals("-") ? -1 : 1);
            LocalDateTime t = LocalDateTime.now().plusMinutes(minutes);
            switch (m.group(1)) {
                case "day": return new JsonPrimitive(t.format(DAY));
                case "ms": return new JsonPrimitive(t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                default: return new JsonPrimitive(t.format(TIME));
            }
        }
        return e;
    }

    // ---- sign-in ----

    static String sendSms(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        SMS.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return "验证码已发送";
    }

    /** Takes the code sent to the mobile if it matches; a code works once. */
    static boolean useSms(String mobile, String code) {
        return code != null && !code.isEmpty() && SMS.remove(mobile, code);
    }

    static String newToken(String storeId) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, storeId);
        return token;
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern path, boolean open, Handler handler) {
    }

    /** An endpoint that needs the store's token. */
    static void on(String method, String path, Handler h) {
        ROUTES.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), false, h));
    }

    /** An endpoint open before sign-in. */
    static void open(String method, String path, Handler h) {
        ROUTES.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), true, h));
    }

    /** A failure answered in the envelope; the message is what the app shows. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final String code;

        Fail(String message) {
            this(200, "BIZ.0001", message);
        }

        Fail(int http, String code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    /** An answer sent as it is, outside the envelope. */
    record Raw(int http, String type, byte[] body) {
        static Raw json(int http, Object o) {
            return new Raw(http, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class Req {
        final String method, path, host;
        final Map<String, String> query = new HashMap<>();
        final List<String> vars = new ArrayList<>();
        JsonObject body = new JsonObject();
        String fileName;
        byte[] file;
        JsonObject store;

        Req(HttpExchange ex) {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            host = ex.getRequestHeaders().getFirst("Host");
            form(ex.getRequestURI().getRawQuery());
        }

        void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        String q(String key) {
            String v = query.get(key);
            if (v == null && body.has(key) && body.get(key).isJsonPrimitive()) v = body.get(key).getAsString();
            return v == null ? "" : v;
        }

        /** The first of the keys given as a whole number, else the default. */
        int num(int def, String... keys) {
            for (String k : keys) {
                try {
                    if (!q(k).isEmpty()) return Integer.parseInt(q(k));
                } catch (NumberFormatException ignored) {
                    // falls through to the next key
                }
            }
            return def;
        }

        String var(int i) {
            return vars.get(i);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange ex) throws IOException {
        int http = 200;
        Object answer;
        try {
            Req r = new Req(ex);
            byte[] in = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(r, in, type);
            else if (type.startsWith("application/x-www-form-urlencoded")) r.form(new String(in, StandardCharsets.UTF_8));
            else if (in.length > 0) {
                JsonElement body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (body.isJsonObject()) r.body = body.getAsJsonObject();
            }
            Route route = null;
            for (Route candidate : ROUTES) {
                Matcher m = candidate.path.matcher(r.path);
                if (candidate.method.equals(r.method) && m.matches()) {
                    route = candidate;
                    for (int i = 1; i <= m.groupCount(); i++) r.vars.add(decode(m.group(i)));
                    break;
                }
            }
            if (route == null) throw new Fail(404, "SYS.0404", "接口不存在：" + r.method + " " + r.path);
            Object result;
            synchronized (LOCK) {
                if (!route.open) r.store = storeOf(ex.getRequestHeaders().getFirst("Authorization"));
                result = route.handler.handle(r);
            }
            if (result instanceof Raw raw) {
                send(ex, raw.http, raw.type, raw.body);
                return;
            }
            answer = envelope("SUCCEED", result, null, null);
        } catch (Fail f) {
            http = f.http;
            answer = envelope("FAILED", null, f.getMessage(), f.code);
        } catch (Exception e) {
            e.printStackTrace();
            http = 500;
            answer = envelope("FAILED", null, GSON.toJson(envelope("FAILED", null, "服务器内部错误", "SYS.0500")), "SYS.0500");
        }
        send(ex, http, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(String status, Object result, String message, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("result", GSON.toJsonTree(result));
        o.addProperty("errorMessage", message);
        o.addProperty("errorCode", code);
        return o;
    }

    private static JsonObject storeOf(String authorization) {
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
        String storeId = TOKENS.get(token);
        if (storeId == null)
            throw new Fail(401, "SYS.0006", GSON.toJson(envelope("FAILED", null, "登录已失效，请重新登录", "SYS.0006")));
        return Shop.store(storeId);
    }

    private static void send(HttpExchange ex, int http, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(http, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Keeps the part named "file" of a multipart body. */
    private static void multipart(Req r, byte[] in, String type) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(in, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(boundary); start >= 0; ) {
            int next = text.indexOf(boundary, start + boundary.length());
            if (next < 0) break;
            String part = text.substring(start + boundary.length(), next);
            int split = part.indexOf("\r\n\r\n");
            String head = split < 0 ? "" : part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find() && name.group(1).equals("file")) {
                r.fileName = file.find() ? new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "file";
                r.file = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
            start = next;
        }
    }
}
