// Stand-in for Agora's VideoCanvas, not the real SDK: the view a user's video is drawn in, its render mode and the user's uid.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
