/*
 * Holder for one banner page. createView inflates the page layout once and keeps its root, and
 * UpdateUI uses Glide to load the item's picture URL into the image inside that root.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalvelix.app.R;
import com.jalvelix.app.model.Banner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

/**
 * 自定轮播图的Holder
 */

public class BannerItemViewHolder implements Holder<Banner> {

    private View mRootView;
    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_home_banner_item, null);
        return mRootView;
    }

    @Override
    public void UpdateUI(Context context, int position, Banner data) {
        ImageView imageView = mRootView.findViewById(R.id.image_banner);
        if (data != null) {
            String pic = data.getPic();
            // Null data or an empty picture URL returns without loading, so the image keeps
            // whatever it showed before.
            if (StringUtils.isEmpty(pic)) return;
            Glide.with(context).load(pic).into(imageView);
        }
    }

}
