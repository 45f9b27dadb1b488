// Stand-in for the live platform KKOpen bridges to, not the real SDK: its screens (room and charge: PlatformActivity, showing what it was started with), nickname check and network type.
package com.galmeto.kkcommon.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galmeto.meshow.PlatformActivity;

public class am {
    /** The room screen's Intent; the last argument is not used by the stand-in. */
    public static Intent a(Context context, long roomId, long roomId2, int roomSource, int streamType, Object extra) throws ClassNotFoundException {
        return new Intent(context, PlatformActivity.class).putExtra("mode", "room").putExtra("roomId", roomId)
                .putExtra("roomId2", roomId2).putExtra("roomSource", roomSource).putExtra("streamType", streamType);
    }

    public static void a(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The error text for a nickname the platform takes no, else null. */
    public static String c(Context context, String name) {
        if (name == null || name.trim().isEmpty()) {
            return "昵称不能为空";
        }
        return name.length() > 16 ? "昵称不能超过16个字" : null;
    }

    /** The charge screen. */
    public static void o(Context context) {
        a(context, new Intent(context, PlatformActivity.class).putExtra("mode", "charge"));
    }

    /** 1 when a network is connected, 0 when none. */
    public static int d(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }
}
