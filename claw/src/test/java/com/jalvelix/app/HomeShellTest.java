/*
 * Drives HomeActivity under Robolectric through its five bottom tabs, the "data" launch extra, the
 * back-press exit window, the unread-message badge and the two title-bar icons. Each test logs in
 * through StartTest.logIn or stays logged out, launches the home, clicks views by id, then checks
 * which tab fragment shown() finds and which title title() reads. Screens opened for a result,
 * such as login and messages, are taken from the shadow's start queue and answered with
 * receiveResult. Stub server data must be seeded before launch because the home asks for it while
 * starting.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalvelix.app.activity.MessageActivity;
import com.jalvelix.app.activity.integral.IntegralGoodsFragment;
import com.jalvelix.app.activity.login.LoginActivity;
import com.jalvelix.app.activity.lucky.LuckyGoddessFragment;
import com.jalvelix.app.activity.main.MainNewFragment;
import com.jalvelix.app.activity.person.UserCenterActivity;
import com.jalvelix.app.activity.person.UserCenterFragment;
import com.jalvelix.app.activity.quiz.QuizGameFragment;
import com.jalvelix.app.base.BaseProtocolFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.claw.ClawServer;

/** The five tabs, the "data" extra and back; the unread badge and the title icons. */
public class HomeShellTest extends ClawAppTest {

