/*
 * Tests every login path: login asked for by the home, password login with its checks, third-party
 * logins, register, password reset, phone binding for new third-party accounts, binding a platform
 * to an existing user, and the single-button login screen. openLogin launches the home once per
 * test and keeps the for-result request in asked, so a test can answer the home later. The system
 * property share.account picks the third-party account each platform login reports, and noAccount
 * clears it after every test. next() and startedClass() walk a screen's start queue to the class
 * wanted, passing over others such as the home.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.activity.login.BindPhoneActivity;
import com.jalvelix.app.activity.login.BindUserActivity;
import com.jalvelix.app.activity.login.ForgetActivity;
import com.jalvelix.app.activity.login.LoginActivity;
import com.jalvelix.app.activity.login.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import stubs.claw.ClawServer;

/** Login asked for by the home, password login, third-party login, register, reset, bind phone, bind a third-party
 * account, the WeChat-only login screen. */
public class LoginTest extends ClawAppTest {

    /**
     * Launched on the first openLogin call and reused by later calls in the same test.
     */
    private HomeActivity home;
    /**
     * Kept so the test can hand the login result back to the home with receiveResult.
     */
    private ShadowActivity.IntentForResult asked;

    @After
    public void noAccount() {
        System.clearProperty("share.account");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Tab 5 without a token: the home asks for the login screen. */
    private LoginActivity openLogin() {
        // A test that launched the home itself keeps that instance.
        if (home == null) home = launchHome();
        home.findViewById(R.id.rl_menu5).performClick();
        asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(9999, asked.requestCode);
        return Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
    }

    /** The next screen of this class that was started (other starts, such as the home, are passed over). */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes starts off the queue until one of the wanted class appears; every start passed
        // over is dropped. The assert fails when the queue runs out.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        while (started != null && !cls.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(from).getNextStartedActivityForResult();
        }
        assertNotNull(cls.getSimpleName() + " was started", started);
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    /**
     * Used as a waitFor condition: a head of another class is dropped and false returned, so
     * polling walks the queue one start per try. A match is only peeked, so next() can still take
     * it.
     */
    private static boolean startedClass(Activity from, Class<?> cls) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        if (started != null && !cls.getName().equals(started.intent.getComponent().getClassName())) {
            shadowOf(from).getNextStartedActivityForResult();
            return false;
        }
        return started != null;
    }

    private static void passwordLogin(LoginActivity login, String mobile, String password) {
        type(login, R.id.et_user_name, mobile);
        type(login, R.id.et_user_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void homeAsksForLoginAndReturnsToTheAskedTab() {
        home = launchHome();
        // With false the check starts no screen, as the empty start queue shows.
        assertFalse(home.hasLogin(false));
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        LoginActivity login = openLogin();
        // Tab 5 is not selected while the login is pending; the OK result selects it.
        assertFalse(home.findViewById(R.id.im_menu5_icon).isSelected());
        passwordLogin(login, "13900139000", "123456");
        waitFor("the login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(home.findViewById(R.id.im_menu5_icon).isSelected());
        assertTrue(home.hasLogin(false));
    }

    @Test
    public void passwordLoginChecksInputAndShowsTheRefusal() {
        LoginActivity login = openLogin();
        // The button stays disabled until both fields are valid: a 10-digit number fails, as does
        // a 5-character password with 11 digits. 11 digits with 6 characters enables it.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_user_name, "1380013800");
        type(login, R.id.et_user_pwd, "123456");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_user_name, "13800138000");
        type(login, R.id.et_user_pwd, "12345");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        // A wrong password shows the refusal, keeps the screen open and stores no token.
        passwordLogin(login, "13800138000", "654321");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        waitFor("the refusal", () -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getInstance().contains("token"));
    }

    @Test
    public void passwordLoginStoresTheUserAndRoutesByBinding() {
        LoginActivity login = openLogin();
        // Ticking save-password makes the login keep the number and password for the next login
        // screen.
        login.findViewById(R.id.cb_save_password).performClick();
        passwordLogin(login, "13800138000", "123456");
        // This account has no platform bound, so the login routes to BindUserActivity; the account
        // used later goes straight to the home.
        waitFor("the bind screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        next(login, BindUserActivity.class);
        assertEquals("1", SPUtils.getInstance().getString("id"));
        assertEquals("小明", SPUtils.getInstance().getString("user_nicename"));
        assertTrue(SPUtils.getInstance().contains("token"));

        // the saved password is kept encrypted, and filled in again
        assertFalse(SPUtils.getInstance().getString("login_password").contains("123456"));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800138000", ((EditText) again.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_user_pwd)).getText().toString());
        // Another account is logged in on the refilled screen and goes straight to the home.
        passwordLogin(again, "13900139000", "123456");
        waitFor("the home", again::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void thirdPartyLoginsAskNewAccountsForAPhoneAndLetKnownOnesIn() {
        LoginActivity login = openLogin();
        // Parallel arrays: each button must send its own "from" value to the bind screen.
        int[] buttons = {R.id.btn_login_qq, R.id.btn_login_wx, R.id.ic_login_sina_weibo};
        String[] froms = {"qq", "Wechat", "SinaWeibo"};
        // An account the server does not know must go through BindPhoneActivity, carrying the
        // platform and name in the "data" map, and no token is stored.
        System.setProperty("share.account", "newcomer");
        for (int i = 0; i < buttons.length; i++) {
            login.findViewById(buttons[i]).performClick();
            waitFor("the bind phone screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
            Intent bind = shadowOf(login).getNextStartedActivityForResult().intent;
            assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
            HashMap<?, ?> params = (HashMap<?, ?>) bind.getSerializableExtra("data");
            assertEquals(froms[i], params.get("from"));
            assertEquals("newcomer", params.get("name"));
        }
        assertFalse(SPUtils.getInstance().contains("token"));

        // An account the server already knows logs in directly as user 2 and opens the home.
        System.setProperty("share.account", "xiaohong");
        login.findViewById(R.id.btn_login_wx).performClick();
        waitFor("the home", login::isFinishing);
        assertEquals("2", SPUtils.getInstance().getString("id"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerCountsDownAndOpensTheBindScreen() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        // The code button enables only once an 11-digit number is typed; after sending it counts
        // down, and 59 shows the first tick.
        assertFalse(register.findViewById(R.id.cd_btn).isEnabled());
        type(register, R.id.et_user_name, "13700137000");
        assertTrue(register.findViewById(R.id.cd_btn).isEnabled());
        register.findViewById(R.id.cd_btn).performClick();
        waitFor("the code", () -> toast() != null && toast().startsWith("验证码已发送"));
        waitFor("the count down", () -> text(register.getWindow().getDecorView(), R.id.cd_btn).contains("59"));
        type(register, R.id.et_user_pwd, "abcdef");
        type(register, R.id.et_user_repwd, "abcdef");
        type(register, R.id.et_invitation, "100001");
        // A code the server did not send is refused with a toast.
        type(register, R.id.et_code, "0000");
        register.findViewById(R.id.btn_login).performClick();
        waitFor("the wrong code", () -> "验证码错误".equals(toast()));

        type(register, R.id.et_code, ClawServer.smsCode("13700137000"));
        register.findViewById(R.id.btn_login).performClick();
        waitFor("the bind screen", () -> shadowOf(register).peekNextStartedActivityForResult() != null);
        next(register, BindUserActivity.class);
        assertTrue(SPUtils.getInstance().contains("token"));
        // A new user's nickname is the masked number: 13700137000 keeps its first three and last
        // four digits, giving 137****7000.
        assertEquals("137****7000", SPUtils.getInstance().getString("user_nicename"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_forget).performClick();
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.et_user_name, "13800138000");
        forget.findViewById(R.id.cd_btn).performClick();
        waitFor("the code", () -> String.valueOf(toast()).startsWith("验证码已发送"));
        type(forget, R.id.et_code, ClawServer.smsCode("13800138000"));
        type(forget, R.id.et_user_pwd, "888888");
        type(forget, R.id.et_user_repwd, "888888");
        forget.findViewById(R.id.btn_login).performClick();
        waitFor("the reset", forget::isFinishing);
        assertEquals("密码已重置，请重新登录", toast());

        // The login screen opened before the reset still works, and only the new password is used
        // here.
        passwordLogin(login, "13800138000", "888888");
        waitFor("the login", () -> SPUtils.getInstance().contains("token"));
    }

    @Test
    public void bindPhoneJoinsTheThirdPartyAccount() {
        LoginActivity login = openLogin();
        System.setProperty("share.account", "qqfriend");
        login.findViewById(R.id.btn_login_qq).performClick();
        waitFor("the bind phone screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        waitFor("the promo image", () -> bind.findViewById(R.id.iv_bind_img).getVisibility() == android.view.View.VISIBLE);
        type(bind, R.id.et_user_name, "13600136000");
        bind.findViewById(R.id.cd_btn).performClick();
        waitFor("the code", () -> ClawServer.smsCode("13600136000") != null);
        type(bind, R.id.et_code, ClawServer.smsCode("13600136000"));
        type(bind, R.id.et_user_pwd, "123456");
        type(bind, R.id.et_user_repwd, "123456");
        bind.findViewById(R.id.btn_bind).performClick();
        waitFor("the bind", bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The bound user's nickname comes from the third-party account name.
        assertEquals("qqfriend", SPUtils.getInstance().getString("user_nicename"));
        assertTrue(SPUtils.getInstance().contains("token"));
    }

    @Test
    public void eachBindButtonBindsItsOwnPlatform() {
        // The bind screen can be skipped: btn_not_bind finishes with RESULT_OK.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passwordLogin(first, "13800138000", "123456");
        waitFor("the bind screen", () -> shadowOf(first).peekNextStartedActivityForResult() != null);
        BindUserActivity skip = next(first, BindUserActivity.class);
        skip.findViewById(R.id.btn_not_bind).performClick();
        assertTrue(skip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(skip).getResultCode());

        int[] bindButtons = {R.id.btn_login_qq, R.id.btn_login_sina_weibo};
        int[] loginButtons = {R.id.btn_login_qq, R.id.ic_login_sina_weibo};
        for (int i = 0; i < bindButtons.length; i++) {
            // Server and stored data are reset each round, so the platform bound in one round
            // cannot make the next round's login pass.
            ClawServer.reset();
            SPUtils.getInstance().clear();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            passwordLogin(login, "13800138000", "123456");
            // startedClass passes over other starts until the bind screen is at the head.
            waitFor("the bind screen", () -> startedClass(login, BindUserActivity.class));
            BindUserActivity bind = next(login, BindUserActivity.class);
            // A different account per round, "ming0" then "ming1", is bound to user 1. The bind
            // and login screens use different ids for the weibo button, hence the two arrays.
            System.setProperty("share.account", "ming" + i);
            bind.findViewById(bindButtons[i]).performClick();
            waitFor("the bind", bind::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

            SPUtils.getInstance().clear();
            LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
            third.findViewById(loginButtons[i]).performClick();
            // Logging in with the just-bound platform must return user 1, which shows each button
            // bound its own platform.
            waitFor("the login as the bound user", third::isFinishing);
            assertEquals("1", SPUtils.getInstance().getString("id"));
        }
    }

    @Test
    public void weChatOnlyLoginScreenLogsIn() {
        // Written out in full because a different LoginActivity is imported above.
        com.jalvelix.app.activity.LoginActivity login =
                Robolectric.buildActivity(com.jalvelix.app.activity.LoginActivity.class).setup().get();
        // With no share.account set, the first tap leaves the screen open.
        login.findViewById(R.id.tv_login).performClick();
        idle(0);
        assertFalse(login.isFinishing());
        System.setProperty("share.account", "xiaohong");
        login.findViewById(R.id.tv_login).performClick();
        waitFor("the home", login::isFinishing);
        assertEquals("2", SPUtils.getInstance().getString("id"));
        // This login also stores "bgm" as "1" before starting the home.
        assertEquals("1", SPUtils.getInstance().getString("bgm"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
