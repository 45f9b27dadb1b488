/*
 * Robolectric tests for account screens, mostly reached from HomeActivity's user centre, checked
 * against ClawServer's answers and the saved preferences. fromUserCenter logs in as user 1, taps
 * the user centre menu and one of its entries, and checks which activity was started. It then
 * builds that activity from the started intent. The address tests turn the wheels of the area
 * dialog. The others check clipboard contents, ShareSDK's record of shares, started intents and
 * dialog texts.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.activity.ShouhuoActivity;
import com.jalvelix.app.activity.login.RegisterActivity;
import com.jalvelix.app.activity.person.CatchRankActivity;
import com.jalvelix.app.activity.person.InvitationActivity;
import com.jalvelix.app.activity.person.InvitationFriendActivity;
import com.jalvelix.app.activity.person.RecordInvitationActivity;
import com.jalvelix.app.activity.service.CustomerServiceActivity;
import com.jalvelix.app.activity.service.CustomerServiceFragment;
import com.jalvelix.app.common.WebviewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import kankan.wheel.widget.WheelView;
import stubs.claw.ClawServer;

/** The delivery address, invite friends, invitation records, customer service, the catch ranking and the invitation
 * digits screen. */
public class AccountScreensTest extends ClawAppTest {

    @After
    public void noAccount() {
        // Clears the share account set during sharing so it cannot reach the next test; clearing
        // an unset property does nothing.
        System.clearProperty("share.account");
    }

    /** Logged in as user 1, the user centre entry tapped: the screen it starts. */
    private <T extends Activity> T fromUserCenter(int entry, Class<T> cls) {
        StartTest.logIn("1");
        HomeActivity home = launchHome();
        // rl_menu5 switches HomeActivity to the user centre, whose fragment in fl_content holds
        // the entries.
        home.findViewById(R.id.rl_menu5).performClick();
        // Lets the fragment switch run before its view is searched for the entry.
        idle(0);
        home.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView().findViewById(entry).performClick();
        idle(0);
        Intent started = nextStarted();
        // Fails unless the entry started exactly cls. The screen is then built from that same
        // intent, so any extras reach it.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void addressIsCheckedPickedFromTheWheelsAndSaved() throws Exception {
        ShouhuoActivity address = fromUserCenter(R.id.ll_shou_huo, ShouhuoActivity.class);
        // The area text appears only once the regions have loaded. requestsEnd then makes sure the
        // saved address's request has also finished before the preferences are read.
        waitFor("the regions", () -> "浙江省杭州市西湖区".equals(text(root(address), R.id.tv_area)));
        requestsEnd(); // the region tree and the saved address have both come
        // By this point the address_list preference has been filled.
        assertFalse(SPUtils.getInstance().getString("address_list").isEmpty());
        // The first save has name, phone and street all empty, so only the empty-fields tip is
        // shown.
        address.findViewById(R.id.btn_save).performClick();
        assertEquals(address.getString(R.string.empty_tip), toast());
        idle(0);
        LoginTest.type(address, R.id.et_shouhuoren, "小明");
        // A five-digit phone passes the empty check but gets the mobile tip on the next save.
        LoginTest.type(address, R.id.et_lianxifangshi, "12345");
        LoginTest.type(address, R.id.et_shouhuo_location, "科技园1号");
        address.findViewById(R.id.btn_save).performClick();
        assertEquals(address.getString(R.string.mobile_tip), toast());
        idle(0);

        address.findViewById(R.id.ll_area).performClick();
        // The wheels are in the dialog; the root view of wv1 also holds wv2 and the OK button.
        View wheels = ShadowDialog.getLatestDialog().findViewById(R.id.wv1).getRootView();
        // the rows' text is 12sp, scaled once by the screen's density
        assertEquals(address.getResources().getDimension(R.dimen.txt12), ((TextView) viewWithText(wheels.findViewById(R.id.wv1), "广东省")).getTextSize(), 0.5f);
        // The rows are tapped by their text. No district is tapped, so the area shows whatever
        // district the third wheel holds, which is 南山区 here.
        viewWithText(wheels.findViewById(R.id.wv1), "广东省").performClick();
        viewWithText(wheels.findViewById(R.id.wv2), "深圳市").performClick();
        wheels.findViewById(R.id.tv_ok).performClick();
        idle(0);
        // The area picked on the wheels is shown with spaces, while the one loaded from the server
        // below has none.
        assertEquals("广东省 深圳市 南山区", text(root(address), R.id.tv_area));
        // An 11-digit phone replaces the five digits, so this save reaches the server.
        LoginTest.type(address, R.id.et_lianxifangshi, "13800138000");
        address.findViewById(R.id.btn_save).performClick();
        // The screen finishes itself after a successful save, and that is what the wait is on.
        waitFor("the save", address::isFinishing);
        assertEquals("收货地址已保存", toast());

        // A fresh screen built without an intent must load the saved address back from the server.
        ShouhuoActivity again = Robolectric.buildActivity(ShouhuoActivity.class).setup().get();
        waitFor("the saved address", () -> "科技园1号".equals(text(root(again), R.id.et_shouhuo_location)));
        assertEquals("广东省深圳市南山区", text(root(again), R.id.tv_area));
        assertEquals("13800138000", text(root(again), R.id.et_lianxifangshi));
    }

