/*
 * Click callback for a RecyclerView item, passing the clicked view and an int position.
 */
package com.jalvelix.app.intf;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
	void onRecyclerViewItemClick(View view, int position);
}
