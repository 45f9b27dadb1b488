/*
 * Covers two screens that no other screen starts, so each test builds them directly. wonDolls
 * reaches the won-dolls list: it logs in, plays a winning round on machine 102 through direct
 * server requests and then builds the list, which must hold the seeded doll plus the new one. The
 * old home tab is added by hand to a launched HomeActivity's content frame. It shares the fields
 * home and tab with grid and menu, so oldHomeTab must run before either of those. The tests then
 * check rows, exchange, shipping, paging and where each tap leads, without ever opening the play
 * room.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.activity.goods.WeiQuListActivity;
import com.jalvelix.app.activity.integral.IntegralActivity;
import com.jalvelix.app.activity.live.LiveActivity;
import com.jalvelix.app.activity.login.LoginActivity;
import com.jalvelix.app.activity.main.MainFragment;
import com.jalvelix.app.activity.person.CatchRankActivity;
import com.jalvelix.app.activity.play.PlayInfoActivity;
import com.jalvelix.app.common.WebviewActivity;
import com.jalvelix.app.model.Game;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.claw.ClawServer;

/** Screens nothing starts: the old won-dolls list (WeiQuListActivity) and the old home tab (MainFragment). */
public class OldScreensTest extends ClawAppTest {

    // ---- WeiQuListActivity: the dolls not taken yet, exchanged for coins or sent ----

    /** The seeded user, logged in on the login screen, holding 皮卡丘 (seed) and a 小熊公仔 won on machine 102. */
    private WeiQuListActivity wonDolls() {
        // Logs in through the login screen so the token is stored before the server requests below
        // use it.
        QuizTest.logIn(launchHome(), "13800138000");
        PlayRoomTest.post("/Api/SiSi/connDeviceControl", "deviceid=102&token=" + SPUtils.getInstance().getString("token"));
        // Connecting to device 102 with the session token and then reporting the round as a catch
        // for user 1 stores a second doll, with no room screen involved.
        ClawServer.grabResult("102", "1", true);
        WeiQuListActivity screen = Robolectric.buildActivity(WeiQuListActivity.class).setup().get();
        // A count of 2 (the seeded doll and the one just won) proves the grab was stored before
        // any row is read.
        waitFor("the won dolls", () -> list(screen).getAdapter().getItemCount() == 2);
        return screen;
    }

