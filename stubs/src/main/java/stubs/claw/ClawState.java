// Stand-in for the claw app's game server, not the real service: its in-memory store, started from stubs/claw/seed.json.
package stubs.claw;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Records are fastjson objects holding the field names the app reads. Users carry their coins
 * (balance), points (integral), draw count (goddess_num), address, messages and coin log; tokens map to
 * user ids (a new login ends the user's earlier session). Times are Unix seconds on the server's clock,
 * which advance() can move on.
 */
class ClawState {
    final JSONObject seed = load();
    final JSONArray users = new JSONArray();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, JSONObject> orders = new HashMap<>();
    final JSONArray dolls = new JSONArray(), bets = new JSONArray(), entries = new JSONArray(),
            rounds = new JSONArray(), exchanges = new JSONArray(), invites = new JSONArray(), plays = new JSONArray();
    final List<String> news = new ArrayList<>();
    final Random random = new Random(7);
    long clock;
    private int serial = 1000;

    ClawState() {
        long now = now();
        for (Object o : seed.getJSONArray("news")) news.add((String) o);
        // quiz times are given in minutes from the server's start
        for (Object o : seed.getJSONArray("quizzes")) {
            JSONObject q = (JSONObject) o;
            q.put("create_time", now - 86400);
            for (String k : new String[]{"start_time", "end_time", "start_winning_time"}) q.put(k, now + q.getLongValue(k) * 60);
        }
        for (Object o : seed.getJSONArray("goddess")) {
            ((JSONObject) o).put("class_id", 1);
            ((JSONObject) o).put("create_time", String.valueOf(now - 86400));
        }
        defaults("devices", "device_defaults");
        defaults("integral_goods", "goods_defaults");
        for (Object o : seed.getJSONArray("devices")) {
            JSONObject d = (JSONObject) o;
            d.put("doll_id", "d" + d.getString("deviceid"));
            d.put("thumb", "https://img.app.example/device/" + d.getString("deviceid") + ".png");
            d.put("channel_stream", "rtmp://live.app.example/claw/" + d.getString("deviceid"));
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            JSONArray won = (JSONArray) u.remove("dolls");
            users.add(u);
            fillUser(u);
            for (Object d : won) addDoll(u, device(String.valueOf(d)));
        }
    }

    private void defaults(String list, String defaults) {
        for (Object o : seed.getJSONArray(list))
            for (Map.Entry<String, Object> e : seed.getJSONObject(defaults).entrySet()) ((JSONObject) o).putIfAbsent(e.getKey(), e.getValue());
    }

    long now() {
        return System.currentTimeMillis() / 1000 + clock;
    }

    String next() {
        return String.valueOf(++serial);
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    // ---- users ----

    JSONObject userById(String id) {
        for (Object o : users) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        return null;
    }

    JSONObject userByToken(String token) {
        return token == null ? null : userById(tokens.get(token));
    }

    JSONObject userByMobile(String mobile) {
        for (Object o : users) if (mobile.equals(((JSONObject) o).getString("mobile"))) return (JSONObject) o;
        return null;
    }

    JSONObject userByOauth(String key) {
        for (Object o : users) if (((JSONObject) o).getJSONArray("oauth").contains(key)) return (JSONObject) o;
        return null;
    }

    JSONObject newUser(String name, String avatar) {
        JSONObject u = new JSONObject();
        u.put("id", next());
        u.put("user_nicename", name);
        u.put("avatar", avatar);
        u.put("balance", seed.getJSONObject("config").getIntValue("register_gold"));
        users.add(u);
        fillUser(u);
        message(u, "欢迎", "欢迎来到抓娃娃，注册赠送" + u.getIntValue("balance") + "金币");
        return u;
    }

    private void fillUser(JSONObject u) {
        for (String k : new String[]{"balance", "integral", "goddess_num"}) u.put(k, u.getIntValue(k));
        for (String k : new String[]{"oauth", "messages", "moneylog"}) if (!u.containsKey(k)) u.put(k, new JSONArray());
        if (u.getString("avatar") == null) u.put("avatar", seed.getJSONObject("config").getString("avatar"));
        u.put("signaling_key", "sig-" + u.getString("id"));
        u.put("invite_code", String.valueOf(100000 + u.getIntValue("id")));
        u.put("create_time", now());
    }

    /** A new session for the user; the earlier one ends. */
    String login(JSONObject u) {
        tokens.values().remove(u.getString("id"));
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + u.getString("id");
        tokens.put(token, u.getString("id"));
        return token;
    }

    /** The user as getUserInfo and the login answers show it. */
    JSONObject view(JSONObject u) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"id", "user_nicename", "avatar", "signaling_key", "mobile"}) v.put(k, u.getString(k));
        for (String k : new String[]{"balance", "integral", "goddess_num"}) v.put(k, String.valueOf(u.getIntValue(k)));
        int stored = 0;
        for (Object o : dolls) if (own(o, u) && ((JSONObject) o).getIntValue("state") == 0) stored++;
        v.put("not_token_num", String.valueOf(stored));
        return v;
    }

    static boolean own(Object record, JSONObject u) {
        return u.getString("id").equals(((JSONObject) record).getString("uid"));
    }

    /** Changes the coins and writes the coin log; too few coins fails with the given message. */
    void coins(JSONObject u, int delta, String memo, String tooFew) {
        if (u.getIntValue("balance") + delta < 0) throw new ClawServer.Fail(400, tooFew);
        if (delta == 0) return;
        u.put("balance", u.getIntValue("balance") + delta);
        JSONObject log = new JSONObject();
        log.put("memo", memo);
        log.put("log_time", date(now()));
        log.put("money", (delta > 0 ? "+" : "") + delta);
        u.getJSONArray("moneylog").add(0, log);
    }

    void message(JSONObject u, String title, String content) {
        JSONObject m = new JSONObject();
        m.put("id", next());
        m.put("read_status", "0");
        m.put("title", title);
        m.put("content", content);
        m.put("make_time", date(now()));
        u.getJSONArray("messages").add(0, m);
    }

    // ---- devices and won goods ----

    JSONObject device(String id) {
        for (Object o : seed.getJSONArray("devices")) if (((JSONObject) o).getString("deviceid").equals(id)) return (JSONObject) o;
        throw new ClawServer.Fail(400, "设备不存在");
    }

    /** The machine's player, while the round lasts. */
    JSONObject holder(JSONObject d) {
        return d.getLongValue("hold_until") > now() ? userById(d.getString("holder")) : null;
    }

    JSONObject addDoll(JSONObject u, JSONObject d) {
        JSONObject doll = new JSONObject();
        doll.put("id", next());
        doll.put("doll_id", doll.getString("id"));
        doll.put("uid", u.getString("id"));
        doll.put("device", d.getString("deviceid"));
        doll.put("name", d.getString("doll_name"));
        doll.put("img", d.getString("thumb"));
        doll.put("create_time", String.valueOf(now()));
        doll.put("play_time", date(now()));
        doll.put("exchange_balance", d.getString("exchange_price"));
        doll.put("exchange_price", d.getString("exchange_price"));
        doll.put("exchange_integral", d.getString("exchange_integral"));
        doll.put("exchange_balance_status", "1");
        doll.put("exchange_integral_status", "1");
        doll.put("remark", "");
        doll.put("remarks", "");
        doll.put("state", 0);
        dolls.add(doll);
        return doll;
    }

    /** Settles the user's open round on the machine. */
    void grabResult(String deviceId, String uid, boolean won) {
        JSONObject d = device(deviceId), u = userById(uid);
        if (u == null || !uid.equals(d.getString("holder"))) return;
        for (Object o : plays) {
            JSONObject p = (JSONObject) o;
            if (p.getString("id").equals(d.getString("match_id"))) p.put("is_winning", won ? "1" : "0");
        }
        if (won) {
            JSONObject line = new JSONObject();
            line.put("title", u.getString("user_nicename"));
            line.put("msg", "抓中了" + d.getString("doll_name"));
            if (!d.containsKey("msgs")) d.put("msgs", new JSONArray());
            d.getJSONArray("msgs").add(0, line);
            addDoll(u, d).put("seconds", Math.max(1, now() - d.getLongValue("round_start")));
            d.put("winning_num", d.getIntValue("winning_num") + 1);
            d.put("last_winner", uid);
            news.add(0, u.getString("user_nicename") + "抓中了" + d.getString("doll_name"));
            message(u, "恭喜抓中", "您在" + d.getString("channel_title") + "抓中了" + d.getString("doll_name") + "，已放入寄存中");
        }
        d.put("hold_until", 0);
        d.put("holder", "");
    }

    // ---- charge ----

    boolean payOrder(String orderId) {
        JSONObject order = orders.get(orderId);
        if (order == null || order.getBooleanValue("paid")) return false;
        order.put("paid", true);
        JSONObject u = userById(order.getString("uid")), p = order.getJSONObject("package");
        coins(u, p.getIntValue("diamond_num"), "充值", "");
        u.put("integral", u.getIntValue("integral") + p.getIntValue("integral"));
        message(u, "充值成功", "充值" + p.getString("money_num") + "元，获得" + p.getString("diamond_num") + "金币");
        return true;
    }

    // ---- paging ----

    static JSONArray page(List<?> all, int from, int size) {
        JSONArray out = new JSONArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }

    private static JSONObject load() {
        try (InputStream in = ClawState.class.getResourceAsStream("/stubs/claw/seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
