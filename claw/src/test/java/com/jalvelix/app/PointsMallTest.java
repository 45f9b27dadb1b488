/*
 * Drives the points mall in Robolectric against the stub server: the goods list is reached as a
 * home tab or from the user centre, a goods detail leads to the delivery confirmation, and the
 * tests check exchange, refusal, history and paging. The helpers fill the fields home, info and
 * delivery, and tests read them afterwards, so the helper must run first. savedAddress must run
 * before exchange, because exchange waits for the full address text on the confirmation screen.
 * Server state is seeded over HTTP with QuizTest.post, using ClawServer.session("1") as the token
 * of user 1.
 */
package com.jalvelix.app;

import static com.jalvelix.app.QuizTest.fragmentView;
import static com.jalvelix.app.QuizTest.logIn;
import static com.jalvelix.app.QuizTest.post;
import static com.jalvelix.app.QuizTest.row;
import static com.jalvelix.app.QuizTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.activity.goods.ConfirmDeliveryActivity;
import com.jalvelix.app.activity.integral.IntegralActivity;
import com.jalvelix.app.activity.integral.IntegralGoodsFragment;
import com.jalvelix.app.activity.integral.IntegralGoodsInfoActivity;
import com.jalvelix.app.activity.integral.RecordIntegralGoodsActivity;
import com.jalvelix.app.activity.login.LoginActivity;
import com.jalvelix.app.activity.person.UserCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubs.claw.ClawServer;

/** The points mall tab and screen, a goods exchange (and too few points), the exchange history. */
public class PointsMallTest extends ClawAppTest {

    /**
     * Set by pointsTab or by a test that launches home itself.
     */
    private HomeActivity home;
    /**
     * The detail and confirmation screens built by exchange; tests use them after it returns.
     */
    private IntegralGoodsInfoActivity info;
    private ConfirmDeliveryActivity delivery;

    /** 小明's saved delivery address, as the address screen leaves it: on the server, and the area tree cached. */
    private static void savedAddress() {
        // Stores the delivery fields of user 1 on the server; the province, city and district ids
        // must match entries of the area list cached on the next line for the address text to be
        // built.
        post("/Api/SiSi/change_userinfo", "token=" + ClawServer.session("1")
                + "&delivery_name=小明&delivery_mobile=13800138000&delivery_addr=文三路1号&province_id=1&city_id=11&district_id=111");
        // The data array is turned back into a string because SPUtils stores strings; post has
        // already failed the test unless the answer's code was 200.
        SPUtils.getInstance().put("address_list", post("/Api/SiSi/getAllAddressList", "").getJSONArray("data").toJSONString());
    }

    /** 小明 on the points tab with its first page of goods (two a row). */
    private RecyclerView pointsTab() {
        // logIn also drains the started intents, so later nextStarted calls see only what the tab
        // starts.
        home = launchHome();
        logIn(home, "13800138000");
        home.findViewById(R.id.rl_menu4).performClick();
        // rl_menu4 switches to the points tab; rows returns only once five rows are counted and
        // the last one is bound.
        return rows(fragmentView(home, IntegralGoodsFragment.class), 5);
    }

    @Test
    public void pointsTabAsksForALoginShowsThePointsAndPages() {
        // No logIn here, so the tab itself must ask for a login.
        home = launchHome();
        home.findViewById(R.id.rl_menu4).performClick();
        View tab = fragmentView(home, IntegralGoodsFragment.class);
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Built from the captured intent, because Robolectric does not start the login screen
        // itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13900139000"); // 小红, whose login goes straight back
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The phone number 13900139000 is the user whose login finishes the screen at once; the
        // points shown below (50) are that user's.
        waitFor("the login", login::isFinishing);
        // Robolectric does not pass results between activities built apart, so the result is
        // handed to home by hand.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals("积分：50", text(tab, R.id.tv_integral));

        RecyclerView list = rows(tab, 5);
        assertEquals("保温杯", text(row(list, 0), R.id.tv_integral_title1));
        assertEquals("积分：800", text(row(list, 0), R.id.tv_integral2));
        // Scrolling to the last row and then dragging upward loads the next page, so the count
        // grows from 5 to 6 and row 5 holds a new goods item.
        list.scrollToPosition(4);
        drag(tab.findViewById(R.id.refreshLayout), 400, 10);
        assertEquals("帆布包", text(row(rows(tab, 6), 5), R.id.tv_integral_title1));
    }

