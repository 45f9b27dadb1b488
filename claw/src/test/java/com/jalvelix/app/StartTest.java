/*
 * Checks what happens when the app starts: the libraries, share platforms, push tags and analytics
 * that the application sets up, the update dialog offered for a newer published version, the
 * start-up ad and its show-once rules, and the guide overlay for a logged-out user. Each test
 * drives a HomeActivity against ClawServer and finds dialogs through Robolectric's ShadowDialog
 * list. RunClaw and UserCenterTest also use the static helpers loaded, logIn, updateDialog,
 * adDialog and guide. Tests that depend on stored flags put them into SPUtils before launching the
 * home.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.hss01248.dialog.StyledDialog;
import com.jalvelix.app.activity.login.LoginActivity;
import com.jalvelix.app.common.WebviewActivity;
import com.jalvelix.app.model.AdInfoModel;
import com.jalvelix.app.pay.Constants;
import com.mob.MobSDK;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import stubs.claw.ClawServer;

/** Application start, update check, start-up ad, guide overlay. */
public class StartTest extends ClawAppTest {

    /** Waits until the home tab's first device page is shown (by then the start-up requests are answered). */
    static void loaded(HomeActivity home) {
        // The null check covers the moments before the tab has put its list into the window.
        waitFor("the home tab", () -> {
            RecyclerView list = home.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter().getItemCount() > 0;
        });
        // Tests call assertNull on updateDialog() or adDialog() right after loaded, so they rely
        // on this pause for anything that would show a dialog.
        idle(200);
    }

    /** A stored session of the seeded user with this id, as a login leaves it. */
    static void logIn(String uid) {
        // The token is ClawServer's session for the same uid, so later requests carry a session
        // the server knows. "token" and "id" are the keys that a login leaves.
        SPUtils.getInstance().put("token", ClawServer.session(uid));
        SPUtils.getInstance().put("id", uid);
    }

    static MaterialDialog updateDialog() {
        // getShownDialogs also keeps dialogs that were dismissed, so isShowing narrows the search
        // to open ones. The first open MaterialDialog is taken, which assumes the update dialog is
        // the only one at start.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MaterialDialog && d.isShowing()) return (MaterialDialog) d;
        return null;
    }

    static Dialog adDialog() {
        // The ad dialog is told apart from other dialogs only by holding a tv_content view. The
        // result is null again once btn_cancel has closed it.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tv_content) != null) return d;
        return null;
    }

    static View guide(HomeActivity home) {
        // The guide overlay is the parent of iv_first_page, so the guide tests read and set that
        // parent's visibility.
        return (View) home.findViewById(R.id.iv_first_page).getParent();
    }

    @Test
    public void applicationSetsUpLibrariesSharePlatformsPushAndAnalytics() {
        MyApplication app = MyApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        // MultiDex writes log lines under its tag when it installs, so a non-empty log shows that
        // the application ran MultiDex.install.
        assertFalse("MultiDex.install ran", ShadowLog.getLogsForTag("MultiDex").isEmpty());
        assertSame(app, Utils.getApp());
        assertSame(app, StyledDialog.context);
        assertSame(app, MobSDK.getContext());
        assertEquals("YOUR_MOB_APP_KEY", MobSDK.getAppkey());
        assertEquals(Constants.WEIBO_APP_KEY, ShareSDK.getPlatformDevInfo(SinaWeibo.NAME).get("AppKey"));
        assertEquals("https://api.weibo.com/oauth2/default.html", ShareSDK.getPlatformDevInfo(SinaWeibo.NAME).get("CallbackUri"));
        assertEquals(Constants.WECHAT_APP_ID, ShareSDK.getPlatformDevInfo(Wechat.NAME).get("AppId"));
        assertEquals(Constants.WECHAT_APP_ID, ShareSDK.getPlatformDevInfo(WechatMoments.NAME).get("AppId"));
        assertEquals(Constants.QQ_APP_ID, ShareSDK.getPlatformDevInfo(QQ.NAME).get("AppId"));
        assertEquals(Constants.QQ_APP_KEY, ShareSDK.getPlatformDevInfo(QZone.NAME).get("AppKey"));
        assertTrue(JPushInterface.isInited());
        assertEquals(new HashSet<>(Arrays.asList("app_all")), JPushInterface.getTags());
        assertTrue(UMConfigure.getInitStatus());

        // a later start with a stored session joins the members' tag and the user's alias
        logIn("1");
        // Calling onCreate again on the same application acts as a later start, and it reads the
        // session that logIn just stored.
        app.onCreate();
        // The tag set is replaced as a whole, so it must now hold both tags. The alias is
        // "member_" followed by the stored id, giving member_1.
        assertEquals(new HashSet<>(Arrays.asList("app_all", "login_members")), JPushInterface.getTags());
        assertEquals("member_1", JPushInterface.getAlias());
    }

