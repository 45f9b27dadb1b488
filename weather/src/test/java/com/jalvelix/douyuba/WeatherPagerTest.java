/*
 * Covers the weather tab of Home: one pager page for the located city, then one per saved city,
 * with a title and a dot row that follow the current page. It also checks per-page loading,
 * pull-to-refresh, what each row of a loaded page shows, the taps that open dialogs, the picker or
 * web pages, and how server messages and failures appear. The static helpers seed saved cities,
 * find the pager, wait for a page's answer and simulate drags and taps, and other test classes
 * reuse them.
 */
package com.jalvelix.douyuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jalvelix.douyuba.activity.HomeActivity;
import com.jalvelix.douyuba.activity.WebviewActivity;
import com.jalvelix.douyuba.activity.city.SelectCityActivity;
import com.jalvelix.douyuba.activity.weather.FragmentAdapter;
import com.jalvelix.douyuba.activity.weather.WeatherIndexFragment;
import com.jalvelix.douyuba.db.bean.CityRecordBean;
import com.jalvelix.douyuba.db.dao.CityRecordDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.weather.WeatherServer;

/** Pager, city picker round trip, loading, display, taps, server answers. */
public class WeatherPagerTest extends WeatherAppTest {

    /**
     * Writes a saved city to the record table, keyed by its town id; Home adds a page for each
     * saved city after the located one.
     */
    static void save(String townId, String city, String town) {
        CityRecordBean bean = new CityRecordBean();
        bean.set_id(townId);
        bean.setCity_name(city);
        bean.setTown_name(town);
        new CityRecordDao(RuntimeEnvironment.getApplication()).insert(bean);
    }

