// Stand-in for the claw app's game server, not the real service: home lists, claw machines, rounds, won dolls and their delivery, rankings.
package stubs.claw;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.claw.AccountApi.check;
import static stubs.claw.AccountApi.config;
import static stubs.claw.AccountApi.st;
import static stubs.claw.ClawServer.data;
import static stubs.claw.ClawServer.info;
import static stubs.claw.ClawServer.msg;

/**
 * A round: connDeviceControl takes the price (none while bought unlimited time lasts) and holds the
 * machine for its player; the machine's report (ClawServer.grabResult, POST /Api/Device/grabResult, or
 * at endRecordVideo the device stand-in's setting, System property claw.catch "9" = caught) settles it;
 * a caught doll goes into the player's storage (getMyDollsList type 0), from where it is exchanged for
 * coins (type 1) or sent (type 2, to the saved address; postage in coins below pick_up_num dolls).
 */
class PlayApi {

    static JSONObject device(ClawServer.Req r) {
        return st().device(r.s("deviceid").isEmpty() ? r.s("device_id") : r.s("deviceid"));
    }

    static JSONObject row(JSONObject d) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"thumb", "channel_title", "deviceid", "price", "channel_stream", "winning_num", "is_flashsale"}) o.put(k, d.getString(k));
        o.put("winning_num", String.valueOf(d.getIntValue("winning_num")));
        o.put("channel_status", st().holder(d) != null ? "3" : d.getString("channel_status"));
        return o;
    }

    /** Seconds of bought unlimited play the user has left on the machine. */
    static long unlimited(JSONObject u, JSONObject d) {
        JSONObject until = u.getJSONObject("unlimited");
        return until == null ? 0 : Math.max(0, until.getLongValue(d.getString("deviceid")) - st().now());
    }

    static List<JSONObject> dolls(JSONObject u, String ids, int state) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st().dolls) {
            JSONObject d = (JSONObject) o;
            if (ClawState.own(d, u) && d.getIntValue("state") == state && ("," + ids + ",").contains("," + d.getString("id") + ",")) list.add(d);
        }
        return list;
    }

    /** Exchanges the dolls for their coins. */
    static void exchange(JSONObject u, List<JSONObject> list) {
        check(!list.isEmpty(), "请选择要兑换的娃娃");
        for (JSONObject d : list) {
            d.put("state", 1);
            st().coins(u, d.getIntValue("exchange_price"), "兑换娃娃:" + d.getString("name"), "");
        }
    }

    /** Sends the dolls to the user's address. */
    static void send(JSONObject u, List<JSONObject> list) {
        check(!list.isEmpty(), "请选择要提取的娃娃");
        check(u.getString("district_id") != null, "请先填写收货地址");
        JSONObject setting = config().getJSONObject("doll_setting");
        if (list.size() < setting.getIntValue("pick_up_num"))
            st().coins(u, -setting.getIntValue("postage"), "娃娃邮费", "金币不足，无法支付邮费");
        for (JSONObject d : list) {
            d.put("state", 2);
            d.put("pick_up_status", "1");
            d.put("delivery_status", "1");
        }
        st().message(u, "申请发货成功", list.size() + "个娃娃将寄往" + u.getString("delivery_addr"));
    }

    static void register(Map<String, ClawServer.Handler> t) {
        // home
        t.put("/Api/SiSi/getBanner", r -> {
            JSONArray list = new JSONArray();
            for (Object o : st().seed.getJSONArray("banners")) if (((JSONObject) o).getString("pos").equals(r.s("pos"))) list.add(o);
            return data(list);
        });
        t.put("/Api/SiSi/clickBanner", r -> msg("ok"));
        t.put("/Api/SiSi/getIndexDollInfo", r -> data(ClawState.page(st().news, 0, 10)));
        t.put("/Api/SiSi/getDeviceCategory", r -> data(st().seed.getJSONArray("categories")));
        t.put("/Api/SiSi/getLive", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : st().seed.getJSONArray("devices")) {
                JSONObject d = (JSONObject) o;
                if (r.s("cid").isEmpty() || r.s("cid").equals(d.getString("cid"))) list.add(row(d));
            }
            return info(ClawState.page(list, r.i("limit_begin", 0), r.i("limit_num", 10)));
        });

        // the room
        t.put("/Api/SiSi/enterGameRoom", r -> {
            JSONObject d = device(r), w = st().userById(d.getString("last_winner")), o = new JSONObject();
            if (w != null) {
                o.put("user_nicename", w.getString("user_nicename"));
                o.put("avatar", w.getString("avatar"));
                o.put("name", d.getString("doll_name"));
            }
            return data(o);
        });
        t.put("/Api/DevicePlay/getBarrage", r -> {
            JSONObject o = new JSONObject();
            o.put("channel_words", device(r).getString("channel_words"));
            return data(o);
        });
        t.put("/Api/SiSi/getChannelKey", r -> info("key-" + device(r).getString("deviceid") + "-" + r.user().getString("id")));
        t.put("/Api/SiSi/enterDeviceRoom", r -> {
            JSONObject d = device(r), h = st().holder(d), o = new JSONObject();
            o.put("channel_status", row(d).getString("channel_status"));
            // no price while the user's bought unlimited time on this machine lasts
            o.put("price", unlimited(r.user(), d) > 0 ? "0" : d.getString("price"));
            o.put("uid", h == null ? "" : h.getString("id"));
            o.put("user_nicename", h == null ? "" : h.getString("user_nicename"));
            o.put("avatar", h == null ? "" : h.getString("avatar"));
            o.put("match_id", h == null ? "" : d.getString("match_id"));
            o.put("doll_id", d.getString("doll_id"));
            JSONObject a = data(o);
            a.put("msg", d.containsKey("msgs") ? d.getJSONArray("msgs") : new JSONArray());
            return a;
        });
        t.put("/Api/SiSi/connDeviceControl", r -> {
            JSONObject u = r.user(), d = device(r), h = st().holder(d), o = new JSONObject(), a = new JSONObject();
            if (h != null && h != u) {
                a.put("status", "0");
                o.put("uid", h.getString("id"));
                o.put("avatar", h.getString("avatar"));
                o.put("user_nicename", h.getString("user_nicename"));
            } else {
                // the balance before the price: the app takes the price itself when the round starts
                o.put("balance", u.getString("balance"));
                st().coins(u, unlimited(u, d) > 0 ? 0 : -d.getIntValue("price"), "抓娃娃:" + d.getString("channel_title"), "金币不足，请先充值");
                d.put("holder", u.getString("id"));
                d.put("hold_until", st().now() + 60);
                d.put("round_start", st().now());
                d.put("match_id", st().next());
                o.put("match_id", d.getString("match_id"));
                JSONObject play = new JSONObject();
                play.put("id", d.getString("match_id"));
                play.put("uid", u.getString("id"));
                play.put("device", d.getString("deviceid"));
                play.put("name", d.getString("doll_name"));
                play.put("img", d.getString("thumb"));
                play.put("user_nicename", u.getString("user_nicename"));
                play.put("avatar", u.getString("avatar"));
                play.put("is_winning", "0");
                play.put("play_time", ClawState.date(st().now()));
                play.put("video", "");
                st().plays.add(0, play);
                a.put("status", "1");
            }
            a.put("data", o);
            return a;
        });
        t.put("/Api/SiSi/startRecordVideo", r -> {
            JSONObject u = r.user(), d = device(r), o = new JSONObject();
            if (st().holder(d) == u) d.put("hold_until", st().now() + 45);
            o.put("time", String.valueOf(unlimited(u, d)));
            return data(o);
        });
        t.put("/Api/SiSi/endRecordVideo", r -> {
            JSONObject u = r.user(), d = device(r);
            if (st().holder(d) == u) st().grabResult(d.getString("deviceid"), u.getString("id"), "9".equals(System.getProperty("claw.catch")));
            return msg("ok");
        });
        t.put("/Api/Device/grabResult", r -> {
            st().grabResult(device(r).getString("deviceid"), r.s("uid"), "9".equals(r.s("result")));
            return msg("ok");
        });
        t.put("/Api/DevicePlay/confirmCloseTime", r -> {
            JSONObject d = device(r);
            if (st().holder(d) == r.user()) d.put("hold_until", 0);
            return msg("ok");
        });
        t.put("/Api/DevicePlay/getActivitySetting", r -> {
            JSONObject u = r.user(), d = device(r), o = new JSONObject();
            o.put("type", "1");
            o.put("fee", d.getString("fee"));
            o.put("times", d.getString("times"));
            o.put("playtime", d.getString("playtime"));
            o.put("user_status", unlimited(u, d) > 0 ? "2" : "0");
            return data(o);
        });
        t.put("/Api/DevicePlay/buyPlayTime", r -> {
            JSONObject u = r.user(), d = device(r);
            st().coins(u, -d.getIntValue("fee"), "购买无限抓", "金币不足，请先充值");
            if (u.getJSONObject("unlimited") == null) u.put("unlimited", new JSONObject());
            u.getJSONObject("unlimited").put(d.getString("deviceid"), st().now() + unlimited(u, d) + d.getLongValue("playtime"));
            return msg("购买成功");
        });
        t.put("/Api/DevicePlay/updatePlayLogVideoInfo", r -> {
            JSONObject u = r.user();
            for (Object o : st().plays) {
                JSONObject p = (JSONObject) o;
                if (ClawState.own(p, u) && (r.s("play_id").isEmpty() || r.s("play_id").equals(p.getString("id")))) {
                    p.put("video", r.s("url"));
                    break;
                }
            }
            return msg("ok");
        });
        t.put("/Api/DevicePlay/getPlayLog", r -> {
            // the rounds of a machine (device_id), of a player (uid) or else of the session's user
            boolean byDevice = !r.s("device_id").isEmpty() || !r.s("deviceid").isEmpty();
            String key = byDevice ? "device" : "uid", value = byDevice ? device(r).getString("deviceid") : r.s("uid").isEmpty() ? r.user().getString("id") : r.s("uid");
            List<Object> list = new ArrayList<>();
            for (Object o : st().plays)
                if (((JSONObject) o).getString(key).equals(value) && (r.s("is_winning").isEmpty() || r.s("is_winning").equals(((JSONObject) o).getString("is_winning")))) list.add(o);
            return data(ClawState.page(list, r.i("limit_begin", 0), r.i("limit_num", 10)));
        });
        t.put("/Api/User/getOtherUserInfo", r -> {
            JSONObject u = r.user("uid"), o = new JSONObject();
            o.put("user_nicename", u.getString("user_nicename"));
            o.put("avatar", u.getString("avatar"));
            o.put("winning_num", String.valueOf(GameApi.mine(st().dolls, u).size()));
            return data(o);
        });

        // won dolls
        t.put("/Api/PlayOrder/getMyDollsList", r -> {
            JSONObject u = r.user();
            List<Object> list = new ArrayList<>();
            for (Object o : st().dolls) if (ClawState.own(o, u) && ((JSONObject) o).getString("state").equals(r.s("type"))) list.add(o);
            int size = r.i("size", 10);
            return data(ClawState.page(list, (r.i("page", 1) - 1) * size, size));
        });
        t.put("/Api/SiSi/getNotTakenWawaByUid", r -> {
            JSONObject u = r.user();
            List<Object> list = new ArrayList<>();
            for (Object o : st().dolls) {
                JSONObject d = (JSONObject) o;
                if (ClawState.own(d, u) && d.getIntValue("state") == 0) list.add(d);
            }
            return info(ClawState.page(list, r.i("limit_begin", 0), r.i("limit_num", 10)));
        });
        t.put("/Api/PlayOrder/exchangePickUpGoods", r -> {
            JSONObject u = r.user();
            List<JSONObject> list = dolls(u, r.s("id"), 0);
            check(!list.isEmpty(), "请选择要提取的娃娃");
            if ("2".equals(r.s("type"))) send(u, list);
            return msg("2".equals(r.s("type")) ? "已申请发货" : "请确认收货信息");
        });
        t.put("/Api/SiSi/applyPostWawa", r -> {
            JSONObject u = r.user();
            List<JSONObject> list = dolls(u, r.s("doll_id"), 0);
            if ("1".equals(r.s("type"))) send(u, list);
            else exchange(u, list);
            JSONObject a = msg("1".equals(r.s("type")) ? "已申请发货" : "兑换成功");
            a.put("balance", u.getString("balance"));
            return a;
        });
        t.put("/Api/PlayOrder/dollExchangeOther", r -> {
            JSONObject u = r.user();
            exchange(u, dolls(u, r.s("id"), 0));
            return msg("兑换成功，金币已到账");
        });
        t.put("/Api/PlayOrder/getDollSetting", r -> {
            r.user();
            return data(config().getJSONObject("doll_setting"));
        });

        // rankings: most dolls caught, fastest catch (seconds)
        ClawServer.Handler rank = r -> {
            JSONObject me = r.user(), mine = null;
            boolean fastest = r.path.endsWith("getTheFastestList");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : st().users) {
                JSONObject u = (JSONObject) o, row = new JSONObject();
                long count = 0;
                for (Object x : st().dolls) {
                    long s = ((JSONObject) x).getLongValue("seconds");
                    if (ClawState.own(x, u)) count = !fastest ? count + 1 : s > 0 && (count == 0 || s < count) ? s : count;
                }
                row.put("uid", u.getString("id"));
                row.put("avatar", u.getString("avatar"));
                row.put("user_nicename", u.getString("user_nicename"));
                row.put("count", String.valueOf(count));
                row.put("desc", "未上榜");
                if (count > 0) list.add(row);
                if (u == me) mine = row;
            }
            list.sort((a, b) -> fastest ? Long.compare(a.getLongValue("count"), b.getLongValue("count")) : Long.compare(b.getLongValue("count"), a.getLongValue("count")));
            for (int i = 0; i < list.size(); i++) list.get(i).put("desc", "第" + (i + 1) + "名");
            JSONObject o = new JSONObject();
            o.put("list", ClawState.page(list, 0, 20));
            o.put("info", mine);
            return data(o);
        };
        t.put("/Api/RankingList/getTheMostList", rank);
        t.put("/Api/RankingList/getTheFastestList", rank);
    }
}
