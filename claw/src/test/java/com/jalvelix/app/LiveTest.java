/*
 * Covers live rooms: LiveActivity and its channel pager, the platform rooms and follows screen
 * opened through KKOpen, and the home in live mode. platformReset runs before and after every test
 * so process-wide platform state never leaks between tests. login() writes a session straight into
 * SPUtils, skipping the login screen. started() and rooms() poll because pages, rooms and screen
 * starts all come asynchronously. screen() builds a platform screen from a started intent and
 * returns all its text, so tests check it for expected substrings.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.galmeto.meshow.FansOrFollows;
import com.galmeto.meshow.PlatformActivity;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.galmeto.meshow.room.sns.c_2;
import com.jalvelix.app.activity.live.LiveActivity;
import com.jalvelix.app.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.claw.ClawServer;

/** Live rooms: LiveActivity and its channel pages, the rooms they open, and the live-mode home's follows. */
public class LiveTest extends ClawAppTest {

    /** KKOpen and the platform are process-wide: every test starts and ends with both unset. */
    @Before
    @After
    public void platformReset() throws Exception {
        // Pending requests are ended first, then KKOpen is unset and c_2 reset, in that order each
        // time.
        requestsEnd();
        KKOpen.getInstance().unInit();
        c_2.reset();
    }

