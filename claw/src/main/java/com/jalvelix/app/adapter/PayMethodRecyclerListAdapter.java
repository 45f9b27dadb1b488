/*
 * Shows PayMethod packages as rows of coin amount, price and an optional bonus line, and reports
 * taps through an OnRecyclerViewItemClickListener. The selection lives in the models themselves:
 * setCheck rewrites every item's if_check and rebinds all rows, and onBindViewHolder derives the
 * background from that flag. The adapter therefore holds no selected index of its own, and a
 * caller that wants the tapped package highlighted calls setCheck with the position it receives.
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
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.PayMethod;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;

/**
 * Recharge packages in the charge grid. The package whose if_check is "1" is drawn selected;
 * setCheck moves that mark.
 */
public class PayMethodRecyclerListAdapter extends RecyclerView.Adapter<PayMethodRecyclerListAdapter.PayViewHolder> {
    private Context mContext;
    private ArrayList<PayMethod> mItems;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public PayMethodRecyclerListAdapter(Context context, ArrayList<PayMethod> items) {
        mContext = context;
        mItems = items;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    /**
     * Sets if_check to "1" only for position and "0" for every other item, so at most one package
     * is marked; a position outside the list clears every mark. Unlike getItemCount, this needs a
     * non-null list.
     */
    public void setCheck(int position) {
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setIf_check(i == position ? "1" : "0");
        }
        notifyDataSetChanged();
    }

    @Override
    public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_method, parent, false));
    }

    @Override
    public void onBindViewHolder(PayViewHolder holder, int position) {
        PayMethod payMethod = mItems.get(position);
        // Stored so onClick can report this row's position without asking the RecyclerView.
        holder.mPosition = position;
        holder.mTvCoin.setText(payMethod.getCoin() + "金币");
        holder.mTvPrice.setText("￥" + payMethod.getPrice());
        // The bonus line prefers give_gold_title and falls back to msg when the title is null or
        // empty; for example, a title of "" and a msg of "x" shows "x".
        String give = StringUtils.isEmpty(payMethod.getGive_gold_title()) ? payMethod.getMsg() : payMethod.getGive_gold_title();
        holder.mTvGive.setText(give);
        // When both strings are empty the line is set to GONE, so it takes no space in the row.
        holder.mTvGive.setVisibility(StringUtils.isEmpty(give) ? View.GONE : View.VISIBLE);
        // Anything other than the exact string "1", including null, gets the white background.
        holder.itemView.setBackgroundColor("1".equals(payMethod.getIf_check()) ? 0xFFFFE0B2 : Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    class PayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvCoin;
        TextView mTvPrice;
        TextView mTvGive;
        int mPosition;

        public PayViewHolder(View itemView) {
            super(itemView);
            mTvCoin = itemView.findViewById(R.id.tv_coin);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvGive = itemView.findViewById(R.id.tv_give);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener a tap does nothing; the adapter itself never calls setCheck on a
            // tap.
            if (mOnRecyclerViewItemClickListener != null) {
                mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition);
            }
        }
    }
}