    @Test
    public void newerVersionOffersItsPackageAndAgreeOpensIt() {
        // The installed version is 1.0.4, as the settings screen shows, so 1.0.5 counts as newer.
        // Its package URL follows the pattern claw-<version>.apk.
        ClawServer.publishVersion("1.0.5");
        launchHome();
        waitFor("the update dialog", () -> updateDialog() != null);
        MaterialDialog dialog = updateDialog();
        assertEquals("发现新版本", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button opens the package URL with an ACTION_VIEW intent.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.app.example/download/claw-1.0.5.apk", view.getDataString());
    }

    @Test
    public void disagreeFinishesAllAndTheSameVersionIsNotOffered() {
        ClawServer.publishVersion("1.0.5");
        HomeActivity home = launchHome();
        waitFor("the update dialog", () -> updateDialog() != null);
        updateDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        // Refusing the update finishes the home itself, not just the dialog.
        assertTrue(home.isFinishing());

        // 1.0.4 equals the installed version, so the second launch must show no dialog. loaded
        // waits for the start-up answers before the check is made.
        ClawServer.publishVersion("1.0.4");
        loaded(launchHome());
        assertNull(updateDialog());
    }

    @Test
    public void startAdShowsOnceAndATapOpensItsPage() {
        launchHome();
        waitFor("the start-up ad", () -> adDialog() != null);
        // Clears the starts queued by the launch, so that nextStarted returns the page opened by
        // the ad tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        adDialog().findViewById(R.id.tv_content).performClick();
        Intent web = nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("新人福利", web.getStringExtra("title"));
        // The title and jump extras come from the server's ad, and the page is opened in
        // WebviewActivity.
        assertEquals("https://www.app.example/portal/page/first_charge", web.getStringExtra("jump"));
        adDialog().findViewById(R.id.btn_cancel).performClick();
        assertNull(adDialog());

        loaded(launchHome());
        assertNull("first_times: only the first start shows it", adDialog());
    }

    @Test
    public void adFlagsShowItOnceOnceADayOrAlwaysAndOnlyJumpStatusOneOpens() {
        // fastjson accepts the unquoted keys and single-quoted values used here.
        AdInfoModel daily = ad("{day_times:'1'}"), always = ad("{every_times:'1',jump_status:'0'}");
        // day_times allows one show per day: the first call returns true, and a second call on the
        // same day returns false.
        assertTrue(daily.canOpen());
        assertFalse(daily.canOpen());
        // An earlier date stored under ad_time no longer matches today, so the ad may open again.
        SPUtils.getInstance().put("ad_time", "2000-01-01");
        assertTrue("a new day shows it again", daily.canOpen());
        // every_times opens the ad on every call.
        assertTrue(always.canOpen());
        assertTrue(always.canOpen());
        // With all three flags set to "0" the ad never opens.
        assertFalse(ad("{first_times:'0',day_times:'0',every_times:'0'}").canOpen());

        SPUtils.getInstance().put("ad_not_first", true); // the server's once-only ad stays away
        HomeActivity home = launchHome();
        loaded(home);
        // This ad has jump_status "0", so tapping its content must start nothing.
        home.showAdDialog(always);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        adDialog().findViewById(R.id.tv_content).performClick();
        assertNull(nextStarted());
    }

    private static AdInfoModel ad(String json) {
        return JSON.parseObject(json, AdInfoModel.class);
    }

    @Test
    public void guideShowsOnALoggedOutFirstStartAndClosesByItsButton() {
        HomeActivity home = launchHome();
        waitFor("the guide", () -> guide(home).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btn_close_first_page).performClick();
        assertEquals(View.GONE, guide(home).getVisibility());
        // Closing the guide stores firstIn as false, which keeps the guide away on later starts.
        assertFalse(SPUtils.getInstance().getBoolean("firstIn", true));

        // The guide is shown again by hand to test its other way out: tapping the image hides it
        // and starts LoginActivity for a result.
        guide(home).setVisibility(View.VISIBLE);
        home.findViewById(R.id.iv_first_page).performClick();
        assertEquals(View.GONE, guide(home).getVisibility());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void guideStaysAwayWhenLoggedInOrAlreadyShown() {
        // firstIn false alone keeps the guide hidden for a logged-out user. Afterwards firstIn
        // true with a stored session hides it as well, so the guide needs both a first start and
        // no session.
        SPUtils.getInstance().put("firstIn", false);
        HomeActivity shown = launchHome();
        loaded(shown);
        assertEquals(View.GONE, guide(shown).getVisibility());

        SPUtils.getInstance().put("firstIn", true);
        logIn("1");
        HomeActivity member = launchHome();
        loaded(member);
        assertEquals(View.GONE, guide(member).getVisibility());
    }
}