    /** The area dialog: the wheels turned to that province and city (by place), then OK or cancel. */
    private static void pick(ShouhuoActivity address, int province, int city, int button) {
        address.findViewById(R.id.ll_area).performClick();
        View wheels = ShadowDialog.getLatestDialog().findViewById(R.id.wv1).getRootView();
        ((WheelView) wheels.findViewById(R.id.wv1)).setCurrentItem(province);
        // A negative city leaves wv2 wherever the province change put it.
        if (city >= 0) ((WheelView) wheels.findViewById(R.id.wv2)).setCurrentItem(city);
        wheels.findViewById(button).performClick();
        idle(0);
    }

    @Test
    public void aCancelledTurnOfTheWheelsKeepsTheAreaPicked() throws Exception {
        ShouhuoActivity address = fromUserCenter(R.id.ll_shou_huo, ShouhuoActivity.class);
        waitFor("the regions", () -> "浙江省杭州市西湖区".equals(text(root(address), R.id.tv_area)));
        requestsEnd();
        LoginTest.type(address, R.id.et_shouhuoren, "小明");
        LoginTest.type(address, R.id.et_lianxifangshi, "13800138000");
        LoginTest.type(address, R.id.et_shouhuo_location, "科技园1号");
        pick(address, 1, 1, R.id.tv_ok); // 广东省 深圳市
        // The province wheel is turned back to place 0 and the dialog is cancelled, so the area
        // must stay the earlier pick.
        pick(address, 0, -1, R.id.tv_cancel);
        address.findViewById(R.id.btn_save).performClick();
        waitFor("the save", address::isFinishing);
        // Reads the saved ids straight from the server with the stored token, not from the screen.
        JSONObject saved = QuizTest.post("/Api/SiSi/get_delivery_addr", "token=" + SPUtils.getInstance().getString("token")).getJSONObject("data");
        // The ids must be those of the pick confirmed with OK, not those of the cancelled turn to
        // place 0.
        assertEquals(Arrays.asList("2", "22", "221"), Arrays.asList(saved.getString("province_id"), saved.getString("city_id"), saved.getString("district_id")));
    }

    @Test
    public void inviteShowsCodeAndRulesCopiesAndSharesToFourPlatforms() {
        InvitationFriendActivity invite = fromUserCenter(R.id.ll_invitation, InvitationFriendActivity.class);
        // Waits until both the code and the start of the rules text are shown.
        waitFor("the code and rules", () -> "100001".equals(text(root(invite), R.id.tv_invitation))
                && text(root(invite), R.id.tv_invite_rules).startsWith("1.每邀请1个新人，成功注册后奖励邀请者100金币"));
        // Tapping the code row copies the code to the clipboard and confirms with a toast.
        invite.findViewById(R.id.ll_invitation).performClick();
        idle(0);
        assertEquals("邀请码已复制", toast());
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The share.account property is set only for the sharing part of this test; noAccount
        // clears it afterwards.
        System.setProperty("share.account", "xiaoming");
        // Only the shares added after this count are checked, and they are matched by their
        // position in the list.
        int before = ShareSDK.getShared().size();
        for (int id : new int[]{R.id.ll_share_qq, R.id.ll_share_qqzone, R.id.ll_share_wechat, R.id.ll_share_circle}) {
            invite.findViewById(id).performClick();
            idle(0);
        }
        List<HashMap<String, Object>> shared = ShareSDK.getShared().subList(before, ShareSDK.getShared().size());
        assertEquals(4, shared.size());
        String[] platforms = {"QQ", "QZone", "Wechat", "WechatMoments"};
        for (int i = 0; i < 4; i++) {
            assertEquals(platforms[i], shared.get(i).get("platform"));
            // Each shared image link must end with this user's invite code.
            assertTrue(((String) shared.get(i).get("imageUrl")).endsWith("invate_code=100001"));
        }
        // Only the toast of the last share is checked.
        assertEquals("分享成功", toast());
    }

