/*
 * NestedScrollView that decides for each gesture whether to take a drag from its children. From
 * ACTION_DOWN it adds up the absolute x and y movement of each move event. It claims the gesture
 * only when vertical travel is larger than horizontal travel and past the touch slop, and only
 * while isNeedScroll is true; otherwise the child keeps the events. It also passes each change in
 * scroll offset to an optional ScrollViewListener.
 */
package com.jalvelix.app.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.blankj.utilcode.util.LogUtils;

/**
 * ScrollView嵌套Recyclerview，使Recyclerview 可以滑动
 */
public class JudgeNestedScrollView extends NestedScrollView {
    /**
     * Totals since the last ACTION_DOWN, built from absolute steps, so back-and-forth movement
     * adds up instead of cancelling out.
     */
    private float xDistance, yDistance, xLast, yLast;
    private int scaledTouchSlop;
    private View mNotNeedView;
    private boolean isNeedScroll = true;

    /**
     * This and the two-argument constructor reach the three-argument one, which reads the touch
     * slop a vertical drag must pass.
     */
    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Minimum travel in pixels, scaled for this display, before movement counts as a drag.
        scaledTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                // Example: a move 3 px right and then 3 px left gives xDistance 6, not 0.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                LogUtils.e("ScrollDebug", "xDistance ：" + xDistance +
                      "---yDistance:" + yDistance, "scaledTouchSlop:" + scaledTouchSlop
                        , "!(xDistance > yDistance || yDistance <= scaledTouchSlop) && isNeedScroll:" + (!(xDistance > yDistance || yDistance <= scaledTouchSlop) && isNeedScroll));
                // 纵向滑动超过阈值时拦截，否则交给子View处理
                if (!(xDistance > yDistance || yDistance <= scaledTouchSlop) && isNeedScroll) {
                    break;
                }
                // Returning false on a move leaves the events with the child, so a horizontal or
                // short drag goes to the nested list; super is not consulted for move events.
                intercept = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // No break: after the totals are reset, the down event falls through to default,
                // so NestedScrollView also receives it and its result is returned.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
            default:
                intercept = super.onInterceptTouchEvent(ev);
                break;

        }

        return intercept;
    }

    public void setNotNeedView(View view) {
        mNotNeedView = view;
    }

    /**
     * When false, every move event returns false from onInterceptTouchEvent, so this view never
     * takes a drag from its children.
     */
    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }

    public boolean isNeedScroll() {
        return isNeedScroll;
    }

    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Runs after the superclass has updated its state; with no listener set, changes are
        // ignored.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(JudgeNestedScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }
}
