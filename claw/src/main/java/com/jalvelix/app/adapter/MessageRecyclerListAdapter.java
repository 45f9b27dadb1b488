/*
 * Binds room chat lines to rows: a name with a full-width colon, then the text coloured by message
 * type. The adapter never changes the list; its owner adds lines and notifies it.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.model.DanmuMessage;

import java.util.ArrayList;

/**
 * Chat lines of the play room: sender name, then the text. Types 9 (won) and 10 (lost) are the
 * round results and get their own colour.
 */
public class MessageRecyclerListAdapter extends RecyclerView.Adapter<MessageRecyclerListAdapter.MessageViewHolder> {
    private Context mContext;
    private ArrayList<DanmuMessage> mItems;

    public MessageRecyclerListAdapter(Context context, ArrayList<DanmuMessage> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_danmu, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        DanmuMessage message = mItems.get(position);
        // A null user name shows as "null：", since the string is concatenated.
        holder.mTvName.setText(message.getUserName() + "：");
        holder.mTvContent.setText(message.getMessageContent());
        int type = message.getMessageType();
        // Every bind sets the colour again, so recycled rows never keep a previous line's result
        // colour.
        holder.mTvContent.setTextColor(type == 9 ? 0xFFFFD54F : type == 10 ? 0xFFB0BEC5 : Color.WHITE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems == null ? 0 : mItems.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvContent;

        public MessageViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
