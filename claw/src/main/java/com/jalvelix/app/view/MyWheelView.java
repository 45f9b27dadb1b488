/*
 * A WheelView with only the two-argument constructor, so it can be inflated from layout XML but
 * cannot be built in code.
 */
package com.jalvelix.app.view;

import android.content.Context;
import android.util.AttributeSet;

import kankan.wheel.widget.WheelView;

/**
 * The region wheel of the address sheet (view_wheel).
 */
public class MyWheelView extends WheelView {

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
