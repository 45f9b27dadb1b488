// Stand-in for the claw app's game server, not the real service: accounts, profile, messages, address, app settings and charging.
package stubs.claw;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static stubs.claw.ClawServer.data;
import static stubs.claw.ClawServer.info;
import static stubs.claw.ClawServer.msg;

class AccountApi {

    static ClawState st() {
        return ClawServer.state;
    }

    static JSONObject config() {
        return st().seed.getJSONObject("config");
    }

    static void check(boolean ok, String failure) {
        if (!ok) throw new ClawServer.Fail(400, failure);
    }

    /** token + data: the user, as the login, register and bind answers carry them. */
    static JSONObject session(JSONObject u, Object data) {
        JSONObject a = ClawServer.data(data);
        a.put("token", st().login(u));
        return a;
    }

    static void checkNewPassword(String password, String again) {
        check(password.length() >= 6, "密码至少6位");
        check(password.equals(again), "两次输入的密码不一致");
    }

    static void checkCode(ClawServer.Req r, String mobile) {
        check(mobile.matches("1\\d{10}"), "请输入正确的手机号");
        check(!r.s("vercode").isEmpty() && r.s("vercode").equals(st().sms.get(mobile)), "验证码错误");
        st().sms.remove(mobile);
    }

    static String oauthKey(ClawServer.Req r) {
        return r.s("from").toLowerCase() + ":" + r.s("openid");
    }