    /**
     * Stores the token from ClawServer.session("1") with the id and nickname the app reads, and
     * grants READ_PHONE_STATE, which the logged-out room test also grants on its own.
     */
    static void login() {
        SPUtils.getInstance().put("token", ClawServer.session("1"));
        SPUtils.getInstance().put("id", "1");
        SPUtils.getInstance().put("user_nicename", "小明");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The next started activity of this class (others started before it are passed over). */
    static Intent started(Class<?> cls) {
        // A one-element array lets the lambda hand its result out. Each poll takes one start off
        // the queue, and a start of another class is lost, not put back.
        Intent[] got = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            Intent next = nextStarted();
            if (next != null && next.getComponent().getClassName().equals(cls.getName())) got[0] = next;
            return got[0] != null;
        });
        return got[0];
    }

    /** What the platform's screen shows for this intent. */
    static String screen(Class<? extends Activity> cls, Intent intent) {
        return viewText(decor(Robolectric.buildActivity(cls, intent).setup().get()));
    }

    /**
     * Walks the tree depth first and joins every TextView's text; a TextView is not searched
     * further, and a view that is neither a TextView nor a group adds nothing.
     */
    private static String viewText(View root) {
        if (root instanceof TextView) return ((TextView) root).getText().toString();
        StringBuilder all = new StringBuilder();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.append(viewText(((ViewGroup) root).getChildAt(i)));
        }
        return all.toString();
    }

    /** The room list of channel page i, once it holds its header and the given number of rooms. */
    static RecyclerView rooms(Activity live, int page, int count) {
        ViewPager pager = live.findViewById(R.id.viewpager);
        // The adapter is set only once the channels arrive, so it is checked for null before its
        // page count.
        waitFor("channel pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > page);
        RecyclerView[] list = new RecyclerView[1];
        waitFor(count + " rooms on page " + page, () -> {
            View v = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView();
            list[0] = v == null ? null : v.findViewById(R.id.recyclerview);
            // Position 0 of each list is a header, so the check is for 1 + count items: a count of
            // 49 waits for exactly 50. It is an equality, so it also waits for a list to shrink
            // back after a refresh.
            return list[0] != null && list[0].getAdapter().getItemCount() == 1 + count;
        });
        // A short idle after the count matches lets the new rows be bound before callers look up
        // holders.
        idle(100);
        return list[0];
    }

    @Test
    public void liveActivityOpensFollowsAndLeavingUninits() throws Exception {
        login();
        // The controller is kept so the activity can be destroyed later in the test.
        ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class).setup();
        viewWithText(decor(live.get()), "关注").performClick();
        Intent follows = started(FansOrFollows.class);
        assertEquals(10003003, follows.getIntExtra("functionTag", 0));
        assertTrue("the platform's user", follows.getLongExtra("userid", 0) > 0);
        assertTrue(screen(FansOrFollows.class, follows).contains("functionTag=10003003"));

        requestsEnd(); // the pages have loaded before the user leaves
        // Destroying the live screen unsets the platform, so the later openFollows call must
        // neither call back nor start a screen.
        live.pause().stop().destroy();
        List<KKOpenRet> results = new ArrayList<>();
        KKOpen.getInstance().openFollows(live.get(), new KKOpenUserInfo("小明", "1", "1", 0), (f, ret, info) -> results.add(ret));
        idle(0);
        assertTrue("dropped after unInit", results.isEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void channelsBecomeTabsAndEachPageLoadsPagesAndRefreshes() throws Exception {
        for (int i = 0; i < 49; i++) ClawServer.openLiveRoom("1", "主播" + i);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        RecyclerView hot = rooms(live, 0, 49); // 50 rooms a page, one from a dropped source
        requestsEnd(); // the banner and the recommended rooms come in answers of their own
        assertNotNull(viewWithText(decor(live), "热门"));
        assertNotNull(viewWithText(decor(live), "颜值"));
        View header = hot.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, header.findViewById(R.id.convenientBanner).getVisibility());
        // The header shows the banner and the two recommended rooms.
        assertEquals(2, ((RecyclerView) header.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        RecyclerView pretty = rooms(live, 1, 1);
        assertNotNull(viewWithText(pretty, "舞蹈小七"));
        assertNotNull(viewWithText(pretty, "未直播"));
        assertNotNull(viewWithText(hot, "直播中"));

        // At the last row an upward drag on the list's parent loads the next page (51 rooms); back
        // at the top a downward drag refreshes to the first page (49).
        hot.scrollToPosition(49);
        idle(100);
        drag((View) hot.getParent(), 450, 50);
        rooms(live, 0, 51);
        hot.scrollToPosition(0);
        idle(100);
        drag((View) hot.getParent(), 50, 450);
        rooms(live, 0, 49);
    }

    @Test
    public void aFailedChannelLoadOffersARetry() {
        // The channel request is sent to a port where nothing answers, so it fails and the retry
        // text appears. The finally block restarts the stub server before the retry.
        System.setProperty("claw.server", "http://127.0.0.1:1"); // nothing answers there
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        try {
            waitFor("retry text", () -> "点击再次加载".equals(text(decor(live), R.id.tv_loading_text)));
        } finally {
            ClawServer.start();
        }
        // Tapping the loading view asks again. Once the rooms arrive the loading view is hidden.
        live.findViewById(R.id.rv_loading).performClick();
        rooms(live, 0, 2);
        assertEquals(View.GONE, live.findViewById(R.id.rv_loading).getVisibility());
    }

    @Test
    public void tappingARoomOpensThePlatformRoom() throws Exception {
        login();
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        rooms(live, 0, 2);
        // The list is looked up again after the extra answer so the holders clicked next are the
        // current ones.
        requestsEnd(); // the recommended rooms come in an answer of their own
        RecyclerView hot = rooms(live, 0, 2);
        // Position 2 is the second room, as position 0 is the header.
        hot.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent room = started(PlatformActivity.class);
        assertEquals(900002L, room.getLongExtra("roomId", 0));
        assertTrue(screen(PlatformActivity.class, room).contains("mode=room"));

        // The first recommended room inside the header opens its own room id.
        RecyclerView recommended = hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_list);
        recommended.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(900001L, started(PlatformActivity.class).getLongExtra("roomId", 0));

        List<KKOpenRet> results = new ArrayList<>();
        // A null room argument gets INVALID_PARAM back at once, so results is read without idling.
        KKOpen.getInstance().openRoom(live, new KKOpenUserInfo("小明", "1", "1", 0), null, (f, ret, info) -> results.add(ret));
        assertEquals(KKOpenRet.INVALID_PARAM, results.get(0).errorCode);
    }

    @Test
    public void aRoomTapWhenLoggedOutAsksForLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // Position 1 is the first room. Logged out, the tap starts only the login screen, and
        // nothing else is started after it.
        rooms(live, 0, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        started(LoginActivity.class);
        idle(0);
        assertNull(nextStarted());
    }

    @Test
    public void liveModeHomeTab2FollowsOpensTheFollowsScreen() {
        login();
        // With "open_live" set to "1", tab 2 of the home shows a follows button in tv_right. It
        // opens the same follows screen as LiveActivity.
        SPUtils.getInstance().put("open_live", "1");
        HomeActivity home = launchHome();
        home.findViewById(R.id.rl_menu2).performClick();
        assertEquals("关注", text(decor(home), R.id.tv_right));
        home.findViewById(R.id.tv_right).performClick();
        assertEquals(10003003, started(FansOrFollows.class).getIntExtra("functionTag", 0));
    }

    @Test
    public void homeFollowsAsksForLoginFirst() {
        SPUtils.getInstance().put("open_live", "1");
        HomeActivity home = launchHome();
        home.findViewById(R.id.rl_menu2).performClick();
        home.findViewById(R.id.tv_right).performClick();
        started(LoginActivity.class);
        idle(0);
        assertNull(nextStarted());
    }
}
