/*
 * Adds a gap of fixed height under every RecyclerView item and fills it with a solid color across
 * the list's padded width.
 */
package com.jalvelix.douyuba.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class NormalDecoration extends RecyclerView.ItemDecoration {

    private int height;
    private Paint paint;

    public NormalDecoration(int color, int height){
        this.height = height;

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();


        Rect rect = new Rect();

        rect.left = parent.getPaddingLeft();
        rect.right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0;i < childCount; i++){
            View view = parent.getChildAt(i);
            rect.top = view.getBottom();
            // The line fills the gap that getItemOffsets reserved below the child, from its bottom
            // down by height pixels. The one Rect is reused for every child.
            rect.bottom = rect.top + height;

            c.drawRect(rect,paint);

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adds to any bottom offset already present rather than replacing it.
        outRect.bottom += height;
    }
}
