/*
 * Checks the home screen's two tabs, the tab it opens on, its runtime permission request and the
 * back-press path out of the app. Tab contents are found through shown(), which expects both tab
 * fragments to stay added with only one of them unhidden. The back test mixes looper idling with
 * real sleeping, because the exit window is timed in wall-clock time.
 */
package com.jalvelix.douyuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.jalvelix.douyuba.activity.HomeActivity;
import com.jalvelix.douyuba.activity.ad.AdWebFragment;
import com.jalvelix.douyuba.activity.weather.WeatherIndexFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/** Tabs, permissions, back. */
public class HomeTest extends WeatherAppTest {

    /**
     * Returns the first fragment that is added and not hidden, or null when every fragment is
     * hidden.
     */
    private static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    /**
     * Blocks the test thread in real time; an interrupt fails the test.
     */
    private static void sleep(long millis) {
        try { Thread.sleep(millis); } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    @Test
    public void tabsSwitchBetweenWeatherAndShop() {
        HomeActivity home = launchHome();
        assertTrue(shown(home) instanceof WeatherIndexFragment);
        // The weather tab opens first, with its underline showing.
        assertEquals(View.VISIBLE, home.findViewById(R.id.v_menu1_line).getVisibility());

        home.findViewById(R.id.rl_menu2).performClick();
        idle(0);
        assertTrue(shown(home) instanceof AdWebFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.v_menu2_line).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.v_menu1_line).getVisibility());
        assertFalse("the selected tab is not clickable", home.findViewById(R.id.rl_menu2).isClickable());

        home.findViewById(R.id.rl_menu1).performClick();
        idle(0);
        assertTrue(shown(home) instanceof WeatherIndexFragment);
    }

    @Test
    public void dataExtraTwoOpensShopFirst() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class);
        // The extra named data with value 2 makes the shop tab the first one shown.
        intent.putExtra("data", "2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertTrue(shown(home) instanceof AdWebFragment);
    }

    @Test
    public void asksForLocationStorageAndPhoneState() {
        HomeActivity home = launchHome();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The request code is fixed by the activity. containsAll lets the order of the permissions
        // and any extra ones vary.
        assertEquals(0x7f, request.requestCode);
        List<String> asked = Arrays.asList(request.requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)));
    }

    @Test
    public void backWalksWebHistoryThenTipsThenExits() {
        HomeActivity home = launchHome();
        home.findViewById(R.id.rl_menu2).performClick();
        idle(0);
        WebView web = home.findViewById(R.id.web);
        // Two history entries let the web view go back once.
        shadowOf(web).pushEntryToHistory("https://activity.service.example/daogou/taobaoke.html");
        shadowOf(web).pushEntryToHistory("https://activity.service.example/next.html");

        home.onBackPressed();
        idle(0);
        // While the page has history, back is spent on the page and no exit tip appears.
        assertEquals("the first back goes back in the page", 1, shadowOf(web).getGoBackInvocations());
        assertNotEquals(home.getString(R.string.tip_finishapp), toast());

        home.onBackPressed();
        idle(0);
        // With no history left, the press only shows the exit tip.
        assertEquals(home.getString(R.string.tip_finishapp), toast());
        assertFalse(home.isFinishing());

        sleep(3100); // the window is measured with System.currentTimeMillis
        home.onBackPressed();
        assertFalse("a press after 3 s only shows the tip again", home.isFinishing());
        // A second press right after the renewed tip falls inside the window and finishes the
        // activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
