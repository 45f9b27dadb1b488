/*
 * Starts with the text masked and an eye icon in the right drawable slot. mShown holds the current
 * state. Each touch released over the icon flips the field between the plain and the masked
 * transformation.
 */
package com.jalvelix.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A password EditText; a tap on the eye icon at its end shows or hides the password.
 */
public class PasswordEditText extends EditText {
    private Drawable mEye;
    private boolean mShown = false;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEye = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view);
        int size = (int) (getTextSize() * 1.2f);
        mEye.setBounds(0, 0, size, size);
        Drawable[] d = getCompoundDrawables();
        // Keeps the other compound drawables set from the layout; the eye replaces only the right
        // slot.
        setCompoundDrawables(d[0], d[1], mEye, d[3]);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The eye's area is its width measured in from the right padding edge. A release anywhere
        // else falls through to the normal EditText handling.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - mEye.getBounds().width()) {
            mShown = !mShown;
            setTransformationMethod(mShown ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Puts the cursor after the last character once the text is shown or masked again.
            setSelection(length());
            // The tap is consumed, so the EditText's own touch handling does not run for it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
