/*
 * Drives the lucky-draw screens end to end under Robolectric. Each test launches a host, logs a
 * seeded user in through QuizTest's helpers and taps into a product, then checks what the screens
 * show against the server's answers. post sets up another player's entries or coin balance
 * beforehand. detail is the common entry: it opens the home, logs in, switches to the lucky tab,
 * taps a product row and builds the detail from the intent that tap started, then waits until the
 * progress text has loaded. draw then taps the draw button and returns the dialog it expects, so
 * every draw test calls detail before draw.
 */
package com.jalvelix.app;

import static com.jalvelix.app.QuizTest.dialogWith;
import static com.jalvelix.app.QuizTest.fragmentView;
import static com.jalvelix.app.QuizTest.laidOut;
import static com.jalvelix.app.QuizTest.logIn;
import static com.jalvelix.app.QuizTest.post;
import static com.jalvelix.app.QuizTest.row;
import static com.jalvelix.app.QuizTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.activity.LuckyGoddessInfoActivity;
import com.jalvelix.app.activity.ShouhuoActivity;
import com.jalvelix.app.activity.login.LoginActivity;
import com.jalvelix.app.activity.lucky.LuckyGoddessActivity;
import com.jalvelix.app.activity.lucky.LuckyGoddessFragment;
import com.jalvelix.app.activity.lucky.RecordLuckyGoddessListActivity;
import com.jalvelix.app.activity.person.UserCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The lucky tab, a product's draw (joined, won, too few coins, full), the draw history; the lucky screen as its own host. */
public class LuckyDrawTest extends ClawAppTest {

    /** A time as the lists show it, e.g. 2026-12-15 09:30:00. */
    private static final String DATE_TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";

    /**
     * Assigned by launchHome, either in the test itself or in detail. luckyTab and the login
     * checks read it, so it must be set before either of them runs.
     */
    private HomeActivity home;

    /** The lucky tab with its three products. */
    private RecyclerView luckyTab() {
        // rl_menu3 is the entry that shows LuckyGoddessFragment. The 3 passed to rows must match
        // the products the server returns, since callers index them as rows 0 to 2.
        home.findViewById(R.id.rl_menu3).performClick();
        return rows(fragmentView(home, LuckyGoddessFragment.class), 3);
    }

    /** 小明 (or 小红) taps the product at that place and its detail has loaded. */
    private LuckyGoddessInfoActivity detail(String mobile, int position) {
        home = launchHome();
        logIn(home, mobile);
        row(luckyTab(), position).performClick();
        // The row tap only queues the start. The detail is built from that same intent, so it
        // receives whatever extras the row put on it.
        Intent open = nextStarted();
        assertEquals(LuckyGoddessInfoActivity.class.getName(), open.getComponent().getClassName());
        LuckyGoddessInfoActivity info = Robolectric.buildActivity(LuckyGoddessInfoActivity.class, open).setup().get();
        // tv_last_people starts with 总需 only once the product's answer has been bound, so callers
        // can read the other fields without waiting again.
        waitFor("the product", () -> text(info.findViewById(android.R.id.content), R.id.tv_last_people).startsWith("总需"));
        return info;
    }

    /**
     * Returns the dialog that dialogWith finds for the given text. Each caller passes the outcome
     * it expects (joined, won or too few coins), so the chosen string is itself part of the check.
     */
    private static View draw(LuckyGoddessInfoActivity info, String dialogText) {
        info.findViewById(R.id.btn_lucky_draw).performClick();
        return dialogWith(dialogText);
    }

    @Test
    public void luckyTabShowsWinnersProductsAndRules() {
        home = launchHome();
        RecyclerView list = luckyTab();
        View tab = fragmentView(home, LuckyGoddessFragment.class);
        // The news text comes with its own answer, so it is polled for inside the laid-out upview1
        // rather than read at once.
        waitFor("the news line", () -> viewWithText(laidOut(tab.findViewById(R.id.upview1)), "小红抽中了小熊公仔") != null);
        assertEquals("小熊公仔", text(row(list, 1), R.id.tv_name));
        assertEquals("5金币/次", text(row(list, 1), R.id.tv_price));

        // tv_right on the home opens the rules dialog, whose whole text, line breaks included,
        // must match.
        home.findViewById(R.id.tv_right).performClick();
        dialogWith("1.每次参与消耗对应金币；\n2.参与人次满后开奖，每期一位中奖者；\n3.中奖后请填写收货地址。");

        // a product asks for a login first
        row(list, 0).performClick();
        // When logged out, the row click starts LoginActivity for a result instead of the detail,
        // so the for-result queue is read rather than nextStarted.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aDrawJoinsTheRoundAndReloadsTheLists() {
        // Seeds one entry by user 2 before the test's user draws. The detail therefore starts at
        // 99 remaining and the entrant list at one row.
        post("/Api/SiSi/addGoddessMatch", "goddess_pid=1&id=2"); // 小红 is in this round already
        LuckyGoddessInfoActivity info = detail("13800138000", 0);
        View page = info.findViewById(android.R.id.content);
        assertEquals("智能手机", text(page, R.id.tv_content));
        assertEquals("期号：1", text(page, R.id.tv_issue));
        // Trace of the numbers: 100 are needed, the seeded entry leaves 99, and this test's draw
        // must leave 98 once the lists reload.
        assertEquals("总需100人次/余99人次", text(page, R.id.tv_last_people));
        assertEquals("满100人次开奖", text(page, R.id.tv_info));
        assertEquals("小红", text(row(laidOutList(info, R.id.rv_people_list, 1), 0), R.id.tv_name));

        View joined = draw(info, "您已参与抽奖");
        assertNotNull(viewWithText(joined, "去充值"));
        waitFor("the reloaded progress", () -> "总需100人次/余98人次".equals(text(page, R.id.tv_last_people)));
        // The reloaded entrant list holds two rows with the newest, 小明, at row 0 and 小红 moved
        // down.
        assertEquals("小明", text(row(laidOutList(info, R.id.rv_people_list, 2), 0), R.id.tv_name));
        assertTrue(text(row(laidOutList(info, R.id.rv_people_list, 2), 0), R.id.tv_time).matches(DATE_TIME));
        // The server's balance must drop by one draw of product 0: 500 - 10 = 490.
        assertEquals("490", post("/Api/SiSi/getUserInfo", "token=" + SPUtils.getInstance().getString("token")).getJSONObject("data").getString("balance"));
    }

