// Stand-in for Umeng's set-up (UMConfigure), not the real SDK: the served Umeng 9.5.6 stops in init without its umeng-asms AAR, whose code is native Android only; this keeps the key and channel the app gives.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.commonsdk.utils.UMUtils;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean logEnabled;

    /** Takes the app key and the channel from the manifest's UMENG_APPKEY and UMENG_CHANNEL. */
    public static void init(Context context, int deviceType, String pushSecret) {
        String key = null;
        try {
            key = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_APPKEY");
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            // no key in the manifest
        }
        init(context, key, UMUtils.getChannelByXML(context), deviceType, pushSecret);
    }

    /** A null channel falls back to the manifest's UMENG_CHANNEL. */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // deviceType and pushSecret are ignored; nothing is started or reported here.
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel != null ? channel : UMUtils.getChannelByXML(context);
    }

    /**
     * The flag is only stored; no logging follows from it here, unlike the real SDK.
     */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Whether init has been given an app key. */
    public static boolean getInitStatus() {
        return appKey != null;
    }

    public static String getChannel() {
        return channel;
    }
}
