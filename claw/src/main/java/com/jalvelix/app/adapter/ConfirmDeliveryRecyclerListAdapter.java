/*
 * Shows each message in the given list as one RecyclerView row with the user's name and avatar.
 * The count is the list size and row n binds entry n, with no offset and no click handling.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.app.R;
import com.jalvelix.app.model.DanmuMessage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ConfirmDeliveryRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<DanmuMessage> mItems;
    private Context mContext;

    public ConfirmDeliveryRecyclerListAdapter(Context context, ArrayList<DanmuMessage> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_delivery, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).init(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void init(int position) {
            DanmuMessage message = mItems.get(position);
            mTvName.setText(message.getUserName());
            // The avatar is loaded uncropped, and the logo takes the place of an image that fails
            // to load.
            Glide.with(mContext).load(message.getAvatar()).error(R.mipmap.logo).into(mIvAvatar);
        }
    }
}
