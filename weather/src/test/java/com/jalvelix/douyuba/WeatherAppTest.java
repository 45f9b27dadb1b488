/*
 * Base class for every Robolectric test of the weather app. Once per class it starts the local
 * weather server and sets location.city to 杭州市. Before each test it clears the default
 * preferences, so stored values such as cur_id do not carry over. launchHome runs the splash for
 * its three seconds and builds Home from the intent the splash started. The helpers move looper
 * time, poll for results delivered from worker threads, read toasts and lay out list rows so their
 * views can be inspected.
 */
package com.jalvelix.douyuba;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.douyuba.activity.HomeActivity;
import com.jalvelix.douyuba.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.weather.WeatherServer;

/** Shared set-up: the weather server and location stand-ins, and the app started from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class WeatherAppTest {

    @BeforeClass
    public static void standIns() {
        // This runs only once per class, so any test that stops the server or changes the city
        // must put it back in finally.
        WeatherServer.start();
        System.setProperty("location.city", "杭州市");
    }

    @Before
    public void cleanPreferences() {
        SPUtils.getInstance().clear();
    }

    /** Starts WelcomeActivity and, after its 3 s, the HomeActivity it opens. */
    protected HomeActivity launchHome() {
        // setup() takes the splash through create, start and resume.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        idle(3000);
        // Taking the intent off the queue leaves it empty for later checks.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the splash opens the next screen", next);
        // Home is built from the splash's own intent, so any extras it carries reach Home.
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** Lets the given time pass on the main looper. */
    protected static void idle(long millis) {
        // Runs every main-looper task due within the next millis, advancing the looper clock
        // instead of waiting in real time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (requests run on their own threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Polls every 20 ms for up to ten seconds of real time. Each round first runs the pending
        // main-looper tasks, so callbacks posted from request threads take effect before the
        // condition is checked. A timeout fails the test with the given description.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The text of the latest toast (utilcode's toasts carry it in their own view). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet.
        if (toast == null) return null;
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) return message.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays out a RecyclerView at its item position and returns that row's view. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling first lets a row beyond the first screen be laid out. The fixed 1080 by 1920
        // measure and layout make the list bind and attach the holder for that position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    /** Finds the first view under root whose text equals the given one. */
    protected static View viewWithText(View root, String wanted) {
        // Searches depth-first, visiting parents before children, and the whole text must match
        // exactly.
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
