/*
 * Single helper that loads an image url into an ImageView with Glide, tied to the lifecycle of the
 * given context.
 */
package com.jalvelix.app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvelix.app.R;

public class ImageUtil {

    /**
     * Loads url into view; the app logo stands in when it fails.
     */
    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).error(R.mipmap.logo).into(view);
    }
}
