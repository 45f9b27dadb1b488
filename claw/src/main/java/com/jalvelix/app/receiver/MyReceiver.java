/*
 * Sorts JPush broadcasts by their action. A received notification raises a shared static unread
 * counter, and an opened one starts MessageActivity. Every other action is ignored.
 */
package com.jalvelix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvelix.app.activity.MessageActivity;

/**
 * Receives the JPush notifications: counts the unread ones, and a tapped one opens the messages.
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared with any code reading it; this class only ever increases it.
     */
    public static int unreadCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            unreadCount++;
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Intent messages = new Intent(context, MessageActivity.class);
            // A receiver's context is not an activity, so the started activity needs a task of its
            // own.
            messages.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(messages);
        }
    }
}
