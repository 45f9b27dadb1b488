/*
 * Drives application start-up and the splash screen under Robolectric. The located city is read
 * from the location.city system property. Each test that changes that property restores the base
 * class's default in finally, so later tests start from the same city. Time is moved forward with
 * idle() so that delayed callbacks run.
 */
package com.jalvelix.douyuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.jalvelix.douyuba.activity.HomeActivity;
import com.jalvelix.douyuba.activity.WelcomeActivity;
import com.jalvelix.douyuba.finals.AppConfig;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Start-up, location, splash. */
public class AppStartTest extends WeatherAppTest {

    @Test
    public void applicationSetsUpLibrariesAndFolders() {
        // The singleton must be the very application Robolectric created, and the same object
        // Utils.getApp returns.
        MyApplication app = MyApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertSame(app, Utils.getApp());
        assertTrue(UMConfigure.getInitStatus());
        // Start-up must already have created both app folders on disk.
        assertTrue(new File(AppConfig.STORAGE_DIR).isDirectory());
        assertTrue(new File(AppConfig.CACHE_DIR).isDirectory());
    }

    @Test
    public void locatedCityReachesEachListenerOnceWithoutSuffixes() {
        // Suffixes are stripped from the located name, so 杭州市西湖区 should arrive as 杭州西湖.
        System.setProperty("location.city", "杭州市西湖区");
        try {
            List<String> heard = new ArrayList<>();
            MyApplication.getInstance().addLocationListener(heard::add);
            MyApplication.getInstance().addLocationListener(city -> heard.add("second:" + city));
            idle(5000);
            // Each listener hears the city exactly once, in the order it was added, and the
            // application keeps the stripped name.
            assertEquals("[杭州西湖, second:杭州西湖]", heard.toString());
            assertEquals("杭州西湖", MyApplication.getInstance().city);
        } finally {
            System.setProperty("location.city", "杭州市");
        }
    }

    @Test
    public void locationWithoutCityKeepsListenersWaiting() {
        // With no city in the property, listeners get no call until one appears.
        System.clearProperty("location.city");
        try {
            List<String> heard = new ArrayList<>();
            MyApplication.getInstance().addLocationListener(heard::add);
            idle(3000);
            assertTrue(heard.isEmpty());
            System.setProperty("location.city", "北京市");
            idle(2000);
            // Once the property is set, the waiting listener fires within the next two seconds,
            // with 北京市 reduced to 北京.
            assertEquals("[北京]", heard.toString());
        } finally {
            System.setProperty("location.city", "杭州市");
        }
    }

    @Test
    public void splashOpensHomeAfterThreeSecondsAndFinishes() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        idle(2900);
        // peek leaves the started intent in the queue, whereas the get call below removes it.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        idle(200);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyOpensNoHome() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        idle(1000);
        // Back is pressed at one second and the splash is destroyed; letting the rest of the three
        // seconds pass must still start nothing.
        welcome.get().onBackPressed();
        welcome.pause().stop().destroy();
        idle(3000);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
