// Stand-in for Umeng's UMUtils, not the real SDK: reads the channel from the manifest as Umeng does.
package com.umeng.commonsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class UMUtils {
    /** The manifest's UMENG_CHANNEL meta-data, or null when there is none. */
    public static String getChannelByXML(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
