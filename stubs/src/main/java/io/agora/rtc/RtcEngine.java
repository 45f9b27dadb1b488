// Stand-in for Agora's RtcEngine (2.x API), not the real SDK: a video channel with no network or codec, where the claw machine's camera is the broadcaster.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

/**
 * A claw machine's camera broadcasts in the channel named after the device, with the device id as
 * its uid. joinChannel reports, on the main looper: onJoinChannelSuccess, then, when the channel
 * name is such a number, onUserJoined and, with video enabled, onFirstRemoteVideoDecoded for that
 * broadcaster (640x480).
 * leaveChannel drops reports not yet delivered. The other settings are accepted and have no effect here.
 */
public class RtcEngine {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler eventHandler;
    private boolean videoEnabled;

    private RtcEngine(IRtcEngineEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setClientRole(int role, String permissionKey) {
        return 0;
    }

    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        return 0;
    }

    /**
     * Nothing is drawn: the canvas's view stays blank, unlike the real engine, which renders that
     * uid's video into it.
     */
    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, final int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        final long start = SystemClock.elapsedRealtime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler == null) {
                    return;
                }
                int elapsed = (int) (SystemClock.elapsedRealtime() - start);
                eventHandler.onJoinChannelSuccess(channelName, optionalUid, elapsed);
                int camera;
                try {
                    camera = Integer.parseInt(channelName);
                } catch (NumberFormatException e) {
                    return;
                }
                eventHandler.onUserJoined(camera, elapsed);
                if (videoEnabled) {
                    eventHandler.onFirstRemoteVideoDecoded(camera, 640, 480, elapsed);
                }
            }
        });
        return 0;
    }

    public int leaveChannel() {
        // Only this engine's pending reports are dropped, since each engine posts on its own
        // Handler, and no onLeaveChannel is reported.
        handler.removeCallbacksAndMessages(null);
        return 0;
    }
}
