/*
 * Exercises the claw machine's play room: entering from the home's device list, chat through the
 * signalling channel, starting and steering a round, the win and lose dialogs, unlimited play, and
 * leaving. open logs 小明 in, taps a device and drives PlayInfoActivity through its lifecycle while
 * recording every view added over the player into pops. join then idles past the delayed
 * signalling start and waits until the chat shows the entry and the price is bound, and enter does
 * both. The static logIn, deviceList and post are shared with other tests. The claw.catch property
 * makes a grab a catch and is cleared after every test. The lists from
 * AgoraAPIOnlySignal.receivedBy hold what a machine's channel was sent, and tests compare them in
 * order.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.activity.goods.WeiQuListNewActivity;
import com.jalvelix.app.activity.login.LoginActivity;
import com.jalvelix.app.activity.play.PlayInfoActivity;
import com.tencent.rtmp.TXLivePlayer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import io.agora.AgoraAPIOnlySignal;
import stubs.claw.ClawServer;

/** The play room opened from the home's device list, with the machine busy and too few coins. */
public class PlayRoomTest extends ClawAppTest {

    /**
     * Tests that set claw.catch would otherwise make grabs in later tests catch, so it is cleared
     * here and a grab misses again.
     */
    @After
    public void machineMisses() {
        System.clearProperty("claw.catch");
    }

    // ---- steps shared with the charge and goods tests ----

