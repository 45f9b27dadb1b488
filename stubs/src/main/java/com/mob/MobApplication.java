// Stand-in for MobSDK's MobApplication, not the real SDK: an Application whose subclass names the Mob app key and secret.
package com.mob;

import android.app.Application;

/**
 * There is no onCreate here, so MobSDK is not set up when the app starts, unlike MobSDK's
 * MobApplication, whose onCreate does that; MobSDK.init must be called by hand.
 */
public class MobApplication extends Application {

    protected String getAppkey() {
        return null;
    }

    protected String getAppSecret() {
        return null;
    }
}
