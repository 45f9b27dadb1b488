/*
 * Drives ChargeNewActivity through the user centre's balance entry. startCharge logs in through
 * PlayRoomTest, opens the user centre and builds the charge screen from the intent it started, and
 * openCharge also waits for the three package tabs. The tests check the tab texts and the balance,
 * that failed Alipay and WeChat payments leave the balance at 500 on both the server and the
 * screen, and that a pay method picked before the packages arrive orders nothing.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.activity.charge.ChargeNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Charging from the user centre; the payment services answer unpaid. */
public class ChargeTest extends ClawAppTest {

    /**
     * Set by startCharge, which every test calls first.
     */
    private ChargeNewActivity charge;

    /** The user centre's balance opens the charge screen (goCharge), which lists the packages. */
    private void openCharge() {
        startCharge();
        waitFor("the packages", () -> ((TabLayout) charge.findViewById(R.id.tabs)).getTabCount() == 3);
    }

    private void startCharge() {
        HomeActivity home = launchHome();
        PlayRoomTest.logIn(home);
        home.findViewById(R.id.rl_menu5).performClick();
        idle(0);
        home.findViewById(R.id.ll_user_balance).performClick();
        charge = Robolectric.buildActivity(ChargeNewActivity.class, nextStarted()).setup().get();
    }

    private String tab(int i) {
        return ((TextView) ((TabLayout) charge.findViewById(R.id.tabs)).getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString();
    }

    /** 充值 on the chosen package, then the pay button of the bottom dialog. */
    private void pay(int payButton) {
        // Lets pending main-thread work, such as a page change, run before top-up is clicked.
        idle(0);
        charge.findViewById(R.id.btn_top_up).performClick();
        Dialog methods = ShadowDialog.getLatestDialog();
        methods.findViewById(payButton).performClick();
        // Both pay buttons end with the same failure toast, so the wait is on its text.
        waitFor("the unpaid answer", () -> "支付失败".equals(toast()));
    }

    @Test
    public void balanceOpensTheChargeScreenWithTheUsersPackages() {
        openCharge();
        assertEquals("6元", tab(0));
        assertEquals("30元", tab(1));
        assertEquals("98元", tab(2));
        assertEquals("500", ((TextView) charge.findViewById(R.id.my_balance_text)).getText().toString());
    }

    @Test
    public void unpaidAlipayAndWechatOrdersLeaveTheBalance() {
        openCharge();
        ((ViewPager) charge.findViewById(R.id.viewpager)).setCurrentItem(1);
        pay(R.id.btn_pay2);
        // Clears the first failure toast so it cannot satisfy the second wait.
        ShadowToast.reset();
        pay(R.id.btn_pay1);
        // The balance is read back from the server as well, not only from the screen.
        waitFor("the balance", () -> "500".equals(PlayRoomTest.post("/Api/SiSi/getUserInfo", "token=" + SPUtils.getInstance().getString("token"))
                .getJSONObject("data").getString("balance")));
        assertEquals("500", ((TextView) charge.findViewById(R.id.my_balance_text)).getText().toString());
    }

    @Test
    public void aPayMethodPickedBeforeThePackagesHaveComeOrdersNothing() throws Exception {
        startCharge();
        charge.findViewById(R.id.btn_top_up).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay2).performClick();
        // Waits until every request has ended; the three packages must still arrive.
        requestsEnd();
        assertEquals(3, ((TabLayout) charge.findViewById(R.id.tabs)).getTabCount());
    }
}
