/*
 * Tests the quiz tab, betting, winners, bet history and the quiz screen on its own, and holds the
 * static helpers that the points and lucky-draw tests import. The helpers poll with waitFor and
 * lay views out on a 480 by 4000 screen, so RecyclerView binds every row although nothing is on a
 * real display. post seeds server state that no screen in these tests creates, sending a form to
 * the address in the system property claw.server. quizTab logs in and waits for seven list rows,
 * and bet drives the bet dialog of one row.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.activity.charge.ChargeNewActivity;
import com.jalvelix.app.activity.login.LoginActivity;
import com.jalvelix.app.activity.person.UserCenterFragment;
import com.jalvelix.app.activity.quiz.QuizGameActivity;
import com.jalvelix.app.activity.quiz.QuizGameFragment;
import com.jalvelix.app.activity.quiz.RecordQuizListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.claw.ClawServer;

/** The quiz tab, a bet, the winners, the bet history; and the quiz screen as its own host. */
public class QuizTest extends ClawAppTest {

    // ---- steps shared with the lucky-draw and points tests ----

    /** The host asks for a login (base hasLogin) and the seeded user logs in on the login screen. */
    static void logIn(Activity host, String mobile) {
        ((com.jalvelix.app.base.BaseActivity) host).hasLogin();
        // hasLogin starts the login screen for a result; the intent is captured and the screen is
        // built from it.
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // A token in SPUtils is the sign that the login succeeded.
        waitFor("the login", () -> SPUtils.getInstance().contains("token"));
        while (nextStarted() != null) ;
    }

    /** What the server does for a request no screen of these tests sends (the user's other bets, draws, saved address). */
    static JSONObject post(String path, String form) {
        try {
            // The base address comes from the system property claw.server, so the stub server must
            // have set it before any test calls post.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("claw.server") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // The whole answer is read as UTF-8 JSON; an answer that does not parse throws and
            // ends up in the catch.
            JSONObject answer = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            // Any answer code other than 200 fails the test at the seeding step, not later in the
            // UI.
            assertEquals(200, answer.getIntValue("code"));
            return answer;
        } catch (Exception e) {
            // Checked exceptions are wrapped so a failed request fails the test without every
            // caller declaring them.
            throw new AssertionError(e);
        }
    }

