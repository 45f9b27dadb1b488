/*
 * Draws a line in colorLine under the items of a vertical list. getItemOffsets reserves
 * dividerHeight pixels below every item, and onDraw paints into that gap before the items are
 * drawn. Each line starts leftSpace pixels in from the left padding and runs to the right padding.
 */
package com.jalvelix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvelix.app.R;

/**
 * RecyclerView item之间添加间隔线
 */
public class LeftSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private Paint dividerPaint;
    private int leftSpace;  //距离左边间距
    private int dividerHeight;

    public LeftSpaceItemDecoration(Context context, int dividerHeight) {
        this(context, dividerHeight, 0);
    }

    public LeftSpaceItemDecoration(Context context, int dividerHeight, int leftSpace) {
        this.space = dividerHeight;
        dividerPaint = new Paint();
        // The colour is read once, when the decoration is built.
        dividerPaint.setColor(context.getResources().getColor(R.color.colorLine));
        this.dividerHeight = dividerHeight;
        this.leftSpace = leftSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 设置divider的高度
        outRect.bottom = dividerHeight;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached to the RecyclerView are walked, so lines follow what is
        // laid out on screen.
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Stops one short of childCount, so the last attached child gets its reserved gap but no
        // line. Example: a child bottom of 200 with dividerHeight 2 paints from y 200 to 202.
        for (int i = 0; i < childCount - 1; i++) {
            View childView = parent.getChildAt(i);
            float top = childView.getBottom();
            float bottom = top + dividerHeight;

            c.drawRect(left + leftSpace, top, right, bottom, dividerPaint);
        }
    }


}
