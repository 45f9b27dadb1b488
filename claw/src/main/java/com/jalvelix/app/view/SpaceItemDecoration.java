/*
 * Sets per-item spacing for a RecyclerView, giving items at even and odd adapter positions
 * mirrored side gaps, one wide and one narrow. A flag picks which side of each pair gets the wide
 * gap, and in that mode it also removes all offsets from the first item.
 */
package com.jalvelix.app.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean staggered;


    public SpaceItemDecoration(int spacing) {
        this(spacing,false);
    }

    public SpaceItemDecoration(int spacing,boolean staggered) {
        this.spacing = spacing;
        this.staggered = staggered;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing * 3;
        outRect.top = spacing;
        outRect.bottom = 0;
        outRect.right = 0;
        if (staggered){
            // In staggered mode with spacing 10, even positions get left 10 and right 30, and odd
            // positions get left 30 and right 10. Both get top 20 and no bottom gap.
            if (parent.getChildLayoutPosition(view) % 2 == 0){
                outRect.left = spacing;
                outRect.top = spacing * 2;
                outRect.bottom = 0;
                outRect.right = spacing * 3;
            }else {
                outRect.left = spacing * 3;
                outRect.top = spacing * 2;
                outRect.bottom = 0;
                outRect.right = spacing;
            }
            // Position 0 is checked after the parity rule and overrides it, so the first item gets
            // no offsets at all.
            if (parent.getChildLayoutPosition(view) == 0 ){
                outRect.left = 0;
                outRect.bottom = 0;
                outRect.right = 0;
                outRect.top = 0;
            }
        } else {
            // Non-staggered mode mirrors the staggered sides. With spacing 10, even positions get
            // left 30 and right 10, and odd positions get left 10 and right 30.
            if (parent.getChildLayoutPosition(view) % 2 == 0){
                outRect.left = spacing * 3;
                outRect.top = spacing * 2;
                outRect.bottom = 0;
                outRect.right = spacing;
            }else {
                outRect.left = spacing;
                outRect.top = spacing * 2;
                outRect.bottom = 0;
                outRect.right = spacing * 3;
            }
        }
    }
}
