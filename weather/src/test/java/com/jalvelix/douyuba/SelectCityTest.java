/*
 * Exercises the city picker opened from Home: its list of the located city followed by the saved
 * ones, the name search, returning a pick to Home, and swipe-to-delete. Saved cities are written
 * to and read back from the city record table. Several tests stop the local weather server to
 * reach the offline state, in which rows keep only their local data. The fields keep Home and the
 * latest picker launch, so a picked result can be delivered back to Home.
 */
package com.jalvelix.douyuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalvelix.douyuba.activity.HomeActivity;
import com.jalvelix.douyuba.activity.city.SelectCityActivity;
import com.jalvelix.douyuba.db.bean.CityRecordBean;
import com.jalvelix.douyuba.db.dao.CityRecordDao;
import com.jalvelix.douyuba.model.CityModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.weather.WeatherServer;

/** City list, search, pick a result, pick a listed city, delete. */
public class SelectCityTest extends WeatherAppTest {

    /**
     * Created by the first openPicker call and reused after that. JUnit builds a fresh test
     * instance per test, so it starts out null in every test.
     */
    private HomeActivity home;
    /**
     * The for-result launch of the latest picker, needed to hand its result back to Home.
     */
    private ShadowActivity.IntentForResult open;

    /** Types the keyword and presses Enter. */
    static void search(SelectCityActivity select, String keyword) {
        ((EditText) select.findViewById(R.id.et_search)).setText(keyword);
        // Only a key-down Enter is sent, and that alone starts the search.
        select.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Home with its pages loaded, then the picker opened from the city title. */
    private SelectCityActivity openPicker() {
        // Tests that have already launched Home themselves, for example before stopping the
        // server, skip this launch.
        if (home == null) {
            home = launchHome();
            WeatherPagerTest.loaded(home, 0);
        }
        ((View) home.findViewById(R.id.tv_city_title).getParent()).performClick();
        open = shadowOf(home).getNextStartedActivityForResult();
        // The picker is built from the exact intent Home sent, so it receives Home's extras.
        return Robolectric.buildActivity(SelectCityActivity.class, open.intent).setup().get();
    }

    private static RecyclerView records(SelectCityActivity select) {
        return select.findViewById(R.id.rv_search_record);
    }

    private static void waitForRefresh(SelectCityActivity select, int row, String temperature) {
        // Seeing the given temperature shows the list was rebuilt from the server's answer rather
        // than from local rows.
        waitFor("the city list from the server", () -> records(select).getAdapter().getItemCount() > row
                && temperature.equals(text(row(records(select), row), R.id.tv_temperature)));
    }

    private static List<String> savedIds() {
        List<String> ids = new ArrayList<>();
        // Ids come back in the table's query order.
        for (CityRecordBean bean : new CityRecordDao(RuntimeEnvironment.getApplication()).queryAllRecord()) ids.add(bean.get_id());
        return ids;
    }

    private static CityModel picked(SelectCityActivity select) {
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        return (CityModel) shadowOf(select).getResultIntent().getSerializableExtra("data");
    }

    @Test
    public void listsLocatedAndSavedCitiesRefreshedFromTheServer() {
        WeatherPagerTest.save("101010100", "北京", "北京");
        SelectCityActivity select = openPicker();
        // Both rows exist before any answer arrives: the located city first, then the saved one.
        assertEquals(2, records(select).getAdapter().getItemCount());
        waitForRefresh(select, 1, "3°/-7°");
        View located = row(records(select), 0);
        assertEquals("杭州-杭州", text(located, R.id.tv_city_name));
        // Temperatures read as high over low.
        assertEquals("16°/8°", text(located, R.id.tv_temperature));
        // Only the located row shows the current-location marker; the other rows keep its space as
        // INVISIBLE.
        assertEquals(View.VISIBLE, located.findViewById(R.id.iv_current).getVisibility());
        View saved = row(records(select), 1);
        assertEquals("北京-北京", text(saved, R.id.tv_city_name));
        assertEquals(View.INVISIBLE, saved.findViewById(R.id.iv_current).getVisibility());
        // the second row lays its city and delete button out in its own place
        ViewGroup menu = saved.findViewById(R.id.swipemenu);
        assertEquals(0, menu.getChildAt(0).getTop());
        // The delete button starts at the menu's right edge, out of sight until the row is swiped.
        assertEquals(menu.getWidth(), menu.getChildAt(1).getLeft());
    }

    @Test
    public void searchesByNameAndClearsAndCancels() {
        SelectCityActivity select = openPicker();
        RecyclerView results = select.findViewById(R.id.recyclerview);
        EditText input = select.findViewById(R.id.et_search);
        search(select, "杭州");
        // 杭州 matches both the city itself and one of its districts.
        waitFor("search results", () -> results.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, results.getVisibility());
        // While results are showing, the saved list is hidden.
        assertEquals(View.GONE, records(select).getVisibility());
        assertEquals("杭州-杭州", text(row(results, 0), R.id.tv_city_name));
        assertEquals("杭州-西湖", text(row(results, 1), R.id.tv_city_name));

        // The clear icon empties the input but leaves the results up; cancel, further down, also
        // returns to the saved list.
        select.findViewById(R.id.iv_delete).performClick();
        idle(0);
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, results.getVisibility());

        input.setText("西");
        select.findViewById(R.id.tv_cancel).performClick();
        idle(0);
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, records(select).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void emptyKeywordAsksForInputAndUnknownNameShowsTheServersMessage() {
        SelectCityActivity select = openPicker();
        // An empty keyword only asks for input, so the saved list stays up.
        search(select, "");
        assertEquals(select.getString(R.string.please_input_search_info), toast());
        assertEquals(View.VISIBLE, records(select).getVisibility());

        search(select, "广州");
        // The server's message is shown as sent, and the result list stays empty.
        waitFor("the server's message", () -> "未找到该城市: 广州".equals(toast()));
        assertEquals(0, ((RecyclerView) select.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void pickedSearchResultIsStoredOnceAndReturned() {
        // Picking the same town twice must leave one record, so the second round repeats the first
        // with that town already stored.
        for (int i = 0; i < 2; i++) {
            SelectCityActivity select = openPicker();
            search(select, "西湖");
            RecyclerView results = select.findViewById(R.id.recyclerview);
            waitFor("search results", () -> results.getAdapter().getItemCount() == 1);
            row(results, 0).performClick();
            assertEquals("101210113", picked(select).getTown_id());
            assertEquals("[101210113]", savedIds().toString());
            // Delivering the result updates Home before the next round opens the picker again.
            shadowOf(home).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
            idle(0);
        }
    }

    @Test
    public void pickedSavedCityIsReturnedWithoutStoringItAgain() {
        WeatherPagerTest.save("101010100", "北京", "北京");
        SelectCityActivity select = openPicker();
        waitForRefresh(select, 1, "3°/-7°");
        // Tapping the name on a saved row returns that city and writes nothing new.
        row(records(select), 1).findViewById(R.id.tv_city_name).performClick();
        CityModel city = picked(select);
        assertEquals("北京", city.getTown_name());
        assertEquals("101010100", city.getTown_id());
        assertEquals("[101010100]", savedIds().toString());
    }

    @Test
    public void locatedRowWithoutTownIdReturnsHomeToTheLocatedPage() {
        WeatherPagerTest.save("101010100", "北京", "北京");
        home = launchHome();
        WeatherPagerTest.loaded(home, 0);
        // Page 1 is shown first, so the later move back to page 0 can be seen.
        WeatherPagerTest.pager(home).setCurrentItem(1);
        idle(0);
        assertEquals("北京", WeatherPagerTest.title(home));
        WeatherServer.stop(); // the list keeps its local rows: the located one has no town_id
        try {
            SelectCityActivity select = openPicker();
            waitFor("the failure toast", () -> "网络连接失败".equals(toast()));
            assertEquals("no temperature is known", View.INVISIBLE, row(records(select), 0).findViewById(R.id.tv_temperature).getVisibility());
            row(records(select), 0).findViewById(R.id.tv_city_name).performClick();
            CityModel city = picked(select);
            // The located row has no town id, and picking it must not store it.
            assertNull(city.getTown_id());
            assertEquals("[101010100]", savedIds().toString());
            shadowOf(home).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
            idle(0);
            // A pick without a town id sends Home back to the located page, with its title and
            // dot.
            assertEquals(0, WeatherPagerTest.pager(home).getCurrentItem());
            assertEquals("杭州", WeatherPagerTest.title(home));
            LinearLayout dots = home.findViewById(R.id.lin_xiaodian);
            assertTrue(dots.getChildAt(0).isEnabled());
            assertFalse(dots.getChildAt(1).isEnabled());
        } finally {
            WeatherServer.start();
        }
    }

    /** Drags the row's swipe menu left from its right edge. */
    private static void swipeOpen(View row) {
        View menu = row.findViewById(R.id.swipemenu);
        long t = SystemClock.uptimeMillis();
        // Starts two pixels inside the menu's right edge.
        int x = menu.getWidth() - 2;
        idle(200); // the close animation of the bind ends on the next frame drawn
        View list = (View) row.getParent();
        // Drawing the list into a throwaway bitmap produces that frame.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // A 300 px leftward drag at a fixed height, with DOWN, MOVE and UP sent 10 ms apart.
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 300, 5, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x - 300, 5, 0));
        // A positive horizontal scroll means the content has moved left and revealed the button.
        assertTrue("the delete button is revealed", menu.getScrollX() > 0);
    }

    @Test
    public void swipeAndDeleteRemovesSavedCityAndTheLastRow() {
        WeatherPagerTest.save("101010100", "北京", "北京");
        SelectCityActivity select = openPicker();
        waitForRefresh(select, 1, "3°/-7°");
        View saved = row(records(select), 1);
        swipeOpen(saved);
        // Deleting the saved row removes its record and leaves only the located row.
        saved.findViewById(R.id.tv_delete).performClick();
        idle(0);
        assertTrue(savedIds().isEmpty());
        assertEquals(1, records(select).getAdapter().getItemCount());

        // The located row's delete button is clicked directly, with no swipe, and it removes the
        // last row.
        row(records(select), 0).findViewById(R.id.tv_delete).performClick();
        idle(0);
        assertEquals(0, records(select).getAdapter().getItemCount());
    }

    @Test
    public void deletingTheLocatedRowWithoutTownIdKeepsSavedCities() {
        WeatherPagerTest.save("101010100", "北京", "北京");
        home = launchHome();
        WeatherPagerTest.loaded(home, 0);
        WeatherServer.stop();
        try {
            SelectCityActivity select = openPicker();
            waitFor("the failure toast", () -> "网络连接失败".equals(toast()));
            // Offline, the located row has no town id. Deleting it drops only that row, so the
            // saved city moves up to row 0 and keeps its record.
            row(records(select), 0).findViewById(R.id.tv_delete).performClick();
            idle(0);
            assertEquals("北京-北京", text(row(records(select), 0), R.id.tv_city_name));
            assertEquals("[101010100]", savedIds().toString());
        } finally {
            WeatherServer.start();
        }
    }
}
