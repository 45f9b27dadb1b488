// Stand-in for MobSDK, not the real SDK: remembers the context and the app key; nothing is sent anywhere.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appkey;

    /** With a MobApplication, its app key is taken as well. */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (ctx instanceof MobApplication) appkey = ((MobApplication) ctx).getAppkey();
    }

    /** Test hook: the context given to init, or null. */
    public static Context getContext() {
        return context;
    }

    /** Test hook: the app key of the MobApplication given to init, or null. */
    public static String getAppkey() {
        return appkey;
    }
}
