// Stand-in for ConvenientBanner's OnItemClickListener, not the real library: told the position of a tapped page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
