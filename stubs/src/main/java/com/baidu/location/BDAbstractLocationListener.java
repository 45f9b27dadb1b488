// Stand-in for the Baidu location SDK's BDAbstractLocationListener, not the real SDK: receives each location report.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
