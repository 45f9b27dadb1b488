// Stand-in for the live platform KKOpen bridges to, not the real SDK: its message bus; a posted message reaches every registered listener later, on the main looper.
package com.galmeto.kkcommon.g;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class b {
    public interface a {
        void onMsg(com.galmeto.kkcommon.g.a msg);
    }

    private static b instance;

    private final Map<String, a> listeners = new LinkedHashMap<>();
    private int lastKey;

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** Registers the listener; the key unregisters it. */
    public String a(a listener) {
        String key = "listener" + (++lastKey);
        listeners.put(key, listener);
        return key;
    }

    public void a(String key) {
        listeners.remove(key);
    }

    /** The platform's replies: delivered after the caller returns, to the listeners registered then. */
    public void post(final com.galmeto.kkcommon.g.a msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (a listener : new ArrayList<>(listeners.values())) {
                    listener.onMsg(msg);
                }
            }
        });
    }
}
