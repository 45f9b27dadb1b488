/*
 * Drives the user centre as user 1 of ClawServer's seed data, both as the home's fifth tab and as
 * the separate UserCenterActivity screen. It follows each entry to the screen that entry starts:
 * avatar and nickname editing, the message list and its badge, the paged coin record, settings
 * with toggles, help, feedback and the update check, logout, and an expired session. Started
 * screens are read from the home's Robolectric shadow and built by hand with
 * Robolectric.buildActivity. Results are handed back to the home with receiveResult. The home is
 * kept in a field that both the helpers and the tests use.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.activity.MessageActivity;
import com.jalvelix.app.activity.RecordCoinListActivity;
import com.jalvelix.app.activity.SettingActivity;
import com.jalvelix.app.activity.ShouhuoActivity;
import com.jalvelix.app.activity.charge.ChargeNewActivity;
import com.jalvelix.app.activity.goods.WeiQuListNewActivity;
import com.jalvelix.app.activity.integral.IntegralActivity;
import com.jalvelix.app.activity.login.LoginActivity;
import com.jalvelix.app.activity.lucky.RecordLuckyGoddessListActivity;
import com.jalvelix.app.activity.person.InvitationFriendActivity;
import com.jalvelix.app.activity.person.UpdateUserImageActivity;
import com.jalvelix.app.activity.person.UpdateUserNameActivity;
import com.jalvelix.app.activity.person.UserCenterActivity;
import com.jalvelix.app.activity.play.RecordZhuaListActivity;
import com.jalvelix.app.activity.quiz.RecordQuizListActivity;
import com.jalvelix.app.activity.service.CustomerServiceActivity;
import com.jalvelix.app.common.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.claw.ClawServer;

/** The user centre (tab 5 and its own screen), avatar, nickname, messages, coin record, settings. */
public class UserCenterTest extends ClawAppTest {

    /**
     * Set by userCenter or by the test itself. open reads the starts recorded on this home, so the
     * field must be assigned before open is called.
     */
    private HomeActivity home;

    /** Scrolls the list to its end and drags up for the next page. */
    static void loadMore(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // The last row is brought on screen before the drag, because the next page is asked for by
        // dragging up at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(0);
        // Going from 400 to 10 is the upward drag. The pull-down refresh in the first test uses 10
        // to 400 instead.
        drag(a.findViewById(R.id.refreshLayout), 400, 10);
    }

