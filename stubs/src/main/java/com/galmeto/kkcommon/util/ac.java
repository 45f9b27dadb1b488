// Stand-in for the live platform KKOpen bridges to, not the real SDK: its log helpers, written to android.util.Log.
package com.galmeto.kkcommon.util;

import android.util.Log;

public class ac {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.e(tag, msg);
    }
}
