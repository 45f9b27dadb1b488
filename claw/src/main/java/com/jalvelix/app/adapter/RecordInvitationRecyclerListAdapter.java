/*
 * Lists invited friends in a RecyclerView, inflating item_record_invitation for each
 * InvitationFriendModel in the constructor's list. onBindViewHolder passes the position to the
 * holder. The holder reads that entry and writes the nickname, balance and time into its views. An
 * optional listener, set through the setter, gets the clicked row view and the holder's last bound
 * position.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.app.R;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.person.InvitationFriendModel;

import java.util.ArrayList;

public class RecordInvitationRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference. A null list counts as zero rows.
     */
    private ArrayList<InvitationFriendModel> mItems;

    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        mOnRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public RecordInvitationRecyclerListAdapter(Context context, ArrayList<InvitationFriendModel> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_invitation, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MessageViewHolder) holder).init(position);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_info)
        TextView mTvInfo;

        private int mPosition;
        private InvitationFriendModel message;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void init(int position) {
            mPosition = position;
            // The list index equals the adapter position, because this adapter adds no header or
            // footer rows.
            message = mItems.get(position);
            mTvName.setText(message.getUser_nicename());
            mTvPrice.setText(message.getGive_balance());
            // After the time is set, the view two levels above the price text is made INVISIBLE
            // when the balance is exactly the string "0", keeping its space in the layout. A
            // balance of "5", or a null balance, leaves it VISIBLE. This relies on tv_price
            // sitting two levels deep in the row layout.
            mTvTime.setText(message.getCreate_time());
            ((View) mTvPrice.getParent().getParent()).setVisibility("0".equals(message.getGive_balance()) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // The null check lets the adapter work with no listener set.
            if (mOnRecyclerViewItemClickListener != null) {
                mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition);
            }
        }
    }
}