    static int rows(Activity a) {
        // Counts the adapter's items, not the attached child views, so rows that are off screen
        // are counted too.
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    /** Logged in as user 1, the home on tab 5 with the profile loaded. */
    private View userCenter() {
        StartTest.logIn("1");
        home = launchHome();
        // rl_menu5 is the fifth tab. The idle lets the fragment transaction commit before the
        // fragment is looked up in fl_content.
        home.findViewById(R.id.rl_menu5).performClick();
        idle(0);
        View root = home.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
        // "小明" is user 1's seeded nickname, and its appearance shows that the profile request has
        // answered.
        waitFor("the profile", () -> "小明".equals(text(root, R.id.user_name)));
        return root;
    }

    private <T extends Activity> T open(Class<T> cls) {
        // Takes and removes the oldest start that the home recorded for a result, so a start left
        // over from an earlier tap would fail the class check.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, so its own requests
        // begin as they do in the app.
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    /**
     * Clicks the parent of the view showing the text, that is, the row around the label. If no
     * view shows the text, this fails with a NullPointerException.
     */
    private static void clickText(Activity a, String text) {
        ((View) viewWithText(a.getWindow().getDecorView(), text).getParent()).performClick();
    }

    @Test
    public void userCenterShowsTheProfileRefreshesAndOpensEveryEntry() throws Exception {
        View root = userCenter();
        // These are user 1's seed values: balance 500, points 300, goddess count 0 and one won
        // doll.
        assertEquals("ID:1", text(root, R.id.user_id));
        assertEquals("500", text(root, R.id.tv_user_balance));
        assertEquals("300", text(root, R.id.tv_user_integral));
        assertEquals("0", text(root, R.id.tv_user_goddess));
        assertEquals("1", text(root, R.id.tv_user_wqnum));
        requestsEnd(); // the tab's own load has answered before the grant and the pull
        // Granting 20 coins raises the server's balance to 500 + 20 = 520. The screen shows the
        // new balance only after the pull-down refresh reloads the profile.
        ClawServer.grant("1", 20, "活动奖励");
        drag(root.findViewById(R.id.refreshLayout), 10, 400);
        waitFor("the refreshed balance", () -> "520".equals(text(root, R.id.tv_user_balance)));

        // entries and screens are parallel arrays: the i-th entry must start the i-th screen, so
        // the two must change together.
        int[] entries = {R.id.user_avatar, R.id.user_name, R.id.ll_user_wqnum, R.id.ll_user_head_menu1, R.id.ll_user_head_menu2,
                R.id.ll_user_head_menu3, R.id.ll_user_head_menu4, R.id.ll_user_balance, R.id.ll_user_integral, R.id.ll_shou_huo,
                R.id.ll_invitation, R.id.ll_customer_service, R.id.ll_setting};
        Class<?>[] screens = {UpdateUserImageActivity.class, UpdateUserNameActivity.class, WeiQuListNewActivity.class,
                RecordCoinListActivity.class, RecordQuizListActivity.class, RecordLuckyGoddessListActivity.class,
                RecordZhuaListActivity.class, ChargeNewActivity.class, IntegralActivity.class, ShouhuoActivity.class,
                InvitationFriendActivity.class, CustomerServiceActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            root.findViewById(entries[i]).performClick();
            idle(0);
            // nextStarted removes the start it returns, so each turn reads only the start caused
            // by its own click.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        root.findViewById(R.id.ll_feedback).performClick();
        idle(0);
        // Feedback starts an intent by action rather than by class, so only the action is checked.
        assertEquals("com.alibaba.mobileim.CHATTING", nextStarted().getAction());
        root.findViewById(R.id.ll_user_goddess).performClick();
        // The goddess entry starts no screen here. It switches the home to its third tab, whose
        // icon becomes selected.
        assertTrue(home.findViewById(R.id.im_menu3_icon).isSelected());
    }

    @Test
    public void userCenterScreenSendsItsHomeEntriesOnward() {
        StartTest.logIn("1");
        home = launchHome();
        // im_left on the home starts the separate user centre screen.
        home.findViewById(R.id.im_left).performClick();
        Intent started = nextStarted();
        assertEquals(UserCenterActivity.class.getName(), started.getComponent().getClassName());
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, started).setup().get();
        View root = center.getWindow().getDecorView();
        waitFor("the profile", () -> root.findViewById(R.id.user_name) != null && "小明".equals(text(root, R.id.user_name)));
        root.findViewById(R.id.ll_customer_service).performClick();
        idle(0);
        assertEquals(CustomerServiceActivity.class.getName(), nextStarted().getComponent().getClassName());
        root.findViewById(R.id.ll_user_goddess).performClick();
        idle(0);
        Intent lucky = nextStarted();
        assertEquals(HomeActivity.class.getName(), lucky.getComponent().getClassName());
        // From the separate screen, the goddess entry starts HomeActivity again with "3" under
        // "data". This matches the third tab that the tab version selects in place.
        assertEquals("3", lucky.getExtras().getSerializable("data"));
    }

    @Test
    public void avatarPickedFromTheSecondGridIsSaved() {
        View root = userCenter();
        root.findViewById(R.id.user_avatar).performClick();
        UpdateUserImageActivity pick = open(UpdateUserImageActivity.class);
        RecyclerView girls = pick.findViewById(R.id.recyclerview2);
        // Both the item count and the attached children must reach 5, so that getChildAt(1) below
        // is the second item of recyclerview2.
        waitFor("the grids", () -> girls.getAdapter().getItemCount() == 5 && girls.getChildCount() == 5);
        girls.getChildAt(1).performClick();
        pick.findViewById(R.id.btn_ok).performClick();
        waitFor("the save", pick::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The picker's result is passed to the home by hand. The home then reloads the profile and
        // stores the second picture's URL under "avatar".
        shadowOf(home).receiveResult(new Intent(home, UpdateUserImageActivity.class), Activity.RESULT_OK, null);
        waitFor("the new avatar", () -> "https://img.app.example/avatar/g2.png".equals(SPUtils.getInstance().getString("avatar")));
    }

    @Test
    public void nicknameIsRefusedEmptyAndSavedOtherwise() {
        View root = userCenter();
        root.findViewById(R.id.user_name).performClick();
        UpdateUserNameActivity edit = open(UpdateUserNameActivity.class);
        // The counter shows the length of the seeded name 小明, which is 2, against the limit of 8.
        assertEquals("2/8", text(edit.getWindow().getDecorView(), R.id.tv_count));
        ((EditText) edit.findViewById(R.id.et_name)).setText("");
        edit.findViewById(R.id.btn_ok).performClick();
        // An empty name is refused with this toast, and the screen stays open for the next try.
        assertEquals("请输入1-8位的昵称", toast());
        idle(0);
        ((EditText) edit.findViewById(R.id.et_name)).setText("大明");
        edit.findViewById(R.id.btn_ok).performClick();
        waitFor("the save", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(home).receiveResult(new Intent(home, UpdateUserNameActivity.class), Activity.RESULT_OK, null);
        waitFor("the new name", () -> "大明".equals(text(root, R.id.user_name)));
    }

    @Test
    public void messagesPageAndAllReadClearsTheBadge() {
        StartTest.logIn("1");
        // Twelve grants before the home starts leave user 1 with twelve unread messages, so the
        // badge reads 12.
        for (int i = 0; i < 12; i++) ClawServer.grant("1", 1, "签到奖励" + i);
        home = launchHome();
        waitFor("the badge", () -> home.badgeView != null && "12".equals(home.badgeView.getText().toString()));
        home.findViewById(R.id.im_right).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started.intent).setup().get();
        // A page holds ten rows: the first load shows 10, and the load-more adds the last 2 to
        // make 12.
        waitFor("the first page", () -> rows(messages) == 10);
        loadMore(messages);
        waitFor("the second page", () -> rows(messages) == 12);
        // tv_right marks all messages as read, and the screen then sets RESULT_OK. Handing that
        // result to the home hides the badge.
        messages.findViewById(R.id.tv_right).performClick();
        waitFor("all read", () -> shadowOf(messages).getResultCode() == Activity.RESULT_OK);
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor("the badge gone", () -> home.badgeView.getVisibility() == View.GONE);
    }

    @Test
    public void coinRecordPages() {
        View root = userCenter();
        // The grants come after the user centre has loaded, and the record screen fetches its own
        // list, so all twelve appear: 10 on the first page and 2 more on the second.
        for (int i = 0; i < 12; i++) ClawServer.grant("1", 5, "签到奖励" + i);
        root.findViewById(R.id.ll_user_head_menu1).performClick();
        RecordCoinListActivity record = Robolectric.buildActivity(RecordCoinListActivity.class, nextStarted()).setup().get();
        waitFor("the first page", () -> rows(record) == 10);
        loadMore(record);
        waitFor("the second page", () -> rows(record) == 12);
    }

    @Test
    public void settingsKeepTogglesAndOpenHelpFeedbackAndUpdate() {
        View root = userCenter();
        root.findViewById(R.id.ll_setting).performClick();
        SettingActivity settings = open(SettingActivity.class);
        // bgm is tapped twice and vibration once, so bgm ends as it started and vibration flips.
        // Here both start unchecked, and a new SettingActivity must restore both from storage.
        settings.findViewById(R.id.checkbox_bgm).performClick();
        settings.findViewById(R.id.checkbox_zhengdong).performClick();
        settings.findViewById(R.id.checkbox_bgm).performClick();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((android.widget.CheckBox) again.findViewById(R.id.checkbox_bgm)).isChecked());
        assertTrue(((android.widget.CheckBox) again.findViewById(R.id.checkbox_zhengdong)).isChecked());
        // Background music is stored as the string "0" when it is off.
        assertEquals("0", SPUtils.getInstance().getString("bgm"));

        clickText(again, "游戏帮助");
        Intent help = nextStarted();
        assertEquals(WebviewActivity.class.getName(), help.getComponent().getClassName());
        // The help page's URL ends with the stored session token as its token parameter.
        assertTrue(help.getStringExtra("jump").endsWith("&token=" + SPUtils.getInstance().getString("token")));
        clickText(again, "意见反馈");
        assertEquals("com.alibaba.mobileim.CHATTING", nextStarted().getAction());

        // The label shows the installed version, 1.0.4.
        assertEquals("检查更新（当前版本1.0.4）", text(again.getWindow().getDecorView(), R.id.tv_version));
        // Publishing 1.0.5 makes the check newer than the installed version. The tap on the parent
        // row of tv_version then runs the update check.
        ClawServer.publishVersion("1.0.5");
        ((View) again.findViewById(R.id.tv_version).getParent()).performClick();
        // getLatestDialog returns the last dialog shown, so once it is a MaterialDialog the update
        // answer has arrived.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.app.example/download/claw-1.0.5.apk", download.getDataString());
    }

    @Test
    public void logoutThroughTheDialogMakesTheHomeAskAgain() {
        View root = userCenter();
        root.findViewById(R.id.ll_setting).performClick();
        SettingActivity settings = open(SettingActivity.class);
        // The logout row only opens a confirm dialog; its positive button is what logs out.
        viewWithText(settings.getWindow().getDecorView(), "退出登录").performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The stored token is removed entirely, not just emptied, and HomeActivity is started
        // again.
        assertFalse(SPUtils.getInstance().contains("token"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The existing home also sees that the user is logged out and asks for a login, starting
        // LoginActivity for a result.
        assertFalse(home.hasLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void expiredSessionAnswer504LogsOut() {
        View root = userCenter();
        root.findViewById(R.id.ll_setting).performClick();
        SettingActivity settings = open(SettingActivity.class);
        // Expiring the stored token makes the server answer the next request with 504. The update
        // check tapped next serves only as a request that carries the session.
        ClawServer.expire(SPUtils.getInstance().getString("token"));
        ((View) settings.findViewById(R.id.tv_version).getParent()).performClick();
        // The 504 clears the stored token, shows the expiry toast and starts HomeActivity again,
        // just as a manual logout does.
        waitFor("the logout", () -> !SPUtils.getInstance().contains("token"));
        assertEquals("登录已过期，请重新登录", toast());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
