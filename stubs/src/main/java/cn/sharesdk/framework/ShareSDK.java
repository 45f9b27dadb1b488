// Stand-in for ShareSDK, not the real SDK: one Platform per name, platform settings and completed shares kept in memory.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSDK {
    private static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<>();
    private static final HashMap<String, Platform> platforms = new HashMap<>();
    static final List<HashMap<String, Object>> shared = new ArrayList<>();

    public static void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
        devInfos.put(platform, info);
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Test hook: the settings given to setPlatformDevInfo for that platform, or null. */
    public static HashMap<String, Object> getPlatformDevInfo(String platform) {
        return devInfos.get(platform);
    }

    /** Test hook: the completed shares, each its params plus "platform". */
    public static List<HashMap<String, Object>> getShared() {
        return shared;
    }
}
