// Stand-in for the live platform KKOpen bridges to, not the real SDK: start and release; the stand-in keeps only the application context (for h_2.b()).
package com.galmeto.meshow;

import android.content.Context;

import com.galmeto.kkcommon.h_2;

public class a_2 {
    public static void a(Context context, boolean isTest) {
        h_2.context = context.getApplicationContext();
    }

    public static void a() {
        h_2.context = null;
    }
}
