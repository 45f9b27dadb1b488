// Stand-in for the claw app's game server, not the real service: quiz betting, the lucky draw, the points mall and the live room lists.
package stubs.claw;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.claw.AccountApi.check;
import static stubs.claw.AccountApi.config;
import static stubs.claw.AccountApi.st;
import static stubs.claw.ClawServer.data;
import static stubs.claw.ClawServer.msg;

/**
 * Quiz: a quiz takes bets between start_time and end_time and is settled at start_winning_time by
 * the server's rule: the answer with the least gold staked wins, and its bets are paid gold x odds
 * (all gold / that answer's gold). Lucky draw: each entry costs play_gold coins; when a round has
 * match_people_num entries it is drawn (winner: entry number (sum of the entries' times) mod entries)
 * and the next round opens, up to the product's stock of rounds; then it is full.
 */
class GameApi {

    static JSONObject find(String list, String key, String value) {
        for (Object o : st().seed.getJSONArray(list)) if (((JSONObject) o).getString(key).equals(value)) return (JSONObject) o;
        throw new ClawServer.Fail(400, "内容不存在");
    }

    // ---- quiz ----

    static String isStart(JSONObject q) {
        long now = st().now();
        if ("1".equals(q.getString("stop"))) return "stop";
        if (now < q.getLongValue("start_time")) return "wait";
        if (now < q.getLongValue("end_time")) return "start";
        return now < q.getLongValue("start_winning_time") ? "close" : "success_winning";
    }

    static int pool(JSONObject q) {
        int all = 0;
        for (Object a : q.getJSONArray("answers")) all += ((JSONObject) a).getIntValue("total_gold");
        return all;
    }

    static double odds(JSONObject q, JSONObject a) {
        return a.getIntValue("total_gold") == 0 ? 0 : Math.floor(100.0 * pool(q) / a.getIntValue("total_gold")) / 100;
    }

    static JSONObject quiz(JSONObject q) {
        String state = isStart(q);
        if ("success_winning".equals(state) && !q.containsKey("correct")) settle(q);
        JSONObject o = new JSONObject();
        for (String k : new String[]{"mid", "title", "winning_basis", "ishot", "sort", "create_time", "start_time", "end_time", "start_winning_time"}) o.put(k, q.getString(k));
        o.put("isStart", state);
        o.put("status", String.valueOf(java.util.Arrays.asList("wait", "start", "close", "success_winning", "stop").indexOf(state)));
        JSONArray answers = new JSONArray();
        for (Object x : q.getJSONArray("answers")) {
            JSONObject a = (JSONObject) x, v = new JSONObject();
            for (String k : new String[]{"aid", "sort", "answer"}) v.put(k, a.getString(k));
            v.put("mid", q.getString("mid"));
            v.put("create_time", q.getString("create_time"));
            v.put("total_gold", String.valueOf(a.getIntValue("total_gold")));
            v.put("all_total_gold", String.valueOf(pool(q)));
            v.put("is_correct_answer", a.getString("aid").equals(q.getString("correct")) ? "1" : "0");
            v.put("odds", String.format("%.2f", odds(q, a)));
            answers.add(v);
        }
        o.put("answers", answers);
        return o;
    }

    static void settle(JSONObject q) {
        JSONObject win = null;
        for (Object x : q.getJSONArray("answers")) {
            JSONObject a = (JSONObject) x;
            if (win == null || a.getIntValue("total_gold") < win.getIntValue("total_gold")) win = a;
        }
        q.put("correct", win.getString("aid"));
        double odds = odds(q, win);
        for (Object o : st().bets) {
            JSONObject b = (JSONObject) o;
            if (!b.getString("mid").equals(q.getString("mid"))) continue;
            boolean won = b.getString("aid").equals(win.getString("aid"));
            int award = won ? (int) (b.getIntValue("gold") * odds) : 0;
            b.put("is_winning", won ? "1" : "0");
            b.put("is_award_gold", won ? "1" : "0");
            b.put("award_gold", String.valueOf(award));
            b.put("odds", String.format("%.2f", odds));
            if (won) {
                JSONObject u = st().userById(b.getString("uid"));
                st().coins(u, award, "竞猜中奖:" + q.getString("title"), "");
                st().message(u, "竞猜中奖", q.getString("title") + "猜中了，获得" + award + "金币");
            }
        }
    }

