package com.jalvelix.douyuba.intf;

import android.view.View;

/**
 * Click on a RecyclerView item, passing the view that was tapped.
 */
public interface OnRecyclerViewItemClickListener {
    /**
     * @param view     点击的view
     * @param position 位置 0开始
     */
    void onRecyclerViewItemClick(View view, int position);
}
