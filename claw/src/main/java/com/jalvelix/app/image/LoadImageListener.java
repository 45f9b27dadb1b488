/*
 * Callbacks for one Glide image load: start, failure with its exception and error drawable, and
 * completion with the loaded drawable and its animation.
 */
package com.jalvelix.app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;

public interface LoadImageListener {
    void onLoadingStart();

    void onLoadingFailed(Exception e, Drawable errorDrawable);

    void onLoadingComplete(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation);
}