    static List<JSONObject> quizzes() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st().seed.getJSONArray("quizzes")) list.add(quiz((JSONObject) o));
        list.sort((a, b) -> a.getIntValue("sort") - b.getIntValue("sort"));
        return list;
    }

    // ---- lucky draw ----

    static JSONObject product(JSONObject p) {
        JSONObject o = new JSONObject(new LinkedHashMap<>(p));
        o.remove("stock");
        boolean open = p.getIntValue("class_id") <= p.getIntValue("stock");
        o.put("class_id", open ? p.getString("class_id") : "0");
        o.put("add_num", String.valueOf(entries(p).size()));
        o.put("match_people_num", p.getString("match_people_num"));
        o.put("update_time", String.valueOf(st().now()));
        return o;
    }

    /** The entries of the product's open round. */
    static List<JSONObject> entries(JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st().entries) {
            JSONObject e = (JSONObject) o;
            if (e.getString("goddess_pid").equals(p.getString("goddess_pid")) && e.getString("goddess_class_id").equals(p.getString("class_id"))) list.add(e);
        }
        return list;
    }

    /** Draws the full round: sets each entry's result and records the round. */
    static JSONObject draw(JSONObject p, List<JSONObject> round) {
        long sum = 0;
        for (JSONObject e : round) sum += e.getLongValue("create_time");
        JSONObject winner = round.get((int) (sum % round.size())), u = st().userById(winner.getString("uid"));
        for (JSONObject e : round) {
            e.put("iswinning", e == winner ? "1" : "0");
            e.put("is_winning_label", e == winner ? "中奖" : "未中奖");
        }
        JSONObject r = new JSONObject();
        r.put("class_id", p.getString("class_id"));
        r.put("goddess_pid", p.getString("goddess_pid"));
        r.put("allow_match_num", p.getString("match_people_num"));
        r.put("num", String.valueOf(round.size()));
        r.put("winning_uid", u.getString("id"));
        r.put("status", "1");
        r.put("create_time", String.valueOf(st().now()));
        r.put("user_login", u.getString("user_nicename"));
        r.put("avatar", u.getString("avatar"));
        r.put("name", p.getString("name"));
        st().rounds.add(0, r);
        st().message(u, "抽奖中奖", "您抽中了第" + p.getString("class_id") + "期的" + p.getString("name") + "，请填写收货地址");
        p.put("class_id", p.getIntValue("class_id") + 1);
        return winner;
    }

    // ---- points mall ----

    static List<Object> mine(JSONArray all, JSONObject u) {
        List<Object> list = new ArrayList<>();
        for (Object o : all) if (ClawState.own(o, u)) list.add(o);
        return list;
    }

    static JSONArray pageOf(List<?> list, ClawServer.Req r) {
        int size = r.i("size", 10);
        return ClawState.page(list, (r.i("page", 1) - 1) * size, size);
    }

    static void register(Map<String, ClawServer.Handler> t) {
        t.put("/Api/MatchGuess/getAddMathGoldDatas", r -> data(config().getJSONArray("bet_amounts")));
        ClawServer.Handler top = r -> {
            int all = 0;
            for (JSONObject q : quizzes()) if ("start".equals(q.getString("isStart"))) all += q.getJSONArray("answers").getJSONObject(0).getIntValue("all_total_gold");
            return data(String.valueOf(all));
        };
        t.put("/Api/MatchGuess/getMatchTopGold", top);
        t.put("/Api/MatchGuess/getMatchTopIntegral", top);
        t.put("/Api/MatchGuess/getMatchGuessRule", r -> data(config().getString("quiz_rule")));
        t.put("/Api/MatchGuess/getMatchGuessLists", r -> data(ClawState.page(quizzes(), r.i("limit_begin", 0), r.i("limit_num", 20))));
        t.put("/Api/MatchGuess/getMatchGuessByMid", r -> data(quiz(find("quizzes", "mid", r.s("mid")))));
        t.put("/Api/MatchGuess/addMath", r -> {
            JSONObject u = r.user("uid"), q = find("quizzes", "mid", r.s("mid")), answer = null;
            check("start".equals(isStart(q)), "当前竞猜不能下注");
            for (Object a : q.getJSONArray("answers")) if (((JSONObject) a).getString("aid").equals(r.s("aid"))) answer = (JSONObject) a;
            check(answer != null, "请选择竞猜选项");
            int gold = r.i("gold", 0);
            check(gold > 0, "请选择下注金额");
            st().coins(u, -gold, "竞猜下注:" + q.getString("title"), "金币不足，请先充值");
            answer.put("total_gold", answer.getIntValue("total_gold") + gold);
            JSONObject b = new JSONObject();
            b.put("logid", st().next());
            b.put("uid", u.getString("id"));
            b.put("mid", q.getString("mid"));
            b.put("aid", r.s("aid"));
            b.put("gold", String.valueOf(gold));
            b.put("create_time", String.valueOf(st().now()));
            b.put("is_winning", "0");
            b.put("is_award_gold", "0");
            b.put("award_gold", "0");
            b.put("odds", String.format("%.2f", odds(q, answer)));
            b.put("is_refund", "0");
            b.put("title", q.getString("title"));
            st().bets.add(0, b);
            return msg("下注成功");
        });
        t.put("/Api/MatchGuess/getMatchGuessWinningUsers", r -> {
            quiz(find("quizzes", "mid", r.s("mid")));
            JSONArray list = new JSONArray();
            for (Object o : st().bets) {
                JSONObject b = (JSONObject) o;
                if (!b.getString("mid").equals(r.s("mid")) || !"1".equals(b.getString("is_winning"))) continue;
                JSONObject u = st().userById(b.getString("uid")), w = new JSONObject(new LinkedHashMap<>(b));
                w.put("user_login", u.getString("user_nicename"));
                w.put("avatar", u.getString("avatar"));
                w.put("earn", b.getString("award_gold"));
                list.add(w);
            }
            return data(list);
        });
        t.put("/Api/MatchGuess/getMyMatchGuessSelectLog", r -> {
            quizzes();
            return data(ClawState.page(mine(st().bets, r.user()), r.i("limit_begin", 0), r.i("limit_num", 10)));
        });

        // lucky draw
        t.put("/Api/SiSi/getGoddessProducts", r -> {
            JSONArray list = new JSONArray();
            for (Object o : st().seed.getJSONArray("goddess")) list.add(product((JSONObject) o));
            return data(list);
        });
        t.put("/Api/SiSi/getGoddessProductByGoddesspid", r -> data(product(find("goddess", "goddess_pid", r.s("goddess_pid")))));
        t.put("/Api/SiSi/getGoddessRule", r -> data(config().getString("lucky_rule")));
        t.put("/Api/SiSi/getGoddessClassWinningInfo", r -> {
            JSONArray list = new JSONArray();
            for (Object o : st().rounds) list.add(((JSONObject) o).getString("user_login") + "抽中了" + ((JSONObject) o).getString("name"));
            list.addAll(config().getJSONArray("lucky_news"));
            return data(list);
        });
        t.put("/Api/SiSi/getNowGoddessClassMatchLogs", r -> {
            Map<String, JSONObject> byUser = new LinkedHashMap<>();
            for (JSONObject e : entries(find("goddess", "goddess_pid", r.s("goddess_pid")))) {
                JSONObject row = byUser.get(e.getString("uid"));
                if (row == null) {
                    JSONObject u = st().userById(e.getString("uid"));
                    byUser.put(e.getString("uid"), row = new JSONObject());
                    row.put("create_time", e.getString("create_time"));
                    row.put("user_login", u.getString("user_nicename"));
                    row.put("avatar", u.getString("avatar"));
                }
                row.put("count", String.valueOf(row.getIntValue("count") + 1));
            }
            return data(byUser.values());
        });
        t.put("/Api/SiSi/getHistoryGoddessClass", r -> {
            JSONArray list = new JSONArray();
            for (Object o : st().rounds) if (((JSONObject) o).getString("goddess_pid").equals(r.s("goddess_pid"))) list.add(o);
            return data(list);
        });
        t.put("/Api/SiSi/existsGoddessNumByUserId", r -> data(r.user("id").getString("balance")));
        t.put("/Api/SiSi/addGoddessMatch", r -> {
            JSONObject u = r.user("id"), p = find("goddess", "goddess_pid", r.s("goddess_pid"));
            check(p.getIntValue("class_id") <= p.getIntValue("stock"), "本期名额已满");
            if (u.getIntValue("balance") < p.getIntValue("play_gold")) return data("0");
            st().coins(u, -p.getIntValue("play_gold"), "参与抽奖:" + p.getString("name"), "");
            u.put("goddess_num", u.getIntValue("goddess_num") + 1);
            JSONObject e = new JSONObject();
            e.put("mlid", st().next());
            e.put("goddess_pid", p.getString("goddess_pid"));
            e.put("goddess_class_id", p.getString("class_id"));
            e.put("uid", u.getString("id"));
            e.put("iswinning", "0");
            e.put("create_time", String.valueOf(st().now()));
            e.put("odds", "1/" + p.getString("match_people_num"));
            e.put("name", p.getString("name"));
            e.put("goddess_num", p.getString("play_gold"));
            e.put("is_winning_label", "待开奖");
            st().entries.add(0, e);
            List<JSONObject> round = entries(p);
            if (round.size() < p.getIntValue("match_people_num")) return data("1");
            return data(draw(p, round) == e ? "3" : "2");
        });
        t.put("/Api/SiSi/getMyGoddessLog", r -> data(ClawState.page(mine(st().entries, r.user()), r.i("limit_begin", 0), r.i("limit_num", 10))));

        // points mall
        t.put("/Api/Integral/getIntegralGoodsList", r -> data(pageOf(st().seed.getJSONArray("integral_goods"), r)));
        t.put("/Api/Integral/getIntegralDetail", r -> data(find("integral_goods", "id", r.s("id"))));
        t.put("/Api/Integral/exchangeGoods", r -> {
            JSONObject u = r.user(), g = find("integral_goods", "id", r.s("id"));
            check(u.getString("district_id") != null, "请先填写收货地址");
            check(u.getIntValue("integral") >= g.getIntValue("goods_integral"), "积分不足");
            u.put("integral", u.getIntValue("integral") - g.getIntValue("goods_integral"));
            JSONObject x = new JSONObject();
            x.put("uid", u.getString("id"));
            x.put("goods_name", g.getString("goods_name"));
            x.put("goods_thumb", g.getString("goods_thumb"));
            x.put("integral", g.getString("goods_integral"));
            x.put("create_time", ClawState.date(st().now()));
            x.put("status_title", "待发货");
            st().exchanges.add(0, x);
            st().message(u, "兑换成功", g.getString("goods_name") + "将寄往" + u.getString("delivery_addr"));
            return msg("兑换成功");
        });
        t.put("/Api/Integral/getIntegralExchangeList", r -> data(pageOf(mine(st().exchanges, r.user()), r)));
        t.put("/Api/SiSi/getIntegralsChannel", r -> data(config().getJSONArray("integral_images")));

        // live rooms
        t.put("/Api/live/get_channels", r -> data(st().seed.getJSONArray("live_channels")));
        t.put("/Api/live/recommend_room", r -> {
            List<Object> list = new ArrayList<>();
            for (Object o : st().seed.getJSONArray("live_rooms")) if (((JSONObject) o).getBooleanValue("recommend")) list.add(o);
            JSONObject d = new JSONObject();
            d.put("roomList", ClawState.page(list, (r.i("page", 1) - 1) * r.i("limit", 10), r.i("limit", 10)));
            return data(d);
        });
        t.put("/Api/live/get_data", r -> {
            List<Object> list = new ArrayList<>();
            int live = 0;
            for (Object o : st().seed.getJSONArray("live_rooms")) {
                JSONObject room = (JSONObject) o;
                if (!room.getString("type").equals(r.s("type"))) continue;
                list.add(room);
                if ("1".equals(room.getString("liveStatus"))) live++;
            }
            JSONObject d = new JSONObject();
            d.put("rc", 0);
            d.put("roomTotal", list.size());
            d.put("liveTotal", live);
            d.put("titleName", find("live_channels", "type", r.s("type")).getString("name"));
            d.put("roomList", ClawState.page(list, (r.i("page", 1) - 1) * r.i("limit", 50), r.i("limit", 50)));
            return data(d);
        });
    }
}
