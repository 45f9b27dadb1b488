/*
 * A red pill-shaped TextView for a count, styled entirely in its constructor. setTargetView wraps
 * another view in a new FrameLayout so the badge sits over that view's top right corner.
 * setBadgeCount sets the text and hides the badge for a null, empty or "0" count.
 */
package com.jalvelix.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count shown over the top right corner of another view.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4 dp of side padding converted to pixels; at density 2 (xhdpi) this is 8 px.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        // A radius far larger than half the badge's height gives fully rounded ends.
        background.setCornerRadius(100);
        background.setColor(Color.RED);
        setBackground(background);
    }

    /**
     * Puts target and this badge together in a FrameLayout that takes target's place.
     */
    public void setTargetView(View target) {
        // target must already sit in a ViewGroup, because its parent is needed for the index and
        // the swap.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // target is removed before it is added again, because a view can have only one parent. The
        // frame takes target's index and layout params, so the siblings keep their order and
        // spacing.
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        parent.addView(frame, index, params);
        // Inside the frame, target keeps only its width and height; the rest of its old params now
        // belong to the frame.
        frame.addView(target, new FrameLayout.LayoutParams(params.width, params.height));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Shows the count as the server sent it; no count or "0" hides the badge.
     */
    public void setBadgeCount(String count) {
        setText(count);
        if (count == null || count.isEmpty() || "0".equals(count)) {
            setVisibility(View.GONE);
        }
    }
}