    static void register(Map<String, ClawServer.Handler> t) {
        t.put("/Api/SiSi/sendSmsVerCode", r -> {
            check(r.s("mobile").matches("1\\d{10}"), "请输入正确的手机号");
            String code = String.valueOf(1000 + st().random.nextInt(9000));
            st().sms.put(r.s("mobile"), code);
            // No SMS is sent: the code is only stored for the number and shown in the answer text.
            return msg("验证码已发送（" + code + "）");
        });
        t.put("/Api/SiSi/login", r -> {
            JSONObject u = st().userByMobile(r.s("mobile_num"));
            check(u != null && u.getString("password").equals(r.s("password")), "账号或密码错误");
            JSONArray list = new JSONArray();
            list.add(st().view(u));
            return session(u, list);
        });
        t.put("/Api/SiSi/register", r -> {
            String mobile = r.s("mobile_num");
            checkCode(r, mobile);
            check(st().userByMobile(mobile) == null, "该手机号已注册");
            checkNewPassword(r.s("password"), r.s("repassword"));
            JSONObject inviter = null;
            for (Object o : st().users) if (((JSONObject) o).getString("invite_code").equals(r.s("invite_code"))) inviter = (JSONObject) o;
            check(r.s("invite_code").isEmpty() || inviter != null, "邀请码不存在");
            JSONObject u = st().newUser(mobile.substring(0, 3) + "****" + mobile.substring(7), null);
            u.put("mobile", mobile);
            u.put("password", r.s("password"));
            if (inviter != null) invited(inviter, u);
            return session(u, st().view(u));
        });
        t.put("/Api/SiSi/resetPassword", r -> {
            JSONObject u = st().userByMobile(r.s("mobile"));
            checkCode(r, r.s("mobile"));
            check(u != null, "该手机号未注册");
            checkNewPassword(r.s("newpassword"), r.s("renewpassword"));
            u.put("password", r.s("newpassword"));
            return msg("密码已重置，请重新登录");
        });
        t.put("/Api/SiSi/isAccountBind", r -> {
            JSONObject u = r.user("uid"), d = new JSONObject();
            d.put("toBindType", u.getString("mobile") == null ? "mobile" : u.getJSONArray("oauth").isEmpty() ? "third" : "");
            return data(d);
        });
        t.put("/Api/SiSi/sendNewOauthUserInfo", r -> {
            check(!r.s("openid").isEmpty(), "授权失败");
            JSONObject u = st().userByOauth(oauthKey(r));
            if (u == null) {
                u = st().newUser(r.s("name"), r.s("head_img").isEmpty() ? null : r.s("head_img"));
                u.getJSONArray("oauth").add(oauthKey(r));
            }
            JSONObject d = st().view(u);
            d.put("toBindType", u.getString("mobile") == null ? "mobile" : "");
            return session(u, d);
        });
        t.put("/Api/SiSi/bindMobileAccount", r -> {
            String mobile = r.s("mobile");
            checkCode(r, mobile);
            JSONObject u = r.s("openid").isEmpty() ? st().userByToken(r.headerToken) : st().userByOauth(oauthKey(r));
            JSONObject owner = st().userByMobile(mobile);
            if (owner != null) {
                // the number has an account: the third-party login joins it
                check(owner.getString("password").equals(r.s("password")), "该手机号已注册，密码错误");
                if (u != null && u != owner) {
                    owner.getJSONArray("oauth").addAll(u.getJSONArray("oauth"));
                    u.getJSONArray("oauth").clear();
                }
                u = owner;
            } else {
                checkNewPassword(r.s("password"), r.s("repassword"));
                if (u == null) u = st().newUser(mobile.substring(0, 3) + "****" + mobile.substring(7), null);
                u.put("mobile", mobile);
                u.put("password", r.s("password"));
                st().coins(u, config().getIntValue("bind_mobile_gold"), "绑定手机奖励", "");
            }
            return session(u, st().view(u));
        });
        t.put("/Api/SiSi/bindOauthUserInfo", r -> {
            JSONObject u = r.user("bind_uid"), other = st().userByOauth(oauthKey(r));
            check(!r.s("openid").isEmpty(), "授权失败");
            check(other == null || other == u || other.getString("mobile") == null, "该账号已绑定其他用户");
            if (other != null && other != u) other.getJSONArray("oauth").remove(oauthKey(r));
            if (other != u) {
                u.getJSONArray("oauth").add(oauthKey(r));
                st().coins(u, config().getIntValue("bind_third_gold"), "绑定账号奖励", "");
            }
            return msg("绑定成功");
        });
        t.put("/Api/SiSi/getBindInGoldAd", r -> data(config().getJSONObject("bind_ad")));
        ClawServer.Handler userInfo = r -> data(st().view(r.user()));
        t.put("/Api/SiSi/getUserInfo", userInfo);
        t.put("/Api/User/changeUserInfo", r -> {
            JSONObject u = r.user();
            if (!r.s("nickname").isEmpty()) {
                check(r.s("nickname").length() <= 8, "昵称最多8个字");
                u.put("user_nicename", r.s("nickname"));
            }
            if (!r.s("head_img").isEmpty()) u.put("avatar", r.s("head_img"));
            check(!r.s("nickname").isEmpty() || !r.s("head_img").isEmpty(), "没有要修改的资料");
            return msg("修改成功");
        });
        t.put("/Api/User/getHeadImages", r -> data(config().getJSONObject("head_images")));
        t.put("/Api/User/getInviteCode", r -> {
            JSONObject d = new JSONObject();
            d.put("invite_code", r.user().getString("invite_code"));
            return data(d);
        });
        t.put("/Api/User/getInviteConfig", r -> data(config().getJSONObject("invite")));
        t.put("/Api/User/getInviteLog", r -> {
            JSONArray list = new JSONArray();
            for (Object o : st().invites) if (ClawState.own(o, r.user())) list.add(o);
            return data(list);
        });

        // messages and coin log
        t.put("/Api/SiSi/getUnreadMessageNums", r -> {
            int unread = 0;
            for (Object o : r.user().getJSONArray("messages")) if ("0".equals(((JSONObject) o).getString("read_status"))) unread++;
            JSONObject d = new JSONObject();
            d.put("total", String.valueOf(unread));
            return data(d);
        });
        t.put("/Api/SiSi/get_message", r -> info(ClawState.page(r.user().getJSONArray("messages"), r.i("limit_begin", 0), r.i("limit_num", 10))));
        t.put("/Api/SiSi/updateMessageStatus", r -> {
            String ids = "," + r.s("read_ids") + ",";
            for (Object o : r.user().getJSONArray("messages")) {
                JSONObject m = (JSONObject) o;
                if ("1".equals(r.s("type")) || ids.contains("," + m.getString("id") + ",")) m.put("read_status", "1");
            }
            return msg("已读");
        });
        t.put("/Api/SiSi/getMoneylog", r -> info(ClawState.page(r.user().getJSONArray("moneylog"), r.i("limit_begin", 0), r.i("limit_num", 10))));

        // delivery address
        t.put("/Api/SiSi/getAllAddressList", r -> data(st().seed.getJSONArray("areas")));
        t.put("/Api/SiSi/get_delivery_addr", r -> {
            JSONObject u = r.user(), d = new JSONObject();
            for (String k : new String[]{"delivery_name", "delivery_mobile", "delivery_addr", "province_id", "city_id", "district_id"})
                d.put(k, u.containsKey(k) ? u.getString(k) : "");
            return data(d);
        });
        t.put("/Api/SiSi/change_userinfo", r -> {
            JSONObject u = r.user();
            check(!r.s("delivery_name").isEmpty() && !r.s("delivery_addr").isEmpty() && !r.s("district_id").isEmpty(), "请填写完整的收货信息");
            check(r.s("delivery_mobile").matches("1\\d{10}"), "请输入正确的手机号");
            for (String k : new String[]{"delivery_name", "delivery_mobile", "delivery_addr", "province_id", "city_id", "district_id"})
                u.put(k, r.s(k));
            return msg("收货地址已保存");
        });

        // app settings
        t.put("/Api/SiSi/checkAndroidVer", r -> {
            if (r.headerToken != null && st().userByToken(r.headerToken) == null) throw new ClawServer.Fail(504, "登录已过期，请重新登录");
            JSONObject v = config().getJSONObject("version"), d = new JSONObject();
            boolean older = compare(r.s("ver_num"), v.getString("ver_num")) < 0;
            d.put("package", older ? v.getString("package").replace("{ver}", v.getString("ver_num")) : "");
            d.put("description", older ? v.getString("description") : "已是最新版本");
            return data(d);
        });
        t.put("/Api/ad/getAdInfo", r -> data(config().getJSONObject("ad")));
        t.put("/Api/SiSi/getGuideRegisterAd", r -> data(config().getString("guide_image")));
        t.put("/Api/SiSi/getKefuDatas", r -> data(config().getJSONObject("kefu")));

        // charging: orders stay unpaid until the payment provider's notice (ClawServer.payOrder)
        t.put("/Api/SiSi/get_recharge_package", r -> {
            r.user();
            return info(st().seed.getJSONArray("packages"));
        });
        t.put("/Api/SiSi/getPayPackages", r -> {
            r.user();
            return data(st().seed.getJSONArray("packages"));
        });
        t.put("/Api/Appconfig/getPayType", r -> data(st().seed.getJSONArray("pay_types")));
        t.put("/Api/Pay/begin_pay", r -> {
            JSONObject u = r.user(), p = null, type = null;
            for (Object o : st().seed.getJSONArray("packages")) if (((JSONObject) o).getString("id").equals(r.s("item_id"))) p = (JSONObject) o;
            for (Object o : st().seed.getJSONArray("pay_types")) if (((JSONObject) o).getString("id").equals(r.s("paytype_id"))) type = (JSONObject) o;
            check(p != null, "请选择充值套餐");
            check(type != null, "请选择支付方式");
            JSONObject order = new JSONObject();
            order.put("order_id", "P" + st().next());
            order.put("uid", u.getString("id"));
            order.put("package", p);
            st().orders.put(order.getString("order_id"), order);
            JSONObject a = new JSONObject();
            a.put("class_name", type.getString("class_name"));
            if ("wxpay_app".equals(type.getString("class_name"))) {
                JSONObject req = new JSONObject();
                req.put("appid", "wx-claw");
                req.put("partnerid", "claw");
                req.put("prepayid", order.getString("order_id"));
                req.put("package", "Sign=WXPay");
                req.put("noncestr", st().next());
                req.put("timestamp", String.valueOf(st().now()));
                // Fixed appid, partner id and sign: nothing here is signed with a merchant key, so
                // WeChat Pay would not accept this as a real payment request.
                req.put("sign", "unsigned");
                a.put("request", req);
            } else if ("alipay_app".equals(type.getString("class_name"))) {
                a.put("request", "out_trade_no=" + order.getString("order_id") + "&total_amount=" + p.getString("money_num") + "&subject=" + p.getString("diamond_num") + "金币");
            } else {
                a.put("request", "https://www.app.example/portal/pay?order_id=" + order.getString("order_id"));
            }
            return a;
        });
    }

    static void invited(JSONObject inviter, JSONObject u) {
        JSONObject invite = config().getJSONObject("invite");
        int count = 0;
        for (Object o : st().invites) if (ClawState.own(o, inviter)) count++;
        if (count >= invite.getIntValue("people_num_max")) return;
        st().coins(inviter, invite.getIntValue("give_balance"), "邀请好友奖励", "");
        JSONObject log = new JSONObject();
        log.put("uid", inviter.getString("id"));
        log.put("user_nicename", u.getString("user_nicename"));
        log.put("give_balance", invite.getString("give_balance"));
        log.put("create_time", ClawState.date(st().now()));
        st().invites.add(0, log);
        st().message(inviter, "邀请成功", u.getString("user_nicename") + "接受了您的邀请");
    }

    /** Compares version names by their numbers: "1.0.4" < "1.0.10". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
