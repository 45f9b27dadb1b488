/*
 * Follows user 1's grab records and won dolls from the user centre. Rounds are played directly
 * against ClawServer's API through PlayRoomTest.post and settled with grabResult. The record list,
 * its detail screen, the three won-goods tabs, paging, and a delivery request with its postage are
 * then checked. fromUserCentre opens each screen as a user would and builds the started activity
 * by hand. row waits until a list position is both loaded and bound to a view.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.activity.goods.ConfirmDeliveryActivity;
import com.jalvelix.app.activity.goods.WeiQuListNewActivity;
import com.jalvelix.app.activity.play.RecordZhuaInfoActivity;
import com.jalvelix.app.activity.play.RecordZhuaListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.claw.ClawServer;

/** Grab records and won goods, both from the user centre. */
public class WonGoodsTest extends ClawAppTest {

    private HomeActivity home;

    /** Logged in, on the user centre tab, the entry with that id tapped: the screen it starts. */
    private <T extends Activity> T fromUserCentre(int entry, Class<T> screen) {
        home = launchHome();
        // Logging in happens after launch, through the home itself.
        PlayRoomTest.logIn(home);
        home.findViewById(R.id.rl_menu5).performClick();
        idle(0);
        // The idle above lets the fifth tab's fragment appear, so the entry id can be found in the
        // home's window.
        home.findViewById(entry).performClick();
        Intent open = nextStarted();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerview);
    }

    private static View row(RecyclerView list, int i) {
        // A count above i is not enough on its own: findViewHolderForAdapterPosition stays null
        // until the row is laid out, so the wait checks both.
        waitFor("row " + i, () -> list.getAdapter().getItemCount() > i && list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String token() {
        return SPUtils.getInstance().getString("token");
    }

    @Test
    public void grabRecordsListTheRoundsAndOpenOne() {
        // Starting a round on device 102 as user 1 and settling it as a win leaves one grab
        // record.
        PlayRoomTest.post("/Api/SiSi/connDeviceControl", "deviceid=102&token=" + ClawServer.session("1"));
        ClawServer.grabResult("102", "1", true);
        RecordZhuaListActivity records = fromUserCentre(R.id.ll_user_head_menu4, RecordZhuaListActivity.class);
        // A winning record row shows the doll's name and "抓取成功".
        View first = row(list(records.getWindow().getDecorView()), 0);
        assertEquals("小熊公仔", text(first, R.id.zq_name));
        assertEquals("抓取成功", text(first, R.id.zq_result));
        first.performClick();
        RecordZhuaInfoActivity info = Robolectric.buildActivity(RecordZhuaInfoActivity.class, nextStarted()).setup().get();
        assertEquals("小熊公仔", text(info.getWindow().getDecorView(), R.id.zq_name));
    }

    @Test
    public void theThreeTabsListTheDollsAndFinishTheirSpinners() {
        WeiQuListNewActivity goods = fromUserCentre(R.id.ll_user_wqnum, WeiQuListNewActivity.class);
        // The goods screen holds three fragments, one per tab, in tab order.
        Fragment[] pages = goods.getSupportFragmentManager().getFragments().toArray(new Fragment[0]);
        assertEquals(3, pages.length);
        assertEquals("皮卡丘", text(row(list(pages[0].getView()), 0), R.id.tv_name));
        for (Fragment page : pages) {
            SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
            // autoRefresh returns true when it starts a refresh, and the wait keeps calling it
            // until it starts again. This makes each tab's load end before the loop moves on.
            assertTrue(refresh.autoRefresh());
            // a spinner still turning refuses the next pull
            waitFor("the refresh to end on " + page, refresh::autoRefresh);
        }
        // The first tab holds only the seeded doll 皮卡丘, and the third tab is empty.
        assertEquals(1, list(pages[0].getView()).getAdapter().getItemCount());
        assertEquals(0, list(pages[2].getView()).getAdapter().getItemCount());
    }

    @Test
    public void draggingUpAtTheEndLoadsTheNextTen() {
        // Ten wins on device 101 plus the seeded doll make 11 stored dolls, so the first page
        // shows 10 and the next page brings the 11th.
        for (int i = 0; i < 10; i++) {
            PlayRoomTest.post("/Api/SiSi/connDeviceControl", "deviceid=101&token=" + ClawServer.session("1"));
            ClawServer.grabResult("101", "1", true);
        }
        WeiQuListNewActivity goods = fromUserCentre(R.id.ll_user_wqnum, WeiQuListNewActivity.class);
        View page = goods.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView stored = list(page);
        waitFor("the first page", () -> stored.getAdapter().getItemCount() == 10);
        // Position 9 is the last row of the first page. The drag from 400 to 50 that follows is
        // the upward drag that asks for more.
        stored.scrollToPosition(9);
        idle(0);
        drag(page.findViewById(R.id.refreshLayout), 400, 50);
        waitFor("the second page", () -> stored.getAdapter().getItemCount() == 11);
    }

    @Test
    public void pickedDollsAreConfirmedAndSent() {
        WeiQuListNewActivity goods = fromUserCentre(R.id.ll_user_wqnum, WeiQuListNewActivity.class);
        Fragment stored = goods.getSupportFragmentManager().getFragments().get(0);
        View page = stored.getView();
        row(list(page), 0);
        // With nothing checked, tiqu is refused with a toast.
        page.findViewById(R.id.tv_tiqu).performClick();
        assertEquals("请先选择娃娃", toast());

        ((CheckBox) page.findViewById(R.id.checkbox_all)).setChecked(true);
        // checkbox_all, set just above, selects every stored doll, which here is only the seeded
        // one.
        idle(0);
        // every start is recorded as one for a result too: the goods screen's own is dropped first
        while (shadowOf(goods).getNextStartedActivityForResult() != null) ;
        page.findViewById(R.id.tv_tiqu).performClick();
        // peek waits without consuming, so the next line still receives the confirm screen's
        // intent.
        waitFor("the confirm screen", () -> shadowOf(goods).peekNextStartedActivityForResult() != null);
        Intent confirmIntent = shadowOf(goods).getNextStartedActivityForResult().intent;
        ConfirmDeliveryActivity confirm = Robolectric.buildActivity(ConfirmDeliveryActivity.class, confirmIntent).setup().get();
        View screen = confirm.getWindow().getDecorView();
        // Postage 10 on screen shows that the confirm screen's request has answered. The user has
        // no delivery address yet, so sending is refused.
        waitFor("address and postage", () -> "10".equals(text(screen, R.id.tv_postage)));
        idle(0);
        confirm.findViewById(R.id.tv_delivery).performClick();
        assertEquals("请先编辑收货地址", toast());

        // The address is set directly through the API with province, city and district ids 1, 11
        // and 111. A new confirm screen built from the same intent then loads it.
        PlayRoomTest.post("/Api/SiSi/change_userinfo", "delivery_name=Ming&delivery_mobile=13800138000&delivery_addr=No.1&province_id=1&city_id=11&district_id=111&token=" + token());
        confirm = Robolectric.buildActivity(ConfirmDeliveryActivity.class, confirmIntent).setup().get();
        View again = confirm.getWindow().getDecorView();
        // The three ids come back as 浙江省, 杭州市 and 西湖区, followed by the street text No.1.
        waitFor("the address", () -> text(again, R.id.tv_address).equals("收货地址：浙江省杭州市西湖区No.1"));
        confirm.findViewById(R.id.tv_delivery).performClick();
        // confirm was reassigned above, so the lambda needs this effectively final copy.
        ConfirmDeliveryActivity sent = confirm;
        waitFor("the answer", () -> sent.isFinishing());
        assertEquals("已申请发货", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(sent).getResultCode());
        // After sending, the type=2 doll list holds exactly one doll.
        assertEquals(1, PlayRoomTest.post("/Api/PlayOrder/getMyDollsList", "type=2&token=" + token()).getJSONArray("data").size());
        // The postage is paid from the balance: 500 − 10 = 490.
        assertEquals("490", PlayRoomTest.post("/Api/SiSi/getUserInfo", "token=" + token()).getJSONObject("data").getString("balance"));
    }
}