    /** The first tap on a device asks for a login; 小明 (id 1, 500 coins, a 皮卡丘 stored) logs in on that screen. */
    static void logIn(HomeActivity home) {
        // With nobody logged in, the first device tap starts LoginActivity for a result instead of
        // the room. The login screen is built from that intent.
        deviceList(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText("123456");
        // The wait needs both the stored token and the started binding screen, so neither the
        // drains below nor the caller run before the login has finished.
        login.findViewById(R.id.btn_login).performClick();
        // 小明 has no third-party account bound: the login ends by offering the binding screen
        waitFor("the login", () -> SPUtils.getInstance().contains("token") && shadowOf(login).peekNextStartedActivityForResult() != null);
        while (shadowOf(login).getNextStartedActivityForResult() != null) ;
        while (nextStarted() != null) ;
    }

    static RecyclerView deviceList(HomeActivity home) {
        // The list is looked up again on each poll, because the view may not exist when the wait
        // begins.
        waitFor("the device list", () -> {
            RecyclerView list = home.findViewById(R.id.recyclerview);
            // Ready once position 3 is bound, since the tests open devices 0 to 3.
            return list != null && list.getAdapter() != null && list.findViewHolderForAdapterPosition(3) != null;
        });
        return home.findViewById(R.id.recyclerview);
    }

    /** A request straight to the server stand-in, for what no screen of the test does (another player, earlier rounds). */
    static JSONObject post(String path, String form) {
        try {
            // The base address comes from the claw.server system property, and the path is
            // appended to it.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("claw.server") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("X-Original-Host", "www.app.example");
            // The form is written in UTF-8 as the POST body. try-with-resources closes the stream
            // before the answer is read.
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // The answer body is parsed as a fastjson object. Any failure, such as no connection
            // or a body that is not JSON, becomes an AssertionError, so the test fails at this
            // call.
            return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- the room ----

    private PlayInfoActivity room;
    /**
     * Holds the text of each view added over the player, one per line. It keeps lines for pops
     * that have already left, so tests can search it later.
     */
    private final StringBuilder pops = new StringBuilder();

    /** Logs in, taps the device at that place of the list and waits until the room has joined the machine's channel. */
    private ActivityController<PlayInfoActivity> enter(int position) {
        ActivityController<PlayInfoActivity> controller = open(position);
        join();
        return controller;
    }

    private ActivityController<PlayInfoActivity> open(int position) {
        HomeActivity home = launchHome();
        logIn(home);
        deviceList(home).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent open = nextStarted();
        assertEquals(PlayInfoActivity.class.getName(), open.getComponent().getClassName());
        // The lifecycle stops before visible(), so the hierarchy listener below is attached before
        // the window is shown and catches pops added from then on.
        ActivityController<PlayInfoActivity> controller = Robolectric.buildActivity(PlayInfoActivity.class, open).create().start().postCreate(null).resume();
        room = controller.get();
        // the pops over the player leave again once their animation ends
        ((ViewGroup) view(R.id.player_container)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only additions are recorded, so a pop counts even after its animation has
                // removed it.
                pops.append(texts(child)).append('\n');
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return controller.visible();
    }

    /** Signalling starts a second after the room. */
    private void join() {
        // Moves the clock past the one-second delay so signalling can start. The waits then need
        // the join line in the chat and a price ending in /次.
        idle(1000);
        waitFor("the channel", () -> chat().contains("进入了房间"));
        waitFor("the room's state", () -> text(view(R.id.look_container).getRootView(), R.id.play_price).endsWith("/次"));
    }

    /** The chat list's lines, each bound afresh (the list shows only its last few). */
    private String chat() {
        // Every row is created and bound into a fresh holder, so lines scrolled out of view are
        // included and the list's own views are left untouched.
        RecyclerView list = (RecyclerView) view(R.id.danmu_list);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            lines.append(texts(holder.itemView)).append('\n');
        }
        return lines.toString();
    }

    private static String texts(View v) {
        // Concatenates texts depth-first with no separator. A view that is neither a text view nor
        // a group adds nothing.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    private View view(int id) {
        return room.findViewById(id);
    }

    private void start() {
        // The control panel becomes visible only once the start is accepted, so a refused start
        // leaves it GONE, as the busy and coin tests check.
        view(R.id.game_status_ing).performClick();
        waitFor("the round's start", () -> view(R.id.caozuo_container).getVisibility() == View.VISIBLE);
    }

    /** GO, then the result dialog the machine's answer brings. */
    private Dialog grab() {
        view(R.id.player_go).performClick();
        // The right-hand button's presence tells the result dialog apart from any other dialog
        // that might be showing.
        waitFor("the result", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_play_dialog_right) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // A single event at (1,1) with equal down and event times and no meta state. Only the
        // action differs between calls.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void enteringShowsPriceLastWinHistoryBarrageStreamAndPeople() {
        // 小红 caught the 皮卡丘 on machine 101 before
        post("/Api/SiSi/connDeviceControl", "deviceid=101&token=" + ClawServer.session("2"));
        // Reporting that round as a catch for user 2 gives the room a last win and a history line
        // before 小明 enters.
        ClawServer.grabResult("101", "2", true);

        // open without join: the price and the pops come from the room's own requests and are
        // checked before signalling starts.
        open(0);
        waitFor("the room's answers", () -> "10/次".equals(text(room.getWindow().getDecorView(), R.id.play_price))
                && pops.indexOf("欢迎来抓娃娃，抓中包邮到家！") >= 0 && pops.indexOf("小红抓中了皮卡丘") >= 0);
        join();
        // The chat text serves as the failure message, so a mismatch shows every line.
        assertTrue(chat(), chat().contains("小红：抓中了皮卡丘"));
        assertEquals("6人", text(view(R.id.look_container).getRootView(), R.id.tv_people_num));
        // mLivePlayer is read by reflection and must be playing once the room is open.
        assertTrue(((TXLivePlayer) ReflectionHelpers.getField(room, "mLivePlayer")).isPlaying());
        assertEquals("500", text(room.getWindow().getDecorView(), R.id.tv_user_balance));
    }

    @Test
    public void chatLinesGoOutAndComeIn() {
        enter(0);
        ((EditText) view(R.id.mess_content)).setText("  ");
        view(R.id.mess_send).performClick();
        assertEquals("请填写完整信息", toast());
        // As on the won-dolls screen, the next click is taken only after the looper has run.
        idle(0);

        ((EditText) view(R.id.mess_content)).setText("加油");
        view(R.id.mess_send).performClick();
        // Injects a JSON message from user 2 on channel 101 with messageType 1. The room must show
        // it as 小红：好难抓 next to 小明's own line.
        AgoraAPIOnlySignal.sendChannelMessageAs("101", "2", "{\"messageType\":1,\"uid\":\"2\",\"userName\":\"小红\",\"messageContent\":\"好难抓\"}");
        waitFor("the lines", () -> chat().contains("小明：加油") && chat().contains("小红：好难抓"));
        // The input is cleared once a line has been sent.
        assertEquals("", ((EditText) view(R.id.mess_content)).getText().toString());
    }

    @Test
    public void aLineSentBeforeSignallingHasStartedStaysInTheRoom() {
        open(0);
        ((EditText) view(R.id.mess_content)).setText("加油");
        view(R.id.mess_send).performClick();
        // The line appears at once even though no channel exists yet. The join afterwards shows
        // the room still joins.
        assertTrue(chat().contains("小明：加油"));
        join();
    }

    @Test
    public void aRoomClosedBeforeSignallingStartsNeverJoins() {
        // The room is destroyed before the one-second delay. After idling past it, isOnline must
        // still be 0, so the delayed join went with the room.
        open(0).pause().stop().destroy();
        idle(1000);
        idle(0);
        assertEquals(0, AgoraAPIOnlySignal.getInstance(RuntimeEnvironment.getApplication(), null).isOnline());
    }

    @Test
    public void startClaimsTheMachineAndTakesThePrice() {
        enter(0);
        start();
        // A start sends the machine exactly one value, 13, before any move.
        assertEquals(Arrays.asList(13), AgoraAPIOnlySignal.receivedBy("101"));
        assertEquals(View.GONE, view(R.id.look_container).getVisibility());
        // the engine made with the channel key joins the machine's camera
        waitFor("the machine's camera", () -> view(R.id.player_container).findViewById(R.id.videoId) != null);
        // The shown balance drops by the price at start: 500 - 10 = 490.
        assertEquals("490", text(view(R.id.look_container).getRootView(), R.id.tv_user_balance));
        idle(2000);
        // Two seconds of clock time after start, the countdown reads 27.
        assertEquals("27", text(view(R.id.look_container).getRootView(), R.id.go_timer_text));
        // the server took the price as well
        assertEquals("490", post("/Api/SiSi/getUserInfo", "token=" + SPUtils.getInstance().getString("token")).getJSONObject("data").getString("balance"));
    }

    @Test
    public void aBusyMachineShowsWhoIsPlaying() {
        enter(0);
        // User 2 takes machine 101 after 小明 has entered, so 小明's start finds it busy: the tip
        // names the player, no controls appear and nothing goes to the machine.
        post("/Api/SiSi/connDeviceControl", "deviceid=101&token=" + ClawServer.session("2"));
        view(R.id.game_status_ing).performClick();
        waitFor("the player", () -> "小红正在游戏中".equals(text(view(R.id.look_container).getRootView(), R.id.tips_message)));
        assertEquals(View.GONE, view(R.id.caozuo_container).getVisibility());
        assertTrue(AgoraAPIOnlySignal.receivedBy("101").isEmpty());
    }

    @Test
    public void tooFewCoinsClaimNothing() {
        HomeActivity home = launchHome();
        logIn(home);
        // 小明 spends his 500 coins on unlimited play at machine 102
        for (int i = 0; i < 5; i++) post("/Api/DevicePlay/buyPlayTime", "device_id=102&token=" + SPUtils.getInstance().getString("token"));
        deviceList(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Built from the tap's intent without join. idle(1000) only lets signalling start.
        room = Robolectric.buildActivity(PlayInfoActivity.class, nextStarted()).setup().get();
        idle(1000);
        view(R.id.game_status_ing).performClick();
        waitFor("the refusal", () -> "金币不足，请先充值".equals(toast()));
        assertEquals(View.GONE, view(R.id.caozuo_container).getVisibility());
        // After the refusal the start button stays enabled, and nothing is sent to the machine.
        assertTrue(view(R.id.game_status_ing).isEnabled());
        assertTrue(AgoraAPIOnlySignal.receivedBy("101").isEmpty());
    }

    @Test
    public void arrowsMoveOnPressAndStopOnReleaseAndGoGrabs() {
        enter(0);
        start();
        touch(view(R.id.image_caozuo_up), MotionEvent.ACTION_DOWN);
        touch(view(R.id.image_caozuo_up), MotionEvent.ACTION_UP);
        touch(view(R.id.image_caozuo_left), MotionEvent.ACTION_DOWN);
        touch(view(R.id.image_caozuo_left), MotionEvent.ACTION_CANCEL);
        touch(view(R.id.image_caozuo_right), MotionEvent.ACTION_DOWN);
        touch(view(R.id.image_caozuo_down), MotionEvent.ACTION_DOWN);
        touch(view(R.id.image_caozuo_down), MotionEvent.ACTION_UP);
        grab();
        // Trace: 13 is the start, then each press adds its own value (up 2, left 4, right 5, down
        // 3) and each release or cancel adds 16. Right's press is followed directly by down's,
        // with no 16 between, and the grab adds 11.
        assertEquals(Arrays.asList(13, 2, 16, 4, 16, 5, 3, 16, 11), AgoraAPIOnlySignal.receivedBy("101"));
    }

    @Test
    public void theEndOfTheCountdownGrabs() {
        enter(0);
        start();
        // Thirty seconds run the countdown out, and the room grabs by itself, so the machine gets
        // 11 right after 13 with no moves.
        idle(30000);
        waitFor("the lose dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList(13, 11), AgoraAPIOnlySignal.receivedBy("101"));
    }

    @Test
    public void aCatchOpensTheWinDialogAndItsGoodsLink() {
        // With claw.catch set, the grab is a catch. machineMisses clears it after the test.
        System.setProperty("claw.catch", "9");
        enter(0);
        start();
        Dialog win = grab();
        // The win dialog's left button reads 去领娃娃. Tapping it opens the goods list and dismisses
        // the dialog.
        assertEquals("去领娃娃", text(win.getWindow().getDecorView(), R.id.btn_play_dialog_left));
        assertTrue(chat().contains("小明：" + room.getString(R.string.play_zhuazhu_tips)));
        win.findViewById(R.id.btn_play_dialog_left).performClick();
        assertEquals(WeiQuListNewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(win.isShowing());
        // endRecordVideo told the server: the doll is stored with the one 小明 had
        waitFor("the stored doll", () -> post("/Api/PlayOrder/getMyDollsList", "type=0&token=" + SPUtils.getInstance().getString("token")).getJSONArray("data").size() == 2);
    }

    @Test
    public void aMissOffersUnlimitedPlayWhichZeroesThePrice() {
        ActivityController<PlayInfoActivity> controller = enter(0);
        start();
        Dialog lose = grab();
        // After a miss on machine 101 the lose dialog hides its left button, and the right one
        // offers 300 seconds for 100 coins.
        assertEquals(View.GONE, lose.findViewById(R.id.btn_play_dialog_left).getVisibility());
        assertTrue(text(lose.getWindow().getDecorView(), R.id.btn_play_dialog_right).startsWith("100金币 300秒无限抓"));
        lose.findViewById(R.id.btn_play_dialog_right).performClick();
        // 300 seconds shows as 0 hours 5 minutes once the purchase is answered.
        waitFor("the bought time", () -> text(view(R.id.look_container).getRootView(), R.id.tv_last_time).startsWith("无限抓还剩0小时5分钟"));
        // the next round costs nothing, and startRecordVideo's answer sets the bought time ticking
        String bought = text(view(R.id.look_container).getRootView(), R.id.tv_last_time);
        start();
        // The bought text is captured first. The next start must then change it within repeated
        // one-second idles, which shows that the timer runs.
        waitFor("the ticking time", () -> {
            idle(1000);
            return !bought.equals(text(view(R.id.look_container).getRootView(), R.id.tv_last_time));
        });
        // 500 - 10 for the first round - 100 for the time = 390, so the second round took nothing.
        assertEquals("390", text(view(R.id.look_container).getRootView(), R.id.tv_user_balance));

        // left and entered again from the home list, the room takes no price either while the time lasts
        grab().findViewById(R.id.iv_delete).performClick();
        room.onBackPressed();
        controller.pause().stop().destroy();
        deviceList(launchHome()).findViewHolderForAdapterPosition(0).itemView.performClick();
        room = Robolectric.buildActivity(PlayInfoActivity.class, nextStarted()).setup().get();
        join();
        start();
        assertEquals("390", text(view(R.id.look_container).getRootView(), R.id.tv_user_balance));
        // The room, the stored balance and the server must all agree on 390 after the free start.
        assertEquals("390", SPUtils.getInstance().getString("balance"));
        assertEquals("390", post("/Api/SiSi/getUserInfo", "token=" + SPUtils.getInstance().getString("token")).getJSONObject("data").getString("balance"));
    }

    @Test
    public void theReusedLoseDialogShowsCloseAgain() {
        // machine 104 sells no unlimited time: after a catch the lose dialog offers 关闭 and 再次挑战
        enter(3);
        start();
        // A first miss on machine 104 shows no left button, like a miss on machine 101.
        assertEquals(View.GONE, grab().findViewById(R.id.btn_play_dialog_left).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_delete).performClick();
        // One catch in between, then the property is cleared again, so the third round misses with
        // the dialog shown before.
        System.setProperty("claw.catch", "9");
        start();
        grab().findViewById(R.id.iv_delete).performClick();
        System.clearProperty("claw.catch");
        start();
        Dialog lose = grab();
        // The lose dialog after a catch must show its left button again, labelled 关闭.
        assertEquals(View.VISIBLE, lose.findViewById(R.id.btn_play_dialog_left).getVisibility());
        assertEquals("关闭", text(lose.getWindow().getDecorView(), R.id.btn_play_dialog_left));
        assertTrue(text(lose.getWindow().getDecorView(), R.id.btn_play_dialog_right).startsWith("再次挑战"));
    }

    @Test
    public void leavingARoundAsksFirstThenLetsTheMachineGo() {
        ActivityController<PlayInfoActivity> controller = enter(0);
        start();
        // Back during a round does not leave at once: it asks with 您正在退出本局.
        room.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(viewWithText(ask.getWindow().getDecorView(), "您正在退出本局"));
        viewWithText(ask.getWindow().getDecorView(), "我要退出").performClick();
        // Confirming with 我要退出 finishes the room. After destroy and an idle, the machine has
        // received only the start, 13, and the grab, 11.
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
        idle(0);
        assertEquals(Arrays.asList(13, 11), AgoraAPIOnlySignal.receivedBy("101"));
        // confirmCloseTime freed the machine: 小红 gets it
        waitFor("the machine free", () -> "1".equals(post("/Api/SiSi/connDeviceControl", "deviceid=101&token=" + ClawServer.session("2")).getString("status")));
    }
}
