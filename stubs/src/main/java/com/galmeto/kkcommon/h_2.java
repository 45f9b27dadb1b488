// Stand-in for the live platform KKOpen bridges to, not the real SDK: h_2.b() answers the application context a_2.a(Context, boolean) was started with.
package com.galmeto.kkcommon;

import android.content.Context;

public class h_2 {
    /** Set by a_2's init, cleared by its release. */
    public static Context context;

    public static Context b() {
        return context;
    }
}
