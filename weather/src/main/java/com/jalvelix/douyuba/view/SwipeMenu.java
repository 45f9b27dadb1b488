/*
 * Implements a swipe-to-reveal row. The first child fills the row and the second is placed off its
 * right edge; dragging left scrolls the row to show it. A Scroller animates opening and closing
 * through computeScroll, and touch input is ignored while that animation runs. The static openMenu
 * field is shared by all rows and records the row last opened, so a release first closes that row.
 * Detaching the open row closes it and clears the field.
 */
package com.jalvelix.douyuba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class SwipeMenu extends ViewGroup {

    /**
     * Animates the horizontal scrolls requested by smoothScrollTo; computeScroll applies each
     * step.
     */
    private Scroller scroller = new Scroller(getContext());

    public SwipeMenu(Context context) {
        super(context);
    }

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clearing the shared field here keeps it from pointing at a row that has left the window.
        if (SwipeMenu.openMenu != null && SwipeMenu.openMenu == this) {
            SwipeMenu.openMenu.closeMenus();
            SwipeMenu.openMenu = null;
        }
    }


    /**
     * Only the x target is used. Each open or close takes 100 ms from the current scroll position,
     * and invalidate starts the computeScroll loop.
     */
    private void smoothScrollTo(int destX, int destY) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        scroller.startScroll(scrollX, 0, delta, 0, 100);
        invalidate();
    }

    private int downX;
    private int moveX;
    private int deltaX;
    private boolean menuOpen = false;
    /**
     * Shared by every instance. It is set when a row opens on release and cleared only when that
     * row detaches.
     */
    public static SwipeMenu openMenu;


    public void closeMenus() {
        smoothScrollTo(0, 0);
        menuOpen = false;
    }

    /**
     * Throws if no row has been opened, so callers check openMenu first, as both uses in this
     * class do.
     */
    public static void closeMenu() {
        openMenu.closeMenus();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current position and asks for another redraw until
        // the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While an open or close animation is still running, the event is not consumed.
        if (scroller.isFinished()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag on the row that is already open closes it and consumes the event
                    // instead of dragging.
                    if (openMenu != null && openMenu == this && menuOpen) {
                        closeMenu();
                        return true;
                    }

                    moveX = (int) event.getRawX();
                    // The scroll is the opposite of the finger's movement, offset by the menu
                    // width when open. With a 200-pixel menu, dragging 120 pixels left from closed
                    // gives scroll 120; the result is clamped to between 0 and 200.
                    deltaX = moveX - downX;
                    if (menuOpen) {
                        deltaX -= getChildAt(1).getMeasuredWidth();
                    }
                    scrollTo(-deltaX, 0);
                    if (getScrollX() <= 0) {
                        scrollTo(0, 0);
                    } else if (getScrollX() >= getChildAt(1).getMeasuredWidth()) {
                        scrollTo(getChildAt(1).getMeasuredWidth(), 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Any open row, this one included, starts closing first. For this row, the
                    // animation started below replaces that close.
                    if (openMenu != null) {
                        closeMenu();
                    }
                    // Half the menu width decides the outcome. With a 200-pixel menu, a release at
                    // scroll 120 opens fully, and a release at 80 springs back to closed.
                    if (getScrollX() >= getChildAt(1).getMeasuredWidth() / 2) {
                        menuOpen = true;
                        openMenu = this;
                        smoothScrollTo(getChildAt(1).getMeasuredWidth(), 0);
                    } else {
                        menuOpen = false;
                        smoothScrollTo(0, 0);
                    }
            }
            // Events are consumed whenever no animation is running, including actions other than
            // those handled above.
            return true;
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {


        super.onSizeChanged(w, h, oldw, oldh);
    }

    //指定VIewGroup所有子View的布局属性
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin parameters, which onMeasure casts to and reads.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    //测量所有子View的大小，并根据子View的大小设置自己的大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the parent's size spec. Height is the first child's measured height
        // plus its top and bottom margins, so the menu child never sets the row height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);//调用所有子View的measure方法

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        View childView = getChildAt(0);
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
        int childHeight = params.topMargin;
        childHeight = childHeight + params.bottomMargin;
        childHeight += getChildAt(0).getMeasuredHeight();

        setMeasuredDimension(widthSize, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        View childView = null;
        for (int i = 0; i < childCount; i++) {
            childView = getChildAt(i);
            if (i == 0) {
                // The content child fills the whole row; children after the second are not laid
                // out.
                childView.layout(0, 0, r - l, b - t);
                continue;
            } else if (i == 1) {
                // the menu view is placed just past the right edge and revealed by scrolling;
                // children take the row's own coordinates, not its place in the parent
                childView.layout(r - l, 0, r - l + childView.getMeasuredWidth(), b - t);
            }

        }
    }
}
