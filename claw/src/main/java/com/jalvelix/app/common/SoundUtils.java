/*
 * Creates sound-effect pools and starts looping music players from raw resources; neither method
 * keeps a reference, so the caller owns and must release what it gets.
 */
package com.jalvelix.app.common;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.blankj.utilcode.util.Utils;

/**
 * Sound effects (a SoundPool the caller loads and releases) and looping background music.
 */
public class SoundUtils {

    public static SoundPool getSoundPool() {
        // Up to 6 streams can play at once; the last argument is the sample-rate quality, 0 being
        // the default.
        return new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Plays a raw resource in a loop. The caller releases the player; null when the clip can't be
     * opened.
     */
    public static MediaPlayer playSoundByMedia(int rawResId) {
        // create() returns a player that is already prepared, so start() can follow without a
        // prepare() call.
        MediaPlayer player = MediaPlayer.create(Utils.getApp(), rawResId);
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
        return player;
    }
}