    @Test
    public void theCodeTappedWhenItCouldNotBeFetchedCopiesNothing() throws Exception {
        StartTest.logIn("1");
        // With the server stopped, the code request fails. The finally block restarts the server
        // even when an assertion fails, so later tests still have it.
        ClawServer.stop();
        try {
            InvitationFriendActivity invite = Robolectric.buildActivity(InvitationFriendActivity.class).setup().get();
            requestsEnd();
            invite.findViewById(R.id.ll_invitation).performClick();
            // Tapping the row when no code was fetched must leave the clipboard without any clip.
            assertEquals(null, ((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());
        } finally {
            ClawServer.start();
        }
    }

    @Test
    public void invitationRecordsListTheInvitedFriend() {
        // A new user registers with code 100001, the code the invite test shows for user 1, so
        // user 1 gains one invited friend.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        LoginTest.type(register, R.id.et_user_name, "13700137000");
        register.findViewById(R.id.cd_btn).performClick();
        // The SMS code is read from ClawServer once the send request has reached it.
        waitFor("the code", () -> ClawServer.smsCode("13700137000") != null);
        LoginTest.type(register, R.id.et_code, ClawServer.smsCode("13700137000"));
        LoginTest.type(register, R.id.et_user_pwd, "123456");
        LoginTest.type(register, R.id.et_user_repwd, "123456");
        LoginTest.type(register, R.id.et_invitation, "100001");
        register.findViewById(R.id.btn_login).performClick();
        // Registration counts as done once the screen starts an activity for result.
        waitFor("the register", () -> shadowOf(register).getNextStartedActivityForResult() != null);
        // Drops the new user's login so fromUserCenter logs in as user 1 again.
        SPUtils.getInstance().clear();

        InvitationFriendActivity invite = fromUserCenter(R.id.ll_invitation, InvitationFriendActivity.class);
        // tv_right on the invite screen opens the invitation records.
        invite.findViewById(R.id.tv_right).performClick();
        RecordInvitationActivity records = Robolectric.buildActivity(RecordInvitationActivity.class, nextStarted()).setup().get();
        waitFor("the record", () -> UserCenterTest.rows(records) == 1);
        assertEquals("您已成功邀请了1位好友加入", text(root(records), R.id.tv_count));
    }

    @Test
    public void customerServiceShowsContactsAndOpensThem() {
        // A package named com.tencent.mm is installed so the WeChat contact has something to
        // start. No QQ package is installed, which is why a toast is expected below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg("com.tencent.mm"));
        CustomerServiceActivity service = fromUserCenter(R.id.ll_customer_service, CustomerServiceActivity.class);
        waitFor("the contacts", () -> "客服时间：9:00-21:00".equals(text(root(service), R.id.tv_service_time)));

        service.findViewById(R.id.ll_phone).performClick();
        idle(0);
        // The same dialog object is read again for the QQ and WeChat contacts, so the test keeps
        // this reference.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("拨打客服电话:4008008000", text(dialog.getWindow().getDecorView(), R.id.tv_info));
        dialog.findViewById(R.id.btn_ok2).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone is only dialled: the action is ACTION_DIAL, and no call is placed.
        assertEquals("tel:4008008000", dial.getDataString());

        service.findViewById(R.id.ll_qq).performClick();
        idle(0);
        // Only the start of the QQ info text is compared.
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_info).startsWith("客服QQ\"800800800\""));
        dialog.findViewById(R.id.btn_ok2).performClick();
        assertEquals("本机未安装QQ应用", toast());

        service.findViewById(R.id.ll_wx).performClick();
        idle(0);
        dialog.findViewById(R.id.btn_ok2).performClick();
        // Opening WeChat also copies the service's WeChat id to the clipboard.
        assertEquals("com.tencent.mm.ui.LauncherUI", nextStarted().getComponent().getClassName());
        ClipboardManager clip = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("claw_kefu", clip.getPrimaryClip().getItemAt(0).getText().toString());

        service.findViewById(R.id.ll_complaint).performClick();
        idle(0);
        // The complaint entry starts a chat intent, identified by its action only.
        assertEquals("com.alibaba.mobileim.CHATTING", nextStarted().getAction());
        service.findViewById(R.id.ll_problems).performClick();
        idle(0);
        Intent help = nextStarted();
        assertEquals(WebviewActivity.class.getName(), help.getComponent().getClassName());
        // The help page is opened in WebviewActivity, with a jump link that must end with the
        // user's token.
        assertTrue(help.getStringExtra("jump").endsWith("&token=" + SPUtils.getInstance().getString("token")));
    }

