/*
 * Shows integral goods records in a RecyclerView, one row per IntegralGoodsMessage. The adapter
 * inflates item_record_integral_goods for every row. The nested holder then fills its text views
 * and image from the list entry at the bound position. The list passed to the constructor is held
 * by reference. An optional listener, set through the setter, receives the clicked row view and
 * that row's last bound position.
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
import com.jalvelix.app.common.GlideCircleTransform;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.IntegralGoodsMessage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RecordIntegralGoodsRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Shared with the caller. A null list is treated as empty by getItemCount.
     */
    private ArrayList<IntegralGoodsMessage> mItems;

    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        mOnRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public RecordIntegralGoodsRecyclerListAdapter(Context context, ArrayList<IntegralGoodsMessage> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_integral_goods, parent, false));
    }

    /**
     * onCreateViewHolder makes no other kind of holder, so this cast to MessageViewHolder always
     * holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MessageViewHolder) holder).init(position);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_integral)
        TextView mTvIntegral;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        /**
         * Position from the latest init call, reported on click. A recycled holder overwrites it
         * each time it is rebound.
         */
        private int mPosition;
        private IntegralGoodsMessage message;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable, and the holder itself acts as the listener.
            itemView.setOnClickListener(this);
        }

        public void init(int position) {
            mPosition = position;
            message = mItems.get(position);
            mTvName.setText(message.getGoods_name());
            // Appends the 积分 suffix, so an integral of 30 shows as "30积分". With %s, a null
            // integral would show as "null积分".
            mTvIntegral.setText(String.format("%s积分", message.getIntegral()));
            mTvTime.setText(message.getCreate_time());
            mTvStatus.setText(message.getStatus_title());
            // Loads the thumbnail cropped to a circle, showing the logo mipmap instead if loading
            // fails.
            Glide.with(mContext).load(message.getGoods_thumb()).error(R.mipmap.logo).transform(new GlideCircleTransform(mContext)).into(mIvAvatar);
        }

        @Override
        public void onClick(View v) {
            if (mOnRecyclerViewItemClickListener != null) {
                mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition);
            }
        }
    }
}
