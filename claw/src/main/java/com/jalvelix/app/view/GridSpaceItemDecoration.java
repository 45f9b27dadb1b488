/*
 * Adds gaps between the items of a two-column grid, counting positions after a set number of
 * header items. Each non-header item gets space on top, and the gap between columns comes from the
 * right inset of the even-indexed item plus the left inset of the odd one.
 */
package com.jalvelix.app.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView item间距
 */

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int headViewCount = 0; // 头部View数量

    private int space;
    private boolean hasHead;

    public GridSpaceItemDecoration(int space, boolean hasHead) {
        this.space = space;
        this.hasHead = hasHead;
    }

    public GridSpaceItemDecoration(int space) {
        this(space, false);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.top = 0;
        outRect.bottom = 0;
        outRect.right = 0;
        // Headers get no offsets at all; headViewCount starts at 0, and only setHeadViewCount
        // changes it.
        if (parent.getChildLayoutPosition(view) < headViewCount) {
            return;}
        // Example with one header: position 3 gives (3-1)%2 = 0, so it is in the first column with
        // space on its right. Position 4 gives 1 and gets space on its left, so the columns sit
        // 2×space apart.
        if ((parent.getChildLayoutPosition(view) - headViewCount) % 2 == 0) {
            //第一列右边留间距，第二列左边留间距
            outRect.left = 0;
            outRect.top = space;
            outRect.bottom = 0;
            outRect.right = space;
        } else {
            outRect.left = space;
            outRect.top = space;
            outRect.bottom = 0;
            outRect.right = 0;
        }
    }

    public void setHeadViewCount(int count) {
        headViewCount = count;
    }

}
