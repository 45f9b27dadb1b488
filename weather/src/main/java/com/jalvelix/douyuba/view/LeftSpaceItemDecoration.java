/*
 * Reserves a strip below each RecyclerView item and paints it in the line color as a horizontal
 * divider. An optional left inset moves the start of each line to the right.
 */
package com.jalvelix.douyuba.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvelix.douyuba.R;

public class LeftSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Paint paint;
    private int dividerHeight;
    private int leftInset;

    public LeftSpaceItemDecoration(Context context, int spacing){
        this(context,spacing,0);
    }

    public LeftSpaceItemDecoration(Context context, int spacing,int leftInset) {
        this.spacing = spacing;
        this.paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.colorLine));
        // spacing serves as the divider thickness. The shorter constructor passes leftInset 0,
        // which gives a line across the full padded width.
        this.dividerHeight = spacing;
        this.leftInset = leftInset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last included, gets the bottom gap, even though onDraw paints no line
        // under the bottom-most attached child.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the attached children, so the bottom-most visible item gets no line.
        // With left padding 16 and inset 72, each line runs from x 88 to the width minus the right
        // padding.
        for (int i = 0;i < childCount - 1;i++) {
            //获取每个position(相当于索引)位置的view
            View view = parent.getChildAt(i);
            //(top（y坐标）,right(x坐标), bottom(y坐标)，）
            float top = view.getBottom();
            float bottom = view.getBottom() + dividerHeight;
            c.drawRect(leftInset + left, top,right, bottom, paint);
        }
    }

}
