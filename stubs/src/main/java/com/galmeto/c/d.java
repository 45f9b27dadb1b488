// Stand-in for the live platform KKOpen bridges to, not the real SDK: its upload queue; a task runs later, on the main looper.
package com.galmeto.c;

import android.os.Handler;
import android.os.Looper;

import com.galmeto.kkcommon.l.a.g;

public class d {
    private static d instance;

    public static synchronized d a() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public void a(g task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