    @Test
    public void theOnlyEntryOfARoundWinsAndContactsForTheAddress() {
        // No entry is seeded for product 2, so this draw is the round's only entry, and the round
        // closes on it.
        LuckyGoddessInfoActivity info = detail("13800138000", 2);
        View won = draw(info, "中奖联系");
        viewWithText(won, "中奖联系").performClick();
        assertEquals(ShouhuoActivity.class.getName(), nextStarted().getComponent().getClassName());

        // its one round is drawn: the product is full and the round is in the past rounds
        waitFor("the full product", () -> info.findViewById(R.id.tv_issue).getVisibility() == View.GONE);
        info.findViewById(R.id.ll_list).performClick();
        // ll_list shows the past rounds, which hold the one drawn round with its issue and prize.
        assertEquals("第1期 幸运红包", text(row(laidOutList(info, R.id.rv_list, 1), 0), R.id.tv_info));
        assertTrue(text(row(laidOutList(info, R.id.rv_list, 1), 0), R.id.tv_time).matches(DATE_TIME));
        info.findViewById(R.id.btn_lucky_draw).performClick();
        // The refusal comes from the server's answer as a toast, so it is polled for rather than
        // read at once.
        waitFor("the refusal", () -> "本期名额已满".equals(toast()));
    }

    @Test
    public void tooFewCoinsOfferTheCharge() {
        // User 2 is the account detail logs in next (13900139000), so the shortfall applies to the
        // drawing user.
        post("/Api/MatchGuess/addMath", "uid=2&mid=2&aid=21&gold=190"); // 小红 keeps 10 coins
        LuckyGoddessInfoActivity info = detail("13900139000", 2);
        View refused = draw(info, "您的余额不足");
        viewWithText(refused, "去充值").performClick();
        assertEquals(com.jalvelix.app.activity.charge.ChargeNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theDrawAsksForALoginWhenLoggedOut() {
        // No login happens in this test, and the item extra names product 1 directly, the way a
        // row tap would.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LuckyGoddessInfoActivity.class).putExtra("item", "1");
        LuckyGoddessInfoActivity info = Robolectric.buildActivity(LuckyGoddessInfoActivity.class, open).setup().get();
        info.findViewById(R.id.btn_lucky_draw).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The login must be asked for with request code 9999, the code the detail passes for it.
        assertEquals(9999, asked.requestCode);
    }

    @Test
    public void drawHistoryListsTheUsersEntries() {
        // Seeds an entry for user 1, the account logged in below, so the history holds exactly one
        // row.
        post("/Api/SiSi/addGoddessMatch", "goddess_pid=1&id=1");
        home = launchHome();
        logIn(home, "13800138000");
        home.findViewById(R.id.rl_menu5).performClick();
        // The user center's third head entry opens the draw history.
        fragmentView(home, UserCenterFragment.class).findViewById(R.id.ll_user_head_menu3).performClick();
        Intent open = nextStarted();
        assertEquals(RecordLuckyGoddessListActivity.class.getName(), open.getComponent().getClassName());
        RecordLuckyGoddessListActivity record = Robolectric.buildActivity(RecordLuckyGoddessListActivity.class, open).setup().get();
        RecyclerView list = rows(record.getWindow().getDecorView(), 1);
        assertEquals("智能手机", text(row(list, 0), R.id.coin_name));
        // coin_result shows the 10 coins the entry cost.
        assertEquals("10", text(row(list, 0), R.id.coin_result));
    }

    @Test
    public void luckyScreenStartedDirectlyWorks() {
        // Built with no intent, so the lucky screen must host the same fragment standing alone.
        LuckyGoddessActivity lucky = Robolectric.buildActivity(LuckyGoddessActivity.class).setup().get();
        logIn(lucky, "13800138000");
        RecyclerView list = rows(fragmentView(lucky, LuckyGoddessFragment.class), 3);
        row(list, 2).performClick();
        assertEquals(LuckyGoddessInfoActivity.class.getName(), nextStarted().getComponent().getClassName());

        fragmentView(lucky, LuckyGoddessFragment.class).findViewById(R.id.tv_help).performClick();
        // The fragment's help entry leads back to the HomeActivity.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The detail's list once it shows that many rows. */
    private static RecyclerView laidOutList(LuckyGoddessInfoActivity info, int id, int count) {
        RecyclerView list = info.findViewById(id);
        // Both the adapter count and a bound holder for the last row are required: the count can
        // be right before layout has created the views that row() reads. With a count of 0 only
        // the count is checked, since there is no last row.
        waitFor(count + " rows", () -> ((RecyclerView) laidOut(list)).getAdapter().getItemCount() == count && (count == 0 || list.findViewHolderForAdapterPosition(count - 1) != null));
        return list;
    }
}
