/*
 * Starts the app from HomeActivity and waits until the device list has rows, the "热门" label is
 * present, the guide overlay is visible and the start-up ad dialog is open. It then prints the
 * visible view tree of the activity and then of the ad dialog, indenting each level by two spaces.
 */
package com.jalvelix.app;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Not a test: the README's command to start the app in Robolectric from its launcher HomeActivity,
 * with the stand-ins, and print what the first screen shows once the home tab has loaded (with the
 * guide overlay of a logged-out first start) and the start-up ad shown over it.
 */
public class RunClaw extends ClawAppTest {

    @Test
    public void run() {
        HomeActivity home = launchHome();
        waitFor("the home tab", () -> {
            RecyclerView list = home.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter().getItemCount() > 0 && viewWithText(home.getWindow().getDecorView(), "热门") != null
                    && StartTest.guide(home).getVisibility() == View.VISIBLE && StartTest.adDialog() != null;
        });
        print(home);
        System.out.println("== the start-up ad over it");
        print(StartTest.adDialog().getWindow().getDecorView(), "");
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped along with its whole subtree, so nothing under a GONE container
        // prints.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only ids whose top byte is 0x7f, the app's own resource package, are named, so framework
        // ids are left out.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // A view with neither an app id nor text prints no line, but its children are still walked
        // one level deeper.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
