/*
 * Changes a tab title's colour in one step instead of blending it. The page being left keeps the
 * selected colour until the scroll is half done. The page being entered takes the selected colour
 * from the halfway point on.
 */
package com.jalvelix.app.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title that switches to the other colour once a page scroll has passed half way.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // mNormalColor and mSelectedColor are the base class's colours; at exactly 0.5 the leaving
        // title is already normal and the entering one already selected.
        setTextColor(leavePercent >= 0.5f ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= 0.5f ? mSelectedColor : mNormalColor);
    }
}