    /** The view of the host's fragment of that class. */
    static View fragmentView(Activity host, Class<?> cls) {
        // A one-element array, because the lambda cannot assign a local; if several fragments
        // match, the last one in the manager's list wins.
        View[] found = new View[1];
        waitFor("the " + cls.getSimpleName(), () -> {
            for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments())
                if (cls.isInstance(f)) found[0] = f.getView();
            // Waits until the fragment exists and its view has been created.
            return found[0] != null;
        });
        return found[0];
    }

    /** Lays the view out on a tall screen, so every row of its lists is bound. */
    static View laidOut(View view) {
        // Exact 480 by 4000 specs make the list tall enough that every row is laid out and bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        return view;
    }

    /** The list once it shows that many rows (header included). */
    static RecyclerView rows(View root, int count) {
        RecyclerView list = root.findViewById(R.id.recyclerview);
        waitFor(count + " rows", () -> {
            laidOut(list);
            // The count must be exact and the last position must have a view holder, so a partly
            // bound or larger list keeps the wait going.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(count - 1) != null;
        });
        return list;
    }

    /**
     * Waits until the given adapter position has a bound view holder and returns its item view.
     */
    static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            laidOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        // The latest dialog may already be dismissed, hence the check that it still shows.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        assertTrue("the dialog is showing", d.isShowing());
        return laidOut(d.getWindow().getDecorView());
    }

    /** The content of the showing dialog that holds the text, once there is one. */
    static View dialogWith(String text) {
        View[] found = new View[1];
        waitFor("a dialog with " + text, () -> {
            // Every dialog shown so far is scanned; only one still showing with the text counts,
            // and the last match wins.
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && viewWithText(laidOut(d.getWindow().getDecorView()), text) != null) found[0] = d.getWindow().getDecorView();
            return found[0] != null;
        });
        return found[0];
    }

    // ---- the quiz tab ----

    private HomeActivity home;

    /** 小明 (or the given user) on the quiz tab with its 6 quizzes loaded. */
    private RecyclerView quizTab(String mobile) {
        // Each test launches its own home, so the field belongs to the running test.
        home = launchHome();
        logIn(home, mobile);
        home.findViewById(R.id.rl_menu2).performClick();
        // Seven rows: the header plus the six quizzes.
        return rows(fragmentView(home, QuizGameFragment.class), 7);
    }

    /** Opens the bet dialog of the row, picks the answer and amount and bets. */
    private static void bet(RecyclerView list, int position, String answer, String gold) {
        // btn_start opens the bet dialog; the answer and the amount are picked by their visible
        // text.
        row(list, position).findViewById(R.id.btn_start).performClick();
        View bet = dialog();
        viewWithText(bet, answer).performClick();
        idle(0); // butterknife takes one click per frame
        viewWithText(bet, gold).performClick();
        idle(0);
        bet.findViewById(R.id.btn_bet).performClick();
    }

    @Test
    public void quizTabShowsTopGoldTheListAndTheRules() {
        RecyclerView list = quizTab("13800138000");
        // the pool of the two open quizzes: 1000 + 800 and 300 + 500
        waitFor("the top gold", () -> text(list, R.id.tv_top_balance).contains("2600"));
        // Row 1 is the first quiz; rows 4, 5 and 6 show a quiz waiting for its draw, a drawn one
        // and a stopped one.
        assertEquals("今晚球赛谁会赢？", text(row(list, 1), R.id.tv_title));
        assertEquals("开猜", text(row(list, 1), R.id.btn_start));
        assertEquals("等待开奖", text(row(list, 4), R.id.btn_start));
        assertEquals("中奖名单", text(row(list, 5), R.id.btn_start));
        assertEquals(View.VISIBLE, row(list, 6).findViewById(R.id.iv_stop).getVisibility());
        // The tab saves the user's coins as a string under balance.
        waitFor("the user's coins", () -> "500".equals(SPUtils.getInstance().getString("balance")));

        // tv_right opens the rules, and dialogWith waits for a dialog holding that exact text.
        home.findViewById(R.id.tv_right).performClick();
        dialogWith("1.选择答案并下注金币；\n2.押注截止后等待开奖；\n3.猜中者按赔率获得金币，赔率=总押注/该选项押注。");
    }

    @Test
    public void aBetTakesTheCoinsAndRedrawsTheQuiz() {
        RecyclerView list = quizTab("13800138000");
        // Bets 50 on the away side of the first quiz: 500 − 50 leaves 450.
        bet(list, 1, "2.客队", "50");
        dialogWith("押注越多赔率越高");
        waitFor("the new balance", () -> "450".equals(SPUtils.getInstance().getString("balance")));
        // the redrawn row holds the new stake of 客队: 800 + 50 of 1850
        waitFor("the redrawn row", () -> viewWithText(row(rows(fragmentView(home, QuizGameFragment.class), 7), 1), "850") != null);

        // The success dialog also offers 去充值, which leads to the charge screen.
        viewWithText(dialogWith("去充值"), "去充值").performClick();
        assertEquals(ChargeNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tooFewCoinsTakeNothingAndLeadToTheCharge() {
        // The user with mobile 13900139000 has 200 coins, so the bet of 500 is refused.
        RecyclerView list = quizTab("13900139000");
        waitFor("the user's coins", () -> "200".equals(SPUtils.getInstance().getString("balance")));
        bet(list, 1, "1.主队", "500");
        waitFor("the refusal", () -> "金币不足，请先充值".equals(toast()));
        View bet = dialogWith("1.主队");
        // The dialog stays open and the shown balance is unchanged.
        assertEquals("200", text(bet, R.id.tv_balance));

        bet.findViewById(R.id.btn_top_up).performClick();
        assertEquals(ChargeNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void eachGreyBarOfAStoppedQuizShowsItsOwnStake() {
        // Row 6 is the stopped quiz, whose bars are drawn grey.
        View stopped = row(quizTab("13800138000"), 6);
        for (int id : new int[]{R.id.pb_quiz_left, R.id.pb_quiz_right}) {
            ProgressBar bar = stopped.findViewById(id);
            // A bar's drawable level spans 0 to 10000, so it must equal 10000 × progress / max
            // with integer division; a progress of 30 of 100 gives 3000.
            assertEquals(10000 * bar.getProgress() / bar.getMax(),
                    ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).getLevel());
        }
    }

    @Test
    public void aSettledQuizListsItsWinners() {
        // The bet is placed on the server, as if from another device, before the tab loads.
        post("/Api/MatchGuess/addMath", "uid=1&mid=1&aid=12&gold=50"); // 小明 bet 50 on 客队
        // Moves the server clock past the quiz's draw time, so the list shows it as drawn.
        ClawServer.advance(181 * 60); // the quiz is drawn three hours after the start
        RecyclerView list = quizTab("13800138000");
        assertEquals("中奖名单", text(row(list, 1), R.id.btn_start));

        // 50 × 1850 / 850 is 108.8, so the shown payout of 108 keeps whole coins only.
        row(list, 1).findViewById(R.id.btn_start).performClick();
        // 客队 had the least gold and wins: 50 x 1850/850 (2.17)
        assertNotNull(viewWithText(dialogWith("小明"), "108金币"));
    }

    @Test
    public void betHistoryPages() {
        // Eleven bets: one more than the ten rows the first page shows.
        for (int i = 0; i < 11; i++)
            post("/Api/MatchGuess/addMath", "uid=1&mid=2&aid=21&gold=10");
        home = launchHome();
        logIn(home, "13800138000");
        home.findViewById(R.id.rl_menu5).performClick();
        fragmentView(home, UserCenterFragment.class).findViewById(R.id.ll_user_head_menu2).performClick();
        Intent open = nextStarted();
        assertEquals(RecordQuizListActivity.class.getName(), open.getComponent().getClassName());
        RecordQuizListActivity record = Robolectric.buildActivity(RecordQuizListActivity.class, open).setup().get();
        // Ten rows are the first page; the 11th bet appears only after paging.
        RecyclerView list = rows(record.getWindow().getDecorView(), 10);
        assertEquals("明天会下雨吗？", text(row(list, 0), R.id.coin_name));

        list.scrollToPosition(9);
        // Scrolling to the last row and dragging upward loads the next page, which holds the 11th
        // bet.
        drag(record.findViewById(R.id.refreshLayout), 400, 10);
        rows(record.getWindow().getDecorView(), 11);
    }

    @Test
    public void quizScreenStartedDirectlyWorks() {
        // Built with no intent; logIn casts it to BaseActivity, so the screen must extend it.
        QuizGameActivity quiz = Robolectric.buildActivity(QuizGameActivity.class).setup().get();
        logIn(quiz, "13800138000");
        RecyclerView list = rows(fragmentView(quiz, QuizGameFragment.class), 7);
        bet(list, 1, "2.客队", "50");
        dialogWith("押注越多赔率越高");
        waitFor("the new balance", () -> "450".equals(SPUtils.getInstance().getString("balance")));

        // From the standalone screen, tv_help in the list leads to the home screen.
        list.findViewById(R.id.tv_help).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
