// Stand-in for the claw app's game server, not the real service: a small HTTP server on 127.0.0.1 that answers every path the app posts.
package stubs.claw;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * The app's Api sends form POSTs here when the System property claw.server holds this server's base
 * URL; the original host comes in the header X-Original-Host and the session token in the form field
 * "token" or the header "token". Paths are matched with repeated slashes folded ("//Api" = "/Api").
 * Every answer is a JSON envelope: code 200 with the fields the callers read (data, info, token,
 * descrp, ...), or a failure code (400 refused, 504 session expired, 404 unknown path or host) with
 * the message in descrp. The state (ClawState) lives in memory and starts from
 * stubs/claw/seed.json (accounts 13800138000 and 13900139000, password 123456, ids 1 and 2, the
 * second with WeChat bound as share.account xiaohong); reset() starts it over. The static setters below stand for what no
 * request of the app does: an SMS arriving, time passing, a payment notice, a session expiring, a
 * machine reporting.
 */
public class ClawServer {

    /** A failure answer: code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its host, path, form fields and header token. */
    public static class Req {
        public final String host, path;
        final Map<String, String> params;
        final String headerToken;

        Req(String host, String path, Map<String, String> params, String headerToken) {
            this.host = host;
            this.path = path;
            this.params = params;
            this.headerToken = headerToken;
        }

        /** The field's text, "" when absent. */
        public String s(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The session's user; no or an unknown token answers 504. */
        public JSONObject user() {
            String token = s("token").isEmpty() ? headerToken : s("token");
            JSONObject u = state.userByToken(token);
            if (u == null) throw new Fail(504, "登录已过期，请重新登录");
            return u;
        }

        /** The user named by the given id field. */
        public JSONObject user(String idField) {
            JSONObject u = state.userById(s(idField));
            if (u == null) throw new Fail(400, "用户不存在");
            return u;
        }
    }

    public interface Handler {
        JSONObject handle(Req r);
    }

    static final Set<String> HOSTS = new HashSet<>(Arrays.asList("www.app-server.example", "www.app.example",
            "app.example", "www.api.example", "www.shop.example", "www.chargeapp.example", "api.example",
            "www.liveapp.example", "www.quiz-server.example", "service.example", "www.rankservice.example",
            "www.app-host.example", "127.0.0.1"));
    static final Map<String, Handler> PATHS = new HashMap<>();
    static ClawState state = new ClawState();
    private static HttpServer server;
    private static String base;

    static {
        AccountApi.register(PATHS);
        PlayApi.register(PATHS);
        GameApi.register(PATHS);
    }

    /** Starts the server once, sets System property claw.server to its base URL and returns it. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", ClawServer::serve);
            server.setExecutor(Executors.newSingleThreadExecutor(job -> {
                Thread thread = new Thread(job, "claw-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("claw.server", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        System.clearProperty("claw.server");
    }

    /** Drops everything users did: the state starts again from the seed data. */
    public static synchronized void reset() {
        state = new ClawState();
    }

    // ---- settings a run or test may give ----

    /** The last verification code sent to this mobile number (the stand-in sends no SMS). */
    public static synchronized String smsCode(String mobile) {
        return state.sms.get(mobile);
    }

    /** Moves the server's clock on (quizzes open, close and are settled by it). */
    public static synchronized void advance(long seconds) {
        state.clock += seconds;
    }

    /** Payment provider's notice: the order is paid, its coins and points are credited. */
    public static synchronized boolean payOrder(String orderId) {
        return state.payOrder(orderId);
    }

    /** An operator's grant: the coins with a coin log line, and a message telling the user. */
    public static synchronized void grant(String uid, int coins, String memo) {
        state.coins(state.userById(uid), coins, memo, "");
        state.message(state.userById(uid), memo, "获得" + coins + "金币");
    }

    /** Publishes a new app version (the seed's is the app's own 1.0.4): older apps are then offered its package. */
    public static synchronized void publishVersion(String verNum) {
        state.seed.getJSONObject("config").getJSONObject("version").put("ver_num", verNum);
    }

    /** A new session for the user with this id (as a login gives), its token; null for no such user. */
    public static synchronized String session(String uid) {
        return state.userById(uid) == null ? null : state.login(state.userById(uid));
    }

    /** A session ends as if it expired: later requests with this token answer 504. */
    public static synchronized void expire(String token) {
        state.tokens.remove(token);
    }

    /** A streamer goes live on the platform: a new room at the end of this channel's list; its room id. */
    public static synchronized int openLiveRoom(String type, String nickname) {
        JSONObject room = new JSONObject();
        room.put("roomId", 900001 + state.seed.getJSONArray("live_rooms").size());
        room.put("type", type);
        room.put("roomSource", 1);
        room.put("screenType", 1);
        room.put("liveStatus", "1");
        room.put("nickname", nickname);
        state.seed.getJSONArray("live_rooms").add(room);
        return room.getIntValue("roomId");
    }

    /** The claw machine's report of a round (also reachable as POST /Api/Device/grabResult). */
    public static synchronized void grabResult(String deviceId, String uid, boolean won) {
        state.grabResult(deviceId, uid, won);
    }

    // ---- HTTP ----

    private static void serve(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("X-Original-Host");
        JSONObject answer;
        try {
            // the raw target: "//Api/..." would otherwise be read as a host named Api
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            String path = URLDecoder.decode(target[0], "UTF-8").replaceAll("/+", "/");
            Map<String, String> params = new HashMap<>();
            if (target.length > 1) parse(target[1], params);
            parse(read(ex.getRequestBody()), params);
            answer = answer(new Req(host == null ? "127.0.0.1" : host, path, params, ex.getRequestHeaders().getFirst("token")));
        } catch (IllegalArgumentException e) {
            answer = fail(400, "请求格式错误");
        }
        byte[] body = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer.getIntValue("code") == 404 ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static JSONObject answer(Req r) {
        Handler h = HOSTS.contains(r.host) ? PATHS.get(r.path) : null;
        if (h == null) return fail(404, "接口不存在");
        try {
            synchronized (ClawServer.class) {
                JSONObject a = h.handle(r);
                if (!a.containsKey("code")) a.put("code", 200);
                if (!a.containsKey("descrp")) a.put("descrp", "成功");
                return a;
            }
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return fail(500, "服务器错误");
        }
    }

    // ---- answer helpers for the handlers ----

    static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("descrp", msg);
        return o;
    }

    static JSONObject data(Object data) {
        JSONObject o = new JSONObject();
        o.put("data", data);
        return o;
    }

    static JSONObject info(Object info) {
        JSONObject o = new JSONObject();
        o.put("info", info);
        return o;
    }

    static JSONObject msg(String descrp) {
        JSONObject o = new JSONObject();
        o.put("descrp", descrp);
        return o;
    }

    private static void parse(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
