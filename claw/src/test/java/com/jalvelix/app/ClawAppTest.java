/*
 * Base class of the Robolectric tests. Once per class it starts ClawServer and installs
 * AndroidKeyStore, and around every test it resets the server and clears utilcode's
 * SharedPreferences. Its helpers drive the main looper by hand: idle runs queued tasks, waitFor
 * polls the looper until a condition holds, and requestsEnd waits until the calls of Api's OkHttp
 * client are done. Started screens are read through nextStarted and built from those intents.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.common.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.claw.AndroidKeyStore;
import stubs.claw.ClawServer;

/** Shared set-up: the claw server stand-in, and the app started from its launcher HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class ClawAppTest {

    @BeforeClass
    public static void standIns() {
        ClawServer.start();
        AndroidKeyStore.install();
    }

    @Before
    public void cleanState() {
        // Every test starts with a reset server and no saved token or address.
        ClawServer.reset();
        SPUtils.getInstance().clear();
    }

    @After
    public void endRequests() throws Exception {
        requestsEnd();
        // utilcode keeps its SharedPreferences across tests: the next application must start logged out.
        SPUtils.getInstance().clear();
    }

    /** Lets the requests a test started end inside it, so that no answer reaches the next test. */
    protected static void requestsEnd() throws Exception {
        // Api.client is a private static field, so it is read by reflection, and get(null) works
        // only because it is static.
        Field client = Api.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        // Both the running and the queued call counts must be zero and the looper must be idle,
        // since a finished call may still have posted its answer to the main thread.
        waitFor("requests to end", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected HomeActivity launchHome() {
        return launchHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    protected HomeActivity launchHome(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle(0);
        return home;
    }

    protected static Intent nextStarted() {
        // Each call takes the next started intent not yet read, or null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** A finger drag over the view from one height to another (down: refresh, up: load more). */
    protected static void drag(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Three points: the start, the midpoint and the end. A drag from 200 to 800 passes through
        // 500.
        float[] ys = {fromY, (fromY + toY) / 2, toY};
        for (int i = 0; i < ys.length; i++) {
            // Events are 10 ms apart at x=100: a DOWN first, then MOVEs; the UP follows at 40 ms,
            // at the end height.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, toY, 0));
        idle(0);
    }

    /** Runs the main looper until the condition holds (requests run on their own threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A 10 s deadline on the wall clock. The 20 ms sleep between rounds gives the request
        // threads time to post their answers.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every main-looper task that is due, which includes answers posted by the
            // request threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The text of the latest toast (utilcode's toasts carry it in their own view). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast with no view, or whose view has no android.R.id.message, falls back to the text
        // Robolectric recorded.
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) return message.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Finds the first view under root whose text equals the given one. */
    protected static View viewWithText(View root, String wanted) {
        // Searches depth first, children in index order, so the first match in layout order wins;
        // it returns null when nothing matches.
        if (root instanceof TextView && wanted.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }
}
