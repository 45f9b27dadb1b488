// Stand-in for the live platform KKOpen bridges to, not the real SDK: its user cache, filled by a login or registration reply and by KKOpen's setters.
package com.galmeto.meshow;

public class c {
    private static c instance;

    private long userId;
    private String uid;
    private String token;
    private String name;
    private int sex;
    private long money;
    private String avatar;
    private boolean y;

    public static synchronized c P() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    public long I() {
        return userId;
    }

    public String G() {
        return uid;
    }

    public String K() {
        return token;
    }

    /** Logs out: clears the cached account. */
    public void O() {
        userId = 0;
        uid = null;
        token = null;
        name = null;
        sex = 0;
        money = 0;
        avatar = null;
        y = false;
    }

    /** True once c_2 took the v request for this login. */
    public boolean y() {
        return y;
    }

    /** The stand-in keeps no follows, so the count is 0. */
    public int k() {
        return 0;
    }

    public String f() {
        return avatar;
    }

    public long a() {
        return money;
    }

    public String g() {
        return name;
    }

    public int e() {
        return sex;
    }

    /** The stand-in keeps no levels, so the level is 0. */
    public int b() {
        return 0;
    }

    public void d(long userId) {
        this.userId = userId;
    }

    public void d(String name) {
        this.name = name;
    }

    public void b(int sex) {
        this.sex = sex;
    }

    public void a(long money) {
        this.money = money;
    }

    public void c(String avatar) {
        this.avatar = avatar;
    }

    /** Set by c_2 on login or registration. */
    public void signIn(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    /** Set by c_2 when it takes the v request. */
    public void setY(boolean y) {
        this.y = y;
    }
}