    /**
     * Several tab fragments can be added at once, so only an added, non-hidden
     * BaseProtocolFragment counts; the first such one is returned. Null comes back when none is
     * visible, so the callers' instanceof checks fail rather than throw.
     */
    static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseProtocolFragment && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    /**
     * Reads tv_title from the window's decor view, so it works for any activity with that id;
     * HomeTabTest also uses it on WebviewActivity.
     */
    static String title(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.tv_title);
    }

    /**
     * idle(0) follows the click so that work queued by it has run before the caller asserts on the
     * visible fragment or the title.
     */
    private static void tab(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        idle(0);
    }

    /**
     * A real sleep is used because the back-press window is measured on the wall clock. An
     * interrupt becomes an AssertionError, so the test fails instead of going on early.
     */
    private static void sleep(long millis) {
        try { Thread.sleep(millis); } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    @Test
    public void fiveTabsSwitchWithTheirTitles() {
        StartTest.logIn("1");
        HomeActivity home = launchHome();
        assertTrue(shown(home) instanceof MainNewFragment);
        assertEquals("抓娃娃", title(home));
        assertFalse("the selected tab is not clickable", home.findViewById(R.id.rl_menu1).isClickable());

        // Visits tabs 2 to 5 in order, then returns to tab 1, which also shows that tab 1 became
        // clickable again once another tab was selected.
        tab(home, R.id.rl_menu2);
        assertTrue(shown(home) instanceof QuizGameFragment);
        assertEquals("竞猜", title(home));
        tab(home, R.id.rl_menu3);
        assertTrue(shown(home) instanceof LuckyGoddessFragment);
        assertEquals("抽奖", title(home));
        tab(home, R.id.rl_menu4);
        assertTrue(shown(home) instanceof IntegralGoodsFragment);
        assertEquals("积分商城", title(home));
        tab(home, R.id.rl_menu5);
        assertTrue(shown(home) instanceof UserCenterFragment);
        assertEquals("我的", title(home));
        assertTrue(home.findViewById(R.id.rl_menu1).isClickable());
        tab(home, R.id.rl_menu1);
        assertTrue(shown(home) instanceof MainNewFragment);
        assertEquals("抓娃娃", title(home));
    }

    @Test
    public void dataExtraOpensThatTab() {
        StartTest.logIn("1");
        // Indexed by n - 2: "data" 2 maps to index 0 (QuizGameFragment) and 5 to index 3
        // (UserCenterFragment); tab 5 opens here only because the user is logged in.
        Class<?>[] tabs = {QuizGameFragment.class, LuckyGoddessFragment.class, IntegralGoodsFragment.class, UserCenterFragment.class};
        for (int n = 2; n <= 5; n++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("data", String.valueOf(n));
            // A fresh HomeActivity is launched for each value, so no tab choice carries over
            // between iterations.
            HomeActivity home = launchHome(intent);
            assertEquals("data " + n, tabs[n - 2], shown(home).getClass());
            // The tab picked by the extra must also be the selected one; for n = 4 the rl_menu4
            // view must be non-clickable.
            assertFalse(home.findViewById(new int[]{R.id.rl_menu2, R.id.rl_menu3, R.id.rl_menu4, R.id.rl_menu5}[n - 2]).isClickable());
        }
    }

    @Test
    public void myTabAsksForLoginWhenLoggedOutAndOpensOnceLoggedIn() {
        HomeActivity home = launchHome();
        // Logged out, tab 5 starts the login screen for a result instead of switching; the home
        // tab stays visible.
        tab(home, R.id.rl_menu5);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(9999, login.requestCode);
        assertTrue(shown(home) instanceof MainNewFragment);

        // A cancelled login leaves the home tab in place.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        idle(0);
        assertTrue(shown(home) instanceof MainNewFragment);

        tab(home, R.id.rl_menu5);
        login = shadowOf(home).getNextStartedActivityForResult();
        // The token is stored before RESULT_OK is delivered, so the home sees a logged-in user
        // when it handles the result and opens tab 5.
        StartTest.logIn("1");
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);
        idle(0);
        assertTrue(shown(home) instanceof UserCenterFragment);
        assertEquals("我的", title(home));
    }

    @Test
    public void backShowsTheTipAndASecondPressWithinThreeSecondsExits() {
        HomeActivity home = launchHome();
        // The first press only shows the tip and keeps the activity alive.
        home.onBackPressed();
        assertEquals(home.getString(R.string.tip_finishapp), toast());
        assertFalse(home.isFinishing());

        // 3100 ms is just past the three-second window, so the next press counts as a first press
        // again.
        sleep(3100); // the window is measured with System.currentTimeMillis
        home.onBackPressed();
        assertFalse("a press after 3 s only shows the tip again", home.isFinishing());
        // This press falls inside the window opened by the previous one, so the home finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void unreadBadgeCountsMessagesAndReadingThemClearsIt() {
        // Seeded before the launch so the badge query made at start finds one unread message.
        ClawServer.grant("1", 10, "活动奖励"); // leaves an unread message
        StartTest.logIn("1");
        HomeActivity home = launchHome();
        waitFor("the badge", () -> home.badgeView.getVisibility() == View.VISIBLE);
        assertEquals("1", home.badgeView.getText().toString());

        // im_right opens MessageActivity for a result; that intent is used to build the message
        // screen so the two activities talk as in the app.
        home.findViewById(R.id.im_right).performClick();
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MessageActivity.class.getName(), open.intent.getComponent().getClassName());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open.intent).setup().get();
        // tv_right marks every message read; the message screen then sets RESULT_OK.
        messages.findViewById(R.id.tv_right).performClick();
        waitFor("all read", () -> shadowOf(messages).getResultCode() == Activity.RESULT_OK);
        // Handing the OK back to the home makes it ask again and hide the badge once the count is
        // zero.
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitFor("the badge to go", () -> home.badgeView.getVisibility() == View.GONE);

        // Logged in, im_left starts UserCenterActivity with a plain start, so it is read with
        // nextStarted rather than from the for-result queue.
        home.findViewById(R.id.im_left).performClick();
        assertEquals(UserCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedOutTitleIconsAskForLoginAndNoBadgeIsAsked() {
        HomeActivity home = launchHome();
        // Waiting for the home to finish loading first keeps the GONE check from passing just
        // because a badge request is still on its way.
        StartTest.loaded(home);
        assertEquals(View.GONE, home.badgeView.getVisibility());
        home.findViewById(R.id.im_right).performClick();
        // Logged out, both title icons lead to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        home.findViewById(R.id.im_left).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
