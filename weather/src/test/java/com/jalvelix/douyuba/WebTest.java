/*
 * Robolectric tests for the in-app browser, the shop tab's web view and its JS bridge handlers.
 * openAdPage reaches the browser by tapping an ad cell on the home screen. shop switches the home
 * screen to the shop tab, and call drives bridge handlers on the web view it returns. Results are
 * checked through the shadows of the web view and of the application.
 */
package com.jalvelix.douyuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalvelix.douyuba.activity.HomeActivity;
import com.jalvelix.douyuba.activity.WebviewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** In-app browser, shop tab, JS bridge. */
public class WebTest extends WeatherAppTest {

    /**
     * Exact URL the shop tab loads; bridge tests also use it as the baseline showing that a
     * rejected URL loaded nothing.
     */
    private static final String SHOP = "https://activity.service.example/daogou/taobaoke.html?qudao=android&package=com.jalvelix.weather";

    /** The browser as the life-index ad cell opens it. */
    private WebviewActivity openAdPage() {
        // Row 3 of the first loaded weather page holds the rv_list grid; cell 6 of that grid is
        // the ad that opens the browser.
        RecyclerView grid = row(WeatherPagerTest.loaded(launchHome(), 0), 3).findViewById(R.id.rv_list);
        // The intent the tap starts is replayed into a fresh WebviewActivity, so the browser gets
        // exactly the extras the cell sends.
        Intent next = WeatherPagerTest.tapAndTakeStarted(row(grid, 6));
        return Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
    }

    private BridgeWebView shop() {
        HomeActivity home = launchHome();
        home.findViewById(R.id.rl_menu2).performClick();
        // Drains pending work so the tab switch, and the page load it triggers, have happened
        // before the web view is returned.
        idle(0);
        // Clearing here means getNextStartedActivity later returns only activities started by
        // bridge calls.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the permission request
        return home.findViewById(R.id.web);
    }

    private static String call(BridgeWebView web, String handler, String data) {
        List<String> answers = new ArrayList<>();
        // Only an answer delivered before dispatch returns is collected, so a handler that never
        // answers, or answers later, yields null.
        web.dispatch(handler, data, answers::add);
        return answers.isEmpty() ? null : answers.get(0);
    }

    @Test
    public void browserShowsTitleAndPageAndGoesBackThroughHistory() {
        WebviewActivity page = openAdPage();
        WebView web = page.findViewById(R.id.web);
        View root = page.getWindow().getDecorView();
        assertEquals("https://www.example.com/ads/tea", shadowOf(web).getLastLoadedUrl());
        // The script evaluated on load mentions ALBridge_payResult, which shows the page wired the
        // bridge in.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("ALBridge_payResult"));

        // An empty received title must not blank the header; the title carried by the link is kept
        // instead.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
        assertEquals("a page without a title shows the link's title", "龙井茶", text(root, R.id.header_title));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "明前龙井");
        assertEquals("明前龙井", text(root, R.id.header_title));

        // Two history entries let the web view go back, so the back key is consumed by goBack and
        // the activity stays open.
        shadowOf(web).pushEntryToHistory("https://www.example.com/ads/tea");
        shadowOf(web).pushEntryToHistory("https://www.example.com/ads/tea/2");
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());

        assertEquals(View.VISIBLE, page.findViewById(R.id.header_back_btn).getVisibility());
        // The header back button finishes the activity even when history remains.
        page.findViewById(R.id.header_back_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedLoadShowsRefreshTextThatReloadsThePage() {
        WebviewActivity page = openAdPage();
        WebView web = page.findViewById(R.id.web);
        View refresh = page.findViewById(R.id.tv_refreshing);
        // Code -2 is WebViewClient.ERROR_HOST_LOOKUP.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://www.example.com/ads/tea/2");
        // onPageFinished also fires after the error, and the error view must survive it.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.example.com/ads/tea/2"); // the failed load ends too
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        refresh.performClick();
        assertEquals(View.GONE, refresh.getVisibility());
        // Refresh reloads the failed URL (/2), not the ad's first URL.
        assertEquals("https://www.example.com/ads/tea/2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void shopTabLoadsItsPage() {
        BridgeWebView web = shop();
        assertEquals(SHOP, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void bridgeAnswersSysInfo() throws Exception {
        JSONObject info = new JSONObject(call(shop(), "ALBridge_getSysInfo", ""));
        assertEquals(1, info.getInt("status"));
        JSONObject data = info.getJSONObject("data");
        assertEquals("www-one", data.getString("um_channel"));
        assertEquals("www-one", data.getString("channel"));
        assertEquals("1", data.getString("client_type"));
        assertEquals("1.12", data.getString("client_version"));
        assertEquals("com.jalvelix.douyuba", data.getString("pack_name"));
        assertEquals(Build.VERSION.RELEASE, data.getString("sys_version"));
    }

    @Test
    public void bridgeOpenLoadsWebLinksInPlaceOrInTaobaoAndIgnoresOthers() {
        BridgeWebView web = shop();
        // A javascript: URL is ignored, so the last loaded URL is still SHOP.
        call(web, "ALBridge_open", "{\"url\":\"javascript:alert(1)\"}");
        assertEquals(SHOP, shadowOf(web).getLastLoadedUrl());

        call(web, "ALBridge_open", "{\"url\":\"https://item.example.com/1\"}");
        // With no Taobao package installed, an https link loads in place and no activity starts.
        assertEquals("https://item.example.com/1", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        call(web, "ALBridge_open", "{\"url\":\"https://item.example.com/2\"}");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("taobao://item.example.com/2", view.getDataString());
        assertEquals("https://item.example.com/1", shadowOf(web).getLastLoadedUrl());
    }
}
