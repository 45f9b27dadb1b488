/*
 * Keeps a clear icon in the right compound drawable slot only while the field is focused and has
 * text. updateIcon recomputes this after every text change and every focus change. A touch
 * released over the icon's area empties the text, and that text change removes the icon again.
 */
package com.jalvelix.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its end while it has focus and text; a tap on the icon empties
 * it.
 */
public class ClearEditText extends EditText {
    private Drawable mClear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is 1.2 times the text size: 20 px text gives a 24 px square. Its bounds are set
        // here because setCompoundDrawables uses the drawable's existing bounds.
        int size = (int) (getTextSize() * 1.2f);
        mClear.setBounds(0, 0, size, size);
        updateIcon();
    }

    private void updateIcon() {
        // onTextChanged can be called from the EditText constructor before mClear is assigned, so
        // updateIcon checks for null.
        if (mClear != null) {
            Drawable[] d = getCompoundDrawables();
            // The left, top and bottom drawables are passed back unchanged; only the right slot
            // changes.
            setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? mClear : null, d[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This tests whether the icon is there, not whether the field has focus. A release is
        // taken as a tap on the icon when it falls within the icon's width, measured in from the
        // right padding edge. With a 300 px field, 10 px padding and a 24 px icon, any x above 266
        // clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
