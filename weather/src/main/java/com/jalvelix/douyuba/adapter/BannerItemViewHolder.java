/*
 * Supplies each page of a ConvenientBanner carousel. createView inflates the page layout and keeps
 * it in itemView, and UpdateUI finds the image view inside it and has Glide load the banner's
 * image URL. createView must run before UpdateUI, because UpdateUI reads itemView.
 */
package com.jalvelix.douyuba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.model.Banner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

public class BannerItemViewHolder implements Holder<Banner> {

    private View itemView;
    private Context mContext;

    @Override
    public View createView(Context context) {
        mContext = context;
        // Inflated with no parent view, so the layout's root layout_ parameters are not applied
        // here and the banner container sizes the page.
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_home_banner_item, null);
        return itemView;
    }

    @Override
    public void UpdateUI(final Context context, int position, Banner bean) {

        ImageView ivHead = itemView.findViewById(R.id.image_banner);

        if (bean != null) {
            String url = bean.getImage();
            // With a null bean or an empty URL no load starts, and the image view keeps whatever
            // it showed before.
            if (!StringUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(ivHead);//图片加载框架
            }
        }
    }


}
