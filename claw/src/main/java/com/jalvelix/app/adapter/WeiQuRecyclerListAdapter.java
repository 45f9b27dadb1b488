/*
 * Binds DanmuMessage entries, used as doll records, into the same item_weiqu layout as the new
 * list, but fills only the checkbox, image, name, time and price. Clicks go only to the registered
 * listener, with the holder's last bound position. The adapter never changes a flag itself, so the
 * checkbox reflects a new remoteUid only after the listener updates the model and notifies the
 * adapter.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.DanmuMessage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Dolls not taken yet (old list). The rows carry name, img as avatar, play_time as uid,
 * exchange_price as messageContent and the selection flag ("1"/"0") as remoteUid; a tap is
 * reported and the fragment flips the flag.
 */
public class WeiQuRecyclerListAdapter extends RecyclerView.Adapter<WeiQuRecyclerListAdapter.WeiQuViewHolder> {
    private Context mContext;
    private ArrayList<DanmuMessage> mItems;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public WeiQuRecyclerListAdapter(Context context, ArrayList<DanmuMessage> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * Without a listener, taps on rows have no effect.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    @Override
    public WeiQuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeiQuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weiqu, parent, false));
    }

    @Override
    public void onBindViewHolder(WeiQuViewHolder holder, int position) {
        DanmuMessage message = mItems.get(position);
        // Kept so onClick can report the row without asking the RecyclerView.
        holder.mPosition = position;
        // Only the exact string "1" checks the box. Null or any other value leaves it unchecked,
        // which also clears any state left over from a recycled row.
        holder.mCbSelect.setChecked("1".equals(message.getRemoteUid()));
        Glide.with(mContext).load(message.getAvatar()).error(R.mipmap.logo).into(holder.mIvImg);
        holder.mTvName.setText(message.getUserName());
        holder.mTvTime.setText(message.getUid());
        // messageContent is inserted into the price text unchanged; for example, "12" gives
        // "可兑换12金币".
        holder.mTvPrice.setText("可兑换" + message.getMessageContent() + "金币");
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mItems == null ? 0 : mItems.size();
    }

    class WeiQuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox mCbSelect;
        ImageView mIvImg;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvPrice;
        int mPosition;

        public WeiQuViewHolder(View itemView) {
            super(itemView);
            mCbSelect = itemView.findViewById(R.id.cb_select);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            // Only the whole row gets a click listener in this holder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnRecyclerViewItemClickListener != null) {
                mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition);
            }
        }
    }
}
