/*
 * Checks the connection on every broadcast it gets and shows a short toast when there is none; a
 * broadcast that finds the network up does nothing.
 */
package com.jalvelix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Registered by the play room for network changes: tells the player when the connection is gone.
 */
public class NetworkStateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(context, "网络连接已断开", Toast.LENGTH_SHORT).show();
        }
    }
}
