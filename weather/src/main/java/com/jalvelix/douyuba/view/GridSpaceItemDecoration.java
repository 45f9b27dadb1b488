/*
 * Draws grid lines over the items of a RecyclerView grid with a given column count. For each
 * attached item it paints a strip of the line color along the inside of its bottom edge, and it
 * passes a right-edge strip for every item not in the last column. No offsets are reserved, so the
 * lines cover the item edges.
 */
package com.jalvelix.douyuba.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvelix.douyuba.R;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int count;
    private Paint paint;
    private int dividerHeight;

    /**
     * The line thickness equals the spacing argument, and the color comes from the colorLine
     * resource.
     */
    public GridSpaceItemDecoration(Context context,int spacing, int count) {
        this.spacing = spacing;
        this.count = count;
        this.paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.colorLine));
        this.dividerHeight = spacing;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0;i < childCount;i++) {
            //获取每个position(相当于索引)位置的view
            View view = parent.getChildAt(i);
            //(top（y坐标）,right(x坐标), bottom(y坐标)，）
            float top = view.getBottom();
            float bottom = view.getBottom() + dividerHeight;
            c.drawRect(view.getLeft(), view.getBottom() - dividerHeight, view.getRight(), view.getBottom(), paint);
            //order表示在表格中的位置
            final int order = parent.getChildLayoutPosition(view);
            // With count 3, positions 2, 5 and 8 end a row and get no right-hand line. A count of
            // 0 makes this modulo throw ArithmeticException.
            if (order % count != count-1){
                c.drawRect(view.getRight(),view.getTop(),view.getRight() - dividerHeight,view.getBottom() , paint);
            }
        }
    }

}
