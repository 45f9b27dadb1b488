// Stand-in for the Baidu location SDK's LocationClient, not the real SDK: a device whose place comes from system properties.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Once started, reports a BDLocation to every registered listener on the main looper: at once, then
 * every scanSpan ms (scanSpan >= 1000) until stop(). The place is read at each report from the system
 * properties location.country, location.province, location.city (e.g. "杭州市"), location.district
 * and location.street; with location.city unset the report has no fix and no address.
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            } else {
                started = false;
            }
        }
    };

    /**
     * The context is ignored; the real client binds to the SDK's location service through it.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        String city = System.getProperty("location.city");
        if (city == null || city.isEmpty()) {
            location.locTypeDescription = "no location: system property location.city is not set";
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.locTypeDescription = "NetWork location successful";
        if (option.isNeedAddress) {
            location.country = System.getProperty("location.country");
            location.province = System.getProperty("location.province");
            location.city = city;
            location.district = System.getProperty("location.district");
            location.street = System.getProperty("location.street");
            StringBuilder addr = new StringBuilder();
            for (String part : new String[]{location.country, location.province, city, location.district, location.street}) {
                if (part != null) {
                    addr.append(part);
                }
            }
            location.addrStr = addr.toString();
        }
        return location;
    }
}
