/*
 * Shows a list of winning players in a RecyclerView, with one item_win_user row per element of the
 * given list. onCreateViewHolder inflates a row and wraps it in a MyViewHolder, whose fields
 * ButterKnife fills. onBindViewHolder passes the position to init, which reads that element as a
 * WinUserModel. It loads the avatar through Glide with a circular transform and a fallback image,
 * then sets four texts. The list is held by reference, not copied.
 */
package com.jalvelix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.GlideCircleTransform;
import com.jalvelix.app.model.WinUserModel;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 中奖用户列表Adapter
 */
public class WinUserRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Typed as Object, but init casts each element to WinUserModel without checking, so any other
     * type throws ClassCastException.
     */
    private ArrayList<Object> mItems;
    private BaseProtocolActivity mContext;

    public WinUserRecyclerListAdapter(BaseProtocolActivity mContext, ArrayList<Object> mItems) {
        this.mContext = mContext;
        this.mItems = mItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent's layout params apply while RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_win_user, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * This cast holds because onCreateViewHolder returns a MyViewHolder for every viewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).init(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        CircleImageView mIvImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_bet_balance)
        TextView mTvBetBalance;
        @BindView(R.id.tv_balance)
        TextView mTvBalance;
        /**
         * Model from the latest bind. It is replaced whenever the recycled holder is bound to
         * another position.
         */
        private WinUserModel wum; //玩家中奖model

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        //view填充数据
        public void init(int position) {
            wum = (WinUserModel) mItems.get(position);
            // The error image shows when the avatar fails to load. The mContext activity ties the
            // request to its lifecycle.
            Glide.with(mContext)
                    .load(wum.getAvatar())
                    .error(R.mipmap.logo)
                    .transform(new GlideCircleTransform(mContext))
                    .into(mIvImg);
            mTvName.setText(wum.getName());
            mTvTime.setText(wum.getTime());
            mTvBetBalance.setText(wum.getBetBalance());
            mTvBalance.setText(wum.getBalance());
        }

    }
}
