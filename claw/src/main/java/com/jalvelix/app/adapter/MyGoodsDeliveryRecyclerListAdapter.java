/*
 * Binds a list of WeiquwawaModel records into item_my_goods rows: onCreateViewHolder inflates a
 * row and its holder looks up the four views once, then onBindViewHolder copies the record at the
 * given position into them. The adapter keeps the caller's list itself rather than a copy, so the
 * caller's changes show only after the caller notifies the adapter.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.model.goods.WeiquwawaModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Exchanged or shipped dolls: image, name, time and the remark (or delivery status).
 */
public class MyGoodsDeliveryRecyclerListAdapter extends RecyclerView.Adapter<MyGoodsDeliveryRecyclerListAdapter.GoodsViewHolder> {
    private Context mContext;
    private ArrayList<WeiquwawaModel> mItems;

    public MyGoodsDeliveryRecyclerListAdapter(Context context, ArrayList<WeiquwawaModel> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        WeiquwawaModel model = mItems.get(position);
        // If the image fails to load, Glide puts R.mipmap.logo in the view instead.
        Glide.with(mContext).load(model.getImg()).error(R.mipmap.logo).into(holder.mIvImg);
        holder.mTvName.setText(model.getName());
        holder.mTvTime.setText(model.getTime());
        holder.mTvContent.setText(model.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return mItems == null ? 0 : mItems.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvContent;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder, not on every bind, so binding only sets values.
            mIvImg = itemView.findViewById(R.id.iv_img);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