    static ViewPager pager(HomeActivity home) {
        // Returns the weather tab's pager and fails when no weather fragment is present.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeatherIndexFragment) return f.getView().findViewById(R.id.viewpager);
        }
        throw new AssertionError("no weather tab");
    }

    /** The weather list of a page, once its answer is shown. */
    static RecyclerView loaded(HomeActivity home, int page) {
        // A page counts as loaded once its fragment has a view and its list holds four rows:
        // header, hours, coming days and suggestions.
        waitFor("the weather of page " + page, () -> {
            View view = ((FragmentAdapter) pager(home).getAdapter()).getItem(page).getView();
            return view != null && ((RecyclerView) view.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 4;
        });
        return ((FragmentAdapter) pager(home).getAdapter()).getItem(page).getView().findViewById(R.id.recyclerview);
    }

    /** A finger drag down over the view. */
    static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // DOWN at y 10, then MOVE to 200 and 400 at a fixed x of 100, 10 ms apart, ending with UP
        // at 400.
        float[] ys = {10, 200, 400};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 400, 0));
        // Runs whatever the release posted on the main looper.
        idle(0);
    }

    static String title(HomeActivity home) {
        return text(home.getWindow().getDecorView(), R.id.tv_city_title);
    }

    /** Taps the view and returns the activity intent it starts. */
    static Intent tapAndTakeStarted(View view) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the permission request
        view.performClick();
        // The first intent the tap started, or null if it started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Bundle webExtras(View tapped) {
        Intent next = tapAndTakeStarted(tapped);
        // Every ad or banner tap must open the in-app web page, whose extras carry the title and
        // the link.
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        return next.getExtras();
    }

    @Test
    public void pagesAreLocatedCityThenSavedCitiesAndTitleAndDotsFollow() {
        save("101010100", "北京", "北京");
        HomeActivity home = launchHome();
        ViewPager pager = pager(home);
        LinearLayout dots = home.findViewById(R.id.lin_xiaodian);
        // The located city plus one saved city give two pages and two dots.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertEquals("杭州", title(home));
        // The enabled dot marks the current page.
        assertTrue(dots.getChildAt(0).isEnabled());

        pager.setCurrentItem(1);
        idle(0);
        assertEquals("北京", title(home));
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
    }

    @Test
    public void titleSaysLocatingUntilTheCityArrivesThenPageZeroLoads() {
        System.clearProperty("location.city");
        try {
            HomeActivity home = launchHome();
            // Until a city arrives, the title shows the locating text.
            assertEquals("定位中", title(home));
            System.setProperty("location.city", "杭州市");
            // Within a second of the city appearing, the title updates and page 0 loads.
            idle(1000);
            assertEquals("杭州", title(home));
            assertEquals("14°", text(row(loaded(home, 0), 0), R.id.tv_temperature));
        } finally {
            System.setProperty("location.city", "杭州市");
        }
    }

    @Test
    public void cityTitleAndHeaderRowOpenThePickerAndThePickedCityIsShown() {
        HomeActivity home = launchHome();
        // A page's header row also opens the picker, with request code 0.
        row(loaded(home, 0), 0).performClick();
        ShadowActivity.IntentForResult fromHeader = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), fromHeader.intent.getComponent().getClassName());
        assertEquals(0, fromHeader.requestCode);

        ((View) home.findViewById(R.id.tv_city_title).getParent()).performClick();
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), open.intent.getComponent().getClassName());
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, open.intent).setup().get();
        SelectCityTest.search(select, "上海");
        RecyclerView results = select.findViewById(R.id.recyclerview);
        waitFor("search results", () -> results.getAdapter().getItemCount() == 1);
        // Tapping the single result for 上海 finishes the picker with that city.
        row(results, 0).performClick();
        assertTrue(select.isFinishing());

        shadowOf(home).receiveResult(open.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle(0);
        ViewPager pager = pager(home);
        assertEquals(2, pager.getAdapter().getCount());
        // The picked city becomes a second page, is shown at once and loads its own weather.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("上海", title(home));
        assertTrue(((LinearLayout) home.findViewById(R.id.lin_xiaodian)).getChildAt(1).isEnabled());
        assertEquals("11°", text(row(loaded(home, 1), 0), R.id.tv_temperature));
    }

    @Test
    public void eachPageLoadsItsOwnCityAndAgainOnPull() {
        save("101010100", "北京", "北京");
        HomeActivity home = launchHome();
        assertEquals("14°", text(row(loaded(home, 0), 0), R.id.tv_temperature));
        // Each page shows the weather of its own town.
        assertEquals("1°", text(row(loaded(home, 1), 0), R.id.tv_temperature));

        // cur_id is written when a page requests its town's weather, so removing it first means
        // its return proves a fresh request.
        SPUtils.getInstance().remove("cur_id");
        pull((View) loaded(home, 0).getParent());
        waitFor("the pulled page asks again", () -> "101210101".equals(SPUtils.getInstance().getString("cur_id")));
    }

    @Test
    public void showsHeaderHoursForecastLifeIndexesAndBanners() {
        HomeActivity home = launchHome();
        RecyclerView page = loaded(home, 0);
        View head = row(page, 0);
        assertEquals("56", text(head, R.id.tv_aqi));
        assertEquals("39", text(head, R.id.tv_pm25_value));
        assertEquals("良", text(head, R.id.tv_quality));
        assertEquals("pm2.5", text(head, R.id.tv_pm25));
        assertEquals("14°", text(head, R.id.tv_temperature));
        assertEquals("多云", text(head, R.id.tv_text));
        assertEquals("东北风2级", text(head, R.id.tv_wind));
        // The header background is checked by the drawable resource it was created from.
        assertEquals(R.drawable.bg_weather_1, shadowOf(head.getBackground()).getCreatedFromResId());

        RecyclerView hours = row(page, 1).findViewById(R.id.rv_list);
        assertEquals(4, hours.getAdapter().getItemCount());
        assertEquals("08:00", text(row(hours, 0), R.id.tv_time));
        // Hourly temperatures use the ℃ sign, unlike the ° used by the header and the days.
        assertEquals("9℃", text(row(hours, 0), R.id.tv_temperature));

        View future = row(page, 2);
        RecyclerView days = future.findViewById(R.id.rv_list);
        assertEquals(4, days.getAdapter().getItemCount());
        // The first day is labelled as today, with its month/day date.
        assertEquals("今天", text(row(days, 0), R.id.tv_time));
        assertEquals("12/14", text(row(days, 0), R.id.tv_day));
        // The chart gets one sixth of the screen width per day, and the division happens first, so
        // a 1080 px screen gives 180 * 4 = 720.
        assertEquals(ScreenUtils.getScreenWidth() / 6 * 4, future.findViewById(R.id.line_char).getLayoutParams().width);

        View suggest = row(page, 3);
        RecyclerView grid = suggest.findViewById(R.id.rv_list);
        assertEquals("six indexes and one ad cell", 7, grid.getAdapter().getItemCount());
        assertEquals("穿衣指数", text(row(grid, 0), R.id.tv_name));
        assertEquals("较冷", text(row(grid, 0), R.id.tv_brief));
        // The ad cell follows the six indexes at position 6, with the ad's name over its title.
        assertEquals("茶叶特卖", text(row(grid, 6), R.id.tv_name));
        assertEquals("龙井茶", text(row(grid, 6), R.id.tv_brief));
        // The first banner has two entries and the second has one.
        assertEquals(2, bannerPages(suggest.findViewById(R.id.convenientBanner1)).getAdapter().getCount());
        assertEquals(1, bannerPages(suggest.findViewById(R.id.convenientBanner2)).getAdapter().getCount());
    }

    @Test
    public void bannersShowOnlyForNonEmptyAdLists() {
        save("101010100", "北京", "北京"); // ad1 only, lists and ad2 empty
        save("101020100", "上海", "上海"); // no ads at all
        HomeActivity home = launchHome();
        View beijing = row(loaded(home, 1), 3);
        // A banner shows only when its ad list has entries, and without the ad cell the grid has
        // six cells.
        assertEquals(View.VISIBLE, beijing.findViewById(R.id.convenientBanner1).getVisibility());
        assertEquals(View.GONE, beijing.findViewById(R.id.convenientBanner2).getVisibility());
        assertEquals(6, ((RecyclerView) beijing.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        View shanghai = row(loaded(home, 2), 3);
        assertEquals(View.GONE, shanghai.findViewById(R.id.convenientBanner1).getVisibility());
        assertEquals(View.GONE, shanghai.findViewById(R.id.convenientBanner2).getVisibility());
        assertEquals(6, ((RecyclerView) shanghai.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    static ViewPager bannerPages(View banner) {
        // Fails unless the banner is visible; its first child is the pager that holds the banner
        // pages.
        assertEquals(View.VISIBLE, banner.getVisibility());
        return (ViewPager) ((ViewGroup) banner).getChildAt(0);
    }

    @Test
    public void lifeIndexCellOpensItsDetailDialog() {
        RecyclerView grid = row(loaded(launchHome(), 0), 3).findViewById(R.id.rv_list);
        row(grid, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is the index name followed by 信息, and the message is its description.
        assertEquals("穿衣指数信息", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
        assertEquals("建议穿毛衣加外套。", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_message));
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        // The OK button dismisses the dialog.
        assertFalse(dialog.isShowing());

        row(grid, 1).performClick();
        // The same dialog object is shown again, now with the second cell's text.
        assertTrue(dialog.isShowing());
        assertEquals("紫外线指数信息", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
    }

    @Test
    public void adCellOpensWebPageWithItsTitleAndLink() {
        RecyclerView grid = row(loaded(launchHome(), 0), 3).findViewById(R.id.rv_list);
        Bundle extras = webExtras(row(grid, 6));
        // The ad's title and link become the title and jump extras.
        assertEquals("龙井茶", extras.getString("title"));
        assertEquals("https://www.example.com/ads/tea", extras.getString("jump"));
    }

    @Test
    public void bannerTapOpensWebPageWithBannerNameAndLink() {
        View suggest = row(loaded(launchHome(), 0), 3);
        // The first page of each banner is tapped; its name and link become the extras.
        Bundle extras = webExtras(bannerPages(suggest.findViewById(R.id.convenientBanner1)).getChildAt(0));
        assertEquals("酒店预订", extras.getString("title"));
        assertEquals("https://www.example.com/ads/hotel", extras.getString("jump"));

        extras = webExtras(bannerPages(suggest.findViewById(R.id.convenientBanner2)).getChildAt(0));
        assertEquals("晴雨伞", extras.getString("title"));
        assertEquals("https://www.example.com/ads/umbrella", extras.getString("jump"));
    }

    @Test
    public void unknownCityShowsTheServersMessage() {
        System.setProperty("location.city", "广州市");
        try {
            HomeActivity home = launchHome();
            // For a town the server does not know, its message appears as a toast, the title still
            // shows the located name and the page stays empty.
            waitFor("the server's message", () -> "未找到该城市: 广州 广州".equals(toast()));
            assertEquals("广州", title(home));
            assertEquals(0, ((FragmentAdapter) pager(home).getAdapter()).getItem(0).getView()
                    .<RecyclerView>findViewById(R.id.recyclerview).getAdapter().getItemCount());
        } finally {
            System.setProperty("location.city", "杭州市");
        }
    }

    @Test
    public void failedRequestShowsNetworkErrorKeepsTheWeatherAndEndsTheRefresh() {
        HomeActivity home = launchHome();
        RecyclerView page = loaded(home, 0);
        WeatherServer.stop();
        try {
            pull((View) page.getParent());
            // With the server down, a failure toast appears and the page keeps the weather it
            // already had.
            waitFor("the failure toast", () -> "网络连接失败".equals(toast()));
            assertEquals("14°", text(row(page, 0), R.id.tv_temperature));
        } finally {
            WeatherServer.start();
        }
        // A second pull that sends a new request shows that the failed refresh was ended.
        SPUtils.getInstance().remove("cur_id");
        pull((View) page.getParent());
        waitFor("a pull after the failure asks again", () -> "101210101".equals(SPUtils.getInstance().getString("cur_id")));
    }
}
