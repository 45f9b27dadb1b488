// Stand-in for the live platform KKOpen bridges to, not the real SDK: its server, in memory; each request is answered by posting the message KKOpen waits for on b's bus.
package com.galmeto.meshow.room.sns;

import com.galmeto.kkcommon.g.a;
import com.galmeto.kkcommon.g.b;
import com.galmeto.kkcommon.struct.ak;
import com.galmeto.kkcommon.struct.bn;
import com.galmeto.kkcommon.struct.v;
import com.galmeto.meshow.c;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class c_2 {
    private static c_2 instance;

    /** The platform's accounts by open-platform uid. */
    private final Map<String, Account> accounts = new HashMap<>();
    private long lastUserId = 100000;

    private static class Account {
        long userId;
        String token;
        String name;
        int sex;
        long money;
        String avatar;
    }

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** A guest user id: 40000016 with the new id as text. */
    public void h() {
        post(40000016, 0, String.valueOf(++lastUserId));
    }

    /** Guest login: 10007006. */
    public void i() {
        post(10007006, 0, null);
    }

    /** Platform login: 1070103 for an unknown uid, else the account is cached in c.P() with a new token and 0 answers. */
    public void a(int platform, String uid) {
        Account account = accounts.get(uid);
        if (account != null) {
            signIn(uid, account);
        }
        post(10001013, account == null ? 1070103 : 0, null);
    }

    /** Registration: a new account (keeping a guest user id already cached), signed in; 10001006 with 0. */
    public void a(ak regInfo) {
        Account account = new Account();
        account.userId = c.P().I() > 0 ? c.P().I() : ++lastUserId;
        account.name = regInfo.name;
        accounts.put(regInfo.uid, account);
        signIn(regInfo.uid, account);
        post(10001006, 0, null);
    }

    private void signIn(String uid, Account account) {
        account.token = UUID.randomUUID().toString();
        c.P().signIn(uid, account.token);
        c.P().d(account.userId);
        c.P().d(account.name);
        c.P().b(account.sex);
        c.P().a(account.money);
        c.P().c(account.avatar);
    }

    /** Charge and user info after login: the cache already holds them, so nothing is sent. */
    public void c(long userId) {
    }

    public void g() {
    }

    public void k() {
    }

    public void a(v info) {
        c.P().setY(true);
    }

    /** Money: 10005030 with the balance as text, or 30001005 when c.P() holds no valid token. */
    public void a(long l) {
        Account account = session();
        post(10005030, account == null ? 30001005 : 0, account == null ? null : String.valueOf(account.money));
    }

    /** Profile: takes the name and sex; 10005002 with 0, or 30001005 when c.P() holds no valid token. */
    public void a(bn profile) {
        Account account = session();
        if (account != null) {
            account.name = profile.u();
            account.sex = profile.A();
        }
        post(10005002, account == null ? 30001005 : 0, null);
    }

    /** An avatar upload's URL, kept for the signed-in account. */
    public void saveAvatar(String url) {
        Account account = session();
        if (account != null) {
            account.avatar = url;
        }
    }

    /** The account c.P() is signed in to, or null when its token is not the account's. */
    private Account session() {
        Account account = accounts.get(c.P().G());
        return account != null && account.token.equals(c.P().K()) ? account : null;
    }

    private static void post(int type, long rc, String text) {
        b.a().post(new a(type, rc, 0, text, null));
    }

    /** Test hook: the balance of a registered uid (nothing is ever charged by the stand-in). */
    public static void setMoney(String uid, long money) {
        a().accounts.get(uid).money = money;
    }

    /** Test hook: forgets every account and clears the user cache. */
    public static void reset() {
        a().accounts.clear();
        c.P().O();
    }
}
