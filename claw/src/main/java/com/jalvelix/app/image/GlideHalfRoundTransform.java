/*
 * Glide transformation that paints the source through a shader into a new bitmap of the same size.
 * It draws a rounded rectangle first and then a plain rectangle over the lower part, so only the
 * top corners end up rounded.
 */
package com.jalvelix.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the two top corners with the given radius (px); the bottom stays square.
 */
public class GlideHalfRoundTransform extends BitmapTransformation {
    /**
     * Corner radius in pixels; it is also part of the cache id.
     */
    private int radius;

    public GlideHalfRoundTransform(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // The lower part is drawn again without corners.
        canvas.drawRect(0, Math.min(radius, h), w, h, paint);
        return result;
    }

    @Override
    public String getId() {
        // Appending the radius keeps results for different radii apart in Glide's cache.
        return getClass().getName() + radius;
    }
}