    @Test
    public void pointsScreenOpensFromTheUserCentre() {
        home = launchHome();
        logIn(home, "13800138000");
        home.findViewById(R.id.rl_menu5).performClick();
        // The user centre opens the points screen with a plain start, not for a result, hence
        // nextStarted.
        fragmentView(home, UserCenterFragment.class).findViewById(R.id.ll_user_integral).performClick();
        Intent open = nextStarted();
        assertEquals(IntegralActivity.class.getName(), open.getComponent().getClassName());
        // The standalone screen hosts the same fragment, so the same first goods item shows.
        IntegralActivity mall = Robolectric.buildActivity(IntegralActivity.class, open).setup().get();
        assertEquals("保温杯", text(row(rows(fragmentView(mall, IntegralGoodsFragment.class), 5), 0), R.id.tv_integral_title1));
    }

    /** Taps the goods, its detail loads, and 兑换 opens the delivery confirmation, whose address loads. */
    private void exchange(int cell, String name) {
        // cell chooses between the two goods in row 0: ll_integral1 or ll_integral2.
        row(pointsTab(), 0).findViewById(cell).performClick();
        Intent open = nextStarted();
        assertEquals(IntegralGoodsInfoActivity.class.getName(), open.getComponent().getClassName());
        info = Robolectric.buildActivity(IntegralGoodsInfoActivity.class, open).setup().get();
        View header = info.findViewById(R.id.recyclerview);
        // The detail is a header inside the list, so the list is laid out on every poll; matching
        // the name stops an empty header from passing.
        waitFor("the goods", () -> name.equals(text(QuizTest.laidOut(header), R.id.tv_name)));
        info.findViewById(R.id.btn_ok).performClick();
        // The confirmation is started for a result, and isIntegral marks it as a points exchange.
        ShadowActivity.IntentForResult confirm = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ConfirmDeliveryActivity.class.getName(), confirm.intent.getComponent().getClassName());
        assertTrue(confirm.intent.getBooleanExtra("isIntegral", false));
        delivery = Robolectric.buildActivity(ConfirmDeliveryActivity.class, confirm.intent).setup().get();
        // The address text comes from the data savedAddress stored.
        waitFor("the address", () -> text(delivery.findViewById(android.R.id.content), R.id.tv_address).equals("收货地址：浙江省杭州市西湖区文三路1号"));
        assertEquals("包邮", text(delivery.findViewById(android.R.id.content), R.id.tv_postage));
    }

    @Test
    public void goodsAreExchangedForPoints() {
        savedAddress();
        exchange(R.id.ll_integral1, "保温杯");
        View detail = QuizTest.laidOut(info.findViewById(R.id.recyclerview));
        assertEquals("200", text(detail, R.id.tv_integral));
        assertEquals("￥59", text(detail, R.id.tv_price));

        // tv_delivery submits the exchange; the screen closes only if the server accepts it.
        delivery.findViewById(R.id.tv_delivery).performClick();
        waitFor("the exchange", delivery::isFinishing);
        assertEquals("兑换成功", toast());
        // Finishing with RESULT_OK is what the detail screen reacts to below.
        assertEquals(Activity.RESULT_OK, shadowOf(delivery).getResultCode());
        // Robolectric matches the pending request by the intent, so an intent for the same
        // component is enough to reach the detail's result handler.
        shadowOf(info).receiveResult(new Intent(info, ConfirmDeliveryActivity.class), Activity.RESULT_OK, null);
        assertTrue(info.isFinishing());
    }

    @Test
    public void tooFewPointsShowTheServersMessage() {
        savedAddress();
        // The second goods item of row 0 costs more points than user 1 has.
        exchange(R.id.ll_integral2, "蓝牙耳机");
        delivery.findViewById(R.id.tv_delivery).performClick();
        waitFor("the refusal", () -> "积分不足".equals(toast()));
        // On refusal the confirmation stays open so the user can go back.
        assertFalse(delivery.isFinishing());
    }

    @Test
    public void exchangeHistoryListsTheExchanges() {
        savedAddress();
        // The exchange of goods 3 is made straight on the server, so the history has exactly one
        // entry before the screen opens.
        post("/Api/Integral/exchangeGoods", "token=" + ClawServer.session("1") + "&id=3");
        pointsTab();
        fragmentView(home, IntegralGoodsFragment.class).findViewById(R.id.btn_record_integral).performClick();
        Intent open = nextStarted();
        assertEquals(RecordIntegralGoodsActivity.class.getName(), open.getComponent().getClassName());
        RecordIntegralGoodsActivity record = Robolectric.buildActivity(RecordIntegralGoodsActivity.class, open).setup().get();
        // The count of 1 shows that only the seeded exchange is listed.
        View first = row(rows(record.getWindow().getDecorView(), 1), 0);
        assertEquals("数据线", text(first, R.id.tv_name));
        assertEquals("60积分", text(first, R.id.tv_integral));
        assertEquals("待发货", text(first, R.id.tv_status));
    }

    @Test
    public void aPullShowsTheFirstPageAgainInPlaceOfThePagesLoaded() throws Exception {
        pointsTab();
        View tab = fragmentView(home, IntegralGoodsFragment.class);
        rows(tab, 5).scrollToPosition(4);
        drag(tab.findViewById(R.id.refreshLayout), 400, 10);
        // Back at the top after a second page has loaded, so the pull below starts with six rows.
        rows(tab, 6).scrollToPosition(0);
        // Waits until the paging request has ended, so its answer cannot arrive after the refresh.
        requestsEnd();
        // A downward drag from the top is the pull to refresh.
        drag(tab.findViewById(R.id.refreshLayout), 10, 410);
        requestsEnd();
        // Five again, not six: the refresh replaces the loaded pages instead of appending to them.
        assertEquals(5, rows(tab, 5).getAdapter().getItemCount());
    }

    @Test
    public void exchangeTappedWhenTheGoodsCouldNotBeFetchedWaitsForThem() throws Exception {
        RecyclerView list = pointsTab();
        requestsEnd(); // the login's binding check ends by opening its own screen
        row(list, 0).findViewById(R.id.ll_integral1).performClick();
        Intent open = nextStarted();
        while (shadowOf(home).getNextStartedActivityForResult() != null) ;
        // With the server down, the detail request fails and the screen has no goods.
        ClawServer.stop();
        try {
            info = Robolectric.buildActivity(IntegralGoodsInfoActivity.class, open).setup().get();
            requestsEnd();
            info.findViewById(R.id.btn_ok).performClick();
            // No confirmation starts, so a tap on 兑换 without goods does nothing.
            assertNull(shadowOf(info).getNextStartedActivityForResult());
        } finally {
            // Restarted in finally, so the server is not left down if an assertion fails.
            ClawServer.start();
        }
        // A pull on the detail screen fetches the goods again once the server is back.
        drag(info.findViewById(R.id.refreshLayout), 10, 410);
        waitFor("the goods", () -> "保温杯".equals(text(QuizTest.laidOut(info.findViewById(R.id.recyclerview)), R.id.tv_name)));
        info.findViewById(R.id.btn_ok).performClick();
        assertEquals(ConfirmDeliveryActivity.class.getName(), shadowOf(info).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
