/*
 * The constructor sets a 3 s flip interval and two half-second slides. The incoming view rises
 * from one own height below into place while the outgoing view moves one height up. setViews
 * replaces the children, and the view flips only when there are at least two.
 */
package com.jalvelix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * News ticker: shows its views one at a time, each scrolling up out of sight every 3 s.
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // Only Y moves, in fractions of the view's own height: 1 is one height down and -1 is one
        // height up.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setViews(List<View> views) {
        // Flipping is stopped first, so no flip runs while the children are being replaced.
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        // With no views or a single view, flipping stays stopped and the one view stands still.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
