/*
 * Starts the app the way a user would and prints the splash screen's visible view tree. It then
 * waits for Home's weather to appear and prints that tree too, as an indented outline on standard
 * out with one line per visible view that has text or an app resource id.
 */
package com.jalvelix.douyuba;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvelix.douyuba.activity.HomeActivity;
import com.jalvelix.douyuba.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not a test: the README's command to start the app in Robolectric from its launcher, with the
 * stand-ins, and print what the screens show (the splash, then Home once its weather has loaded).
 */
public class RunWeather extends WeatherAppTest {

    @Test
    public void run() {
        print(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        HomeActivity home = launchHome();
        // The pm2.5 label is taken as the sign that the weather header has been bound.
        waitFor("the weather", () -> viewWithText(home.getWindow().getDecorView(), "pm2.5") != null);
        print(home);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only ids in package 0x7f, the one Android gives the app's own resources, are named;
        // framework ids print nothing.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // A view with neither text nor an app id prints no line, but its children are still
        // visited, two spaces deeper per level.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
