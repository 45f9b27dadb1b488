/*
 * Glide transformation that produces a cheap blur by downscaling with filtering and then scaling
 * the small copy back up to the original size.
 */
package com.jalvelix.app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Blurs the image by shrinking it to an eighth and stretching it back with filtering.
 */
public class GlideBlurTransform extends BitmapTransformation {
    private static final int SCALE = 8;

    public GlideBlurTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // e.g. 400x300 becomes 50x37; Math.max keeps each side at least 1 px, so a 5 px wide image
        // scales to width 1 rather than 0.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, w / SCALE), Math.max(1, h / SCALE), true);
        // The output keeps the source size; outWidth and outHeight are not used.
        return Bitmap.createScaledBitmap(small, w, h, true);
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
