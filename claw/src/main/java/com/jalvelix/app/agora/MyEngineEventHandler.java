/*
 * Turns the engine's first-decoded-remote-video callback into an empty INIT_FRAME message on the
 * given Handler, so the room handles it on that Handler's thread rather than in the callback.
 */
package com.jalvelix.app.agora;

import android.content.Context;
import android.os.Handler;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Agora engine events of the play room. The first decoded frame of the machine's camera, on every
 * join, asks the room through its Handler (INIT_FRAME) to show or restore the video view.
 */
public class MyEngineEventHandler extends IRtcEngineEventHandler {
    /**
     * The play room's INIT_FRAME message.
     */
    private static final int INIT_FRAME = 1000;
    private Handler mHandler;

    public MyEngineEventHandler(Context context, Handler handler) {
        mHandler = handler;
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // The uid, size and elapsed time are dropped; the message carries only its what code.
        mHandler.sendEmptyMessage(INIT_FRAME);
    }
}
