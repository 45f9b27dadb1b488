// Stand-in for the live platform KKOpen bridges to, not the real SDK: cancels an upload task that has not run yet.
package com.galmeto.kkcommon.l.a;

public class h {
    private static h instance;

    public static synchronized h a() {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    public void a(g task) {
        task.canceled = true;
    }
}