    private static RecyclerView list(WeiQuListActivity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    private static View row(RecyclerView list, int i) {
        // Rows are bound only after layout, so the holder at that adapter position is waited for
        // before its itemView is returned.
        waitFor("row " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void wonDollsListAndTheTappedOneIsExchangedForCoins() {
        WeiQuListActivity screen = wonDolls();
        View bear = row(list(screen), 1);
        assertEquals("小熊公仔", text(bear, R.id.tv_name));
        assertEquals("可兑换8金币", text(bear, R.id.tv_price));
        bear.performClick();
        // Runs the work the click queued, so the rebound row shows the checked box.
        idle(0);
        assertTrue(((CheckBox) row(list(screen), 1).findViewById(R.id.cb_select)).isChecked());

        screen.findViewById(R.id.tv_duihuan).performClick();
        waitFor("the list again", () -> list(screen).getAdapter().getItemCount() == 1);
        assertEquals("兑换成功", toast());
        assertEquals("皮卡丘", text(row(list(screen), 0), R.id.tv_name));
        // The balance is read from SPUtils, not from the server, so the screen must store the new
        // balance after the exchange.
        assertEquals("500 - 10 for the round + 8 for the doll", "498", SPUtils.getInstance().getString("balance"));
    }

    @Test
    public void sendingNeedsASelectionAndAnAddressThenEmptiesTheList() {
        WeiQuListActivity screen = wonDolls();
        screen.findViewById(R.id.tv_tiqu).performClick();
        // With nothing selected the send is refused by toast and no request is made.
        assertEquals("请先选择娃娃", toast());
        idle(0); // Butter Knife takes no second click before the looper runs

        ((CheckBox) screen.findViewById(R.id.checkbox_all)).setChecked(true);
        screen.findViewById(R.id.tv_tiqu).performClick();
        waitFor("the refusal", () -> "请先填写收货地址".equals(toast()));
        // A refused send leaves both dolls in the list.
        assertEquals(2, list(screen).getAdapter().getItemCount());

        // Gives the account a delivery name, phone, address and region through the server, so the
        // next send passes the address check.
        PlayRoomTest.post("/Api/SiSi/change_userinfo", "delivery_name=Ming&delivery_mobile=13800138000&delivery_addr=No.1&province_id=1&city_id=11&district_id=111&token="
                + SPUtils.getInstance().getString("token"));
        screen.findViewById(R.id.tv_tiqu).performClick();
        waitFor("the empty list", () -> list(screen).getAdapter().getItemCount() == 0);
        assertEquals("已申请发货", toast());
        // The empty-state panel appears once the list is empty after the send.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_default_list_info).getVisibility());

        while (nextStarted() != null) ;
        screen.findViewById(R.id.btn_default_list_info).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- MainFragment: the old home tab, hosted by the app's own HomeActivity ----

    private HomeActivity home;
    /**
     * Set by oldHomeTab, and replaced by a fresh MainFragment in the live-mode test.
     */
    private MainFragment tab;

    private View oldHomeTab() {
        home = launchHome();
        tab = new MainFragment();
        // commitNow attaches the fragment synchronously, so getView is available at once. grid(11)
        // then waits for the first page.
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tab).commitNow();
        grid(11);
        return tab.getView();
    }

    /** The grid once it holds that many rows (header, devices, footer). */
    private RecyclerView grid(int rows) {
        RecyclerView grid = tab.getView().findViewById(R.id.recyclerview);
        // Polls the adapter's count, which includes the header and, once shown, the footer.
        waitFor(rows + " rows", () -> grid.getAdapter().getItemCount() == rows);
        return grid;
    }

    @Test
    public void oldHomeTabShowsBannerNewsAndPagesTheDevices() throws Exception {
        View view = oldHomeTab();
        RecyclerView grid = grid(11);
        // Row 0 is the header, so row 1 is the first device.
        assertEquals("皮卡丘1号机", text(HomeTabTest.row(grid, 1), R.id.tv_name));
        waitFor("the news", () -> view.findViewById(R.id.tv_news) != null && "小红抓中了皮卡丘".equals(text(view, R.id.tv_news)));

        // The banner's first child is its ViewPager. Clicking a page must open the web screen with
        // that banner's title.
        ViewPager banner = (ViewPager) ((ViewGroup) view.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor("the banner", () -> banner.getAdapter().getCount() == 2 && banner.getChildCount() > 0);
        while (nextStarted() != null) ;
        banner.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("新人礼包", web.getStringExtra("title"));

        // Waits for those loads, so the count below reflects only the paging and not a late
        // first-page answer.
        requestsEnd(); // the first page is loaded three times at start (the page, its refresh, its resume)
        View refresh = view.findViewById(R.id.refreshLayout);
        // Keeps scrolling to the last row until the grid can scroll no further down, so the drag
        // below starts at the end of the list.
        waitFor("the end of the grid", () -> {
            grid.scrollToPosition(10);
            return !grid.canScrollVertically(1);
        });
        // An upward drag from y 600 to 200 at the end asks for the next page.
        drag(refresh, 600, 200);
        // 14 devices: the second page holds 4, so the footer ends the list
        grid(16);
        assertNotNull(viewWithText(HomeTabTest.row(grid, 15), "没有更多了"));

        grid.scrollToPosition(0);
        waitFor("the top", () -> !grid.canScrollVertically(-1));
        // A downward drag from the top (10 to 410) refreshes, reloading only the first page, so
        // the count returns to 11.
        drag(refresh, 10, 410);
        grid(11);
    }

    @Test
    public void deviceTapAsksForLoginThenOpensItsRoom() {
        oldHomeTab();
        HomeTabTest.row(grid(11), 2).performClick();
        // When logged out, a device tap starts the login for a result rather than the room.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // After user 1 is logged in through StartTest's helper, the same tap opens the room
        // directly.
        StartTest.logIn("1");
        while (nextStarted() != null) ;
        HomeTabTest.row(grid(11), 2).performClick();
        Intent room = nextStarted();
        assertEquals(PlayInfoActivity.class.getName(), room.getComponent().getClassName());
        // Row 2 is the second device, whose id and Game item travel in the room's extras.
        assertEquals("102", room.getStringExtra("deviceid"));
        assertEquals("小熊2号机", ((Game) room.getSerializableExtra("item")).getGameName());
    }

    /** The header entry with that word. */
    private View menu(String word) {
        // The word is a text view inside the entry, and its parent is the clickable entry, so the
        // click goes to the parent.
        return (View) viewWithText(tab.getView(), word).getParent();
    }

    @Test
    public void headerMenuOpensTheTabsAndTheScreensItOffers() throws Exception {
        oldHomeTab();
        // 福利 and 抽奖 switch HomeActivity's own tabs, seen in its title, instead of starting a
        // screen. idle(0) lets the switch run.
        menu("福利").performClick();
        idle(0);
        assertEquals("竞猜", HomeShellTest.title(home));
        menu("抽奖").performClick();
        idle(0);
        assertEquals("抽奖", HomeShellTest.title(home));
        menu("排行榜").performClick();
        // 排行榜 needs a login, like a device tap.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        StartTest.logIn("1");
        while (nextStarted() != null) ;
        menu("排行榜").performClick();
        assertEquals(CatchRankActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu("积分").performClick();
        assertEquals(IntegralActivity.class.getName(), nextStarted().getComponent().getClassName());

        // with live mode on (stored setting open_live "1"), 福利 is the live entry
        SPUtils.getInstance().put("open_live", "1");
        requestsEnd(); // the old tab's answers land before it goes
        // The old tab is removed only after its requests end, then a new one is added to the same
        // frame.
        home.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        tab = new MainFragment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tab).commitNow();
        grid(11);
        while (nextStarted() != null) ;
        menu("福利").performClick();
        assertEquals(LiveActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