    @Test
    public void aRecreatedServiceScreenKeepsOneContactsPage() {
        StartTest.logIn("1");
        ActivityController<CustomerServiceActivity> screen = Robolectric.buildActivity(CustomerServiceActivity.class).setup();
        // recreate destroys and rebuilds the activity, and the fragment manager restores its
        // fragments. The count below therefore fails if the screen adds a second contacts page on
        // top of the restored one.
        screen.recreate();
        CustomerServiceActivity service = screen.get();
        waitFor("the contacts", () -> "客服时间：9:00-21:00".equals(text(root(service), R.id.tv_service_time)));
        int pages = 0;
        for (android.support.v4.app.Fragment f : service.getSupportFragmentManager().getFragments())
            if (f instanceof CustomerServiceFragment) pages++;
        assertEquals(1, pages);
    }

    private static PackageInfo pkg(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        // applicationInfo is filled too, with the same package name as the PackageInfo.
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    @Test
    public void catchRankShowsBothListsTheOwnRowAndTheRules() {
        StartTest.logIn("1");
        CatchRankActivity rank = Robolectric.buildActivity(CatchRankActivity.class).setup().get();
        // The "most" list is shown first. The first row is checked by name, count and unit, and
        // the own place shows as 第2名.
        waitFor("the most list", () -> "小红".equals(text(root(rank), R.id.tv_rank_name1)));
        assertEquals("2", text(root(rank), R.id.tv_rank_count1));
        assertEquals("小明", text(root(rank), R.id.tv_rank_name2));
        assertEquals("个", text(root(rank), R.id.tv_rank_unit1));
        assertEquals("第2名", text(root(rank), R.id.tv_info));

        // The title menu switches to the fastest list, whose unit is seconds. Its first name is
        // empty there, and the user shows as unranked.
        rank.findViewById(R.id.btn_rank_title_menu).performClick();
        waitFor("the fastest list", () -> "秒".equals(text(root(rank), R.id.tv_rank_unit1)));
        assertEquals("", text(root(rank), R.id.tv_rank_name1));
        assertEquals("未上榜", text(root(rank), R.id.tv_info));

        rank.findViewById(R.id.tv_right).performClick();
        // tv_right opens the rules dialog; only the start of its text is checked.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_rules_info).startsWith("1.榜单统计均为月榜"));
        rank.findViewById(R.id.ll_user_info).performClick();
        // Tapping the own row leads to HomeActivity.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void invitationScreenShowsSixDigits() {
        // The screen is built without logging in and without an intent.
        InvitationActivity digits = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        List<Integer> images = Arrays.asList(R.drawable.ic_num0, R.drawable.ic_num1, R.drawable.ic_num2, R.drawable.ic_num3,
                R.drawable.ic_num4, R.drawable.ic_num5, R.drawable.ic_num6, R.drawable.ic_num7, R.drawable.ic_num8, R.drawable.ic_num9);
        for (int id : new int[]{R.id.v_num1, R.id.v_num2, R.id.v_num3, R.id.v_num4, R.id.v_num5, R.id.v_num6}) {
            // Each of the six digit views must have one of the ten digit images as its background;
            // which digit it shows is not checked.
            assertTrue(images.contains(shadowOf(digits.findViewById(id).getBackground()).getCreatedFromResId()));
        }
    }
}
