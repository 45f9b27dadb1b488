/*
 * Binds system messages to rows. The title, time and content come from the DanmuMessage slots
 * named in the class comment. The unread dot follows read_status.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.model.DanmuMessage;

import java.util.ArrayList;

/**
 * System messages: title (userName), time (uid), content (messageContent), and a dot while
 * read_status is not "1".
 */
public class InfoRecyclerListAdapter extends RecyclerView.Adapter<InfoRecyclerListAdapter.InfoViewHolder> {
    private Context mContext;
    private ArrayList<DanmuMessage> mItems;

    public InfoRecyclerListAdapter(Context context, ArrayList<DanmuMessage> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_message, parent, false));
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {
        DanmuMessage message = mItems.get(position);
        holder.mTvTitle.setText(message.getUserName());
        holder.mTvTime.setText(message.getUid());
        holder.mTvContent.setText(message.getMessageContent());
        // Only the exact string "1" hides the dot; null or any other value keeps it visible.
        holder.mVUnread.setVisibility("1".equals(message.getRead_status()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mItems == null ? 0 : mItems.size();
    }

    class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvContent;
        View mVUnread;

        public InfoViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mVUnread = itemView.findViewById(R.id.v_unread);
        }
    }
}
