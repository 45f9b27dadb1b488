// Stand-in for the JPush SDK, not the real SDK: no push server is reached; init, alias and tags are kept in memory for tests to read.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean inited;
    private static String alias;
    private static Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        inited = true;
    }

    /** Replaces the device's alias. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        // Here the alias is only kept in memory. The real JPush SDK sends it to its server
        // asynchronously and reports the outcome to a receiver.
        alias = newAlias;
    }

    /** Replaces the device's tags with a copy of the given set. */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = new LinkedHashSet<>(newTags);
    }

    /** Test hook: init has been called. */
    public static boolean isInited() {
        return inited;
    }

    /** Test hook: the last setDebugMode value. */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /** Test hook: the alias last set, or null. */
    public static String getAlias() {
        return alias;
    }

    /** Test hook: the tags last set. */
    public static Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }
}
