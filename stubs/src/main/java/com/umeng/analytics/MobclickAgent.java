// Stand-in for Umeng's analytics (MobclickAgent), not the real SDK: events are kept in memory instead of being sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /**
     * Static and never cleared, so it keeps events across tests.
     */
    private static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        events.add(eventId + attributes);
    }

    /** The events sent so far, each as its id followed by its attributes. */
    public static List<String> getEvents() {
        return events;
    }
}
