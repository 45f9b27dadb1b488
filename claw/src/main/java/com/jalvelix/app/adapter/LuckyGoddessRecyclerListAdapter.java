/*
 * Binds lucky-draw products to grid cells, showing image, name, coin price and total entries
 * needed. Each holder records its bound position at bind time, and its click handler reports that
 * index to the listener. A missing listener makes taps do nothing.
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
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.GoodsModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Lucky-draw products in the two-column grid; a tap reports the index into the list.
 */
public class LuckyGoddessRecyclerListAdapter extends RecyclerView.Adapter<LuckyGoddessRecyclerListAdapter.GoodsViewHolder> {
    private Context mContext;
    private ArrayList<GoodsModel> mItems;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public LuckyGoddessRecyclerListAdapter(Context context, ArrayList<GoodsModel> items) {
        mContext = context;
        mItems = items;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_goddess, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        GoodsModel model = mItems.get(position);
        // Stored at bind time, because the holder is reused for other positions and must report
        // the index it currently shows.
        holder.mPosition = position;
        // A failed or missing thumbnail falls back to the app logo.
        Glide.with(mContext).load(model.getThumb()).error(R.mipmap.logo).into(holder.mIvImg);
        holder.mTvName.setText(model.getName());
        // Example: play_gold 10 gives "10金币/次".
        holder.mTvPrice.setText(model.getPlay_gold() + "金币/次");
        // Example: match_people_num 50 gives "总需50人次".
        holder.mTvInfo.setText("总需" + model.getMatch_people_num() + "人次");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells.
        return mItems == null ? 0 : mItems.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mIvImg;
        TextView mTvName;
        TextView mTvPrice;
        TextView mTvInfo;
        int mPosition;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvInfo = itemView.findViewById(R.id.tv_info);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored.
            if (mOnRecyclerViewItemClickListener != null) {
                mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition);
            }
        }
    }
}
