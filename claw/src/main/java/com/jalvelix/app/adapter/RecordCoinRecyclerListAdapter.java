/*
 * Shows coin log entries in item_record_coin rows, using DanmuMessage as the row model. Its fields
 * carry log values under other names. The adapter only displays data: it has no click handling and
 * keeps the caller's list as given.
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
 * Coin log rows in item_record_coin: memo (userName), money (messageContent), log_time (uid).
 */
public class RecordCoinRecyclerListAdapter extends RecyclerView.Adapter<RecordCoinRecyclerListAdapter.CoinViewHolder> {
    private Context mContext;
    private ArrayList<DanmuMessage> mItems;

    public RecordCoinRecyclerListAdapter(Context context, ArrayList<DanmuMessage> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public CoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_coin, parent, false));
    }

    @Override
    public void onBindViewHolder(CoinViewHolder holder, int position) {
        DanmuMessage message = mItems.get(position);
        holder.coin_name.setText(message.getUserName());
        holder.coin_result.setText(message.getMessageContent());
        holder.coin_time.setText(message.getUid());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mItems == null ? 0 : mItems.size();
    }

    class CoinViewHolder extends RecyclerView.ViewHolder {
        TextView coin_name;
        TextView coin_result;
        TextView coin_time;

        public CoinViewHolder(View itemView) {
            super(itemView);
            // The view ids match the holder field names one to one.
            coin_name = itemView.findViewById(R.id.coin_name);
            coin_result = itemView.findViewById(R.id.coin_result);
            coin_time = itemView.findViewById(R.id.coin_time);
        }
    }
}
