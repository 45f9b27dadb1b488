/*
 * Lists lucky goddess coin records, with an optional single header row and single footer row
 * around them. getItemCount adds one row for each extra view that is set. getItemViewType marks
 * position 0 as the header and the last position as the footer when they exist. onCreateViewHolder
 * wraps the stored header or footer view instead of inflating one. Data rows inflate
 * item_record_coin and read the list entry at the adapter position minus the header offset.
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
import com.jalvelix.app.model.RecordLuckyGoddessModel;

import java.util.ArrayList;

public class RecordLuckyGoddessRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference. A null list counts as no data rows.
     */
    private ArrayList<RecordLuckyGoddessModel> mItems;

    // 普通布局
    private static final int TYPE_ITEM = 2;
    // HeaderView和FooterView的布局
    private static final int TYPE_HEADER = 0;
    /**
     * The three type values must differ, so that getItemViewType and onCreateViewHolder agree on
     * which holder each row needs.
     */
    private static final int TYPE_FOOTER = 1;
    /**
     * Null until addHeaderView sets it. This adapter never clears it again.
     */
    private View mHeaderView;
    private View mFooterView;

    public RecordLuckyGoddessRecyclerListAdapter(Context context, ArrayList<RecordLuckyGoddessModel> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check runs first. With a header, a footer and no items, the count is 2:
        // position 0 is the header and position 1 is the footer.
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        } else if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    // 给HeaderView赋值
    public void addHeaderView(View headerView) {
        // A second header throws instead of replacing the first one.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //避免出现宽度自适应
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            mHeaderView = headerView;
            // The header becomes position 0, so the insertion is reported there and every data row
            // shifts down by one.
            notifyItemInserted(0);
        }
    }

    // 给FooterView赋值
    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            //避免出现宽度自适应
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            mFooterView = footerView;
            // mFooterView is already set, so getItemCount includes the footer and getItemCount() -
            // 1 is its new position. With a header and 3 items, that is 4.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public boolean haveHeaderView() {
        return mHeaderView != null;
    }

    public boolean haveFooterView() {
        return mFooterView != null;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFooterView(int position) {
        // The footer position follows getItemCount. For example, 5 rows in total puts the footer
        // at position 4.
        return haveFooterView() && position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 如果有HeaderView，就将HeaderView作为Item的布局
        if (viewType == TYPE_FOOTER) {
            // Header and footer rows reuse the View passed to the add methods instead of inflating
            // a new one.
            return new FooterHolder(mFooterView);
        } else if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mHeaderView);
        }
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_coin, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows carry no data, so binding stops here for them.
        if (holder instanceof HeaderHolder) {
            return;
        } else if (holder instanceof FooterHolder) {
            return;
        } else {
            MessageViewHolder messageHolder = (MessageViewHolder) holder;
            // Subtracting the header offset turns the adapter position into a list index. With a
            // header, position 1 reads item 0. The footer never gets here, because its holder
            // returns above.
            RecordLuckyGoddessModel message = mItems.get(position - getHeadViewSize());
            messageHolder.coin_name.setText(message.getTitle());
            messageHolder.coin_result.setText(message.getGold());
            messageHolder.coin_time.setText(message.getTime());
        }
    }
    /**
     * One when a header is set, otherwise zero. Used to shift data positions.
     */
    private int getHeadViewSize() {
        return mHeaderView == null ? 0 : 1;
    }
    @Override
    public int getItemCount() {
        // Data rows plus one for each extra view. For example, 3 items with a header and a footer
        // gives 5.
        int count = mItems == null ? 0 : mItems.size();
        if (mFooterView != null) {
            count++;
        }
        if (mHeaderView != null) {
            count++;
        }
        return count;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coin_name)
        TextView coin_name;
        @BindView(R.id.coin_result)
        TextView coin_result;
        @BindView(R.id.coin_time)
        TextView coin_time;
        @BindView(R.id.iv_gold_img)
        ImageView iv_gold_img;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The gold image is hidden as soon as each data holder is created, and
            // onBindViewHolder never shows it again.
            iv_gold_img.setVisibility(View.GONE);
        }


    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Header and footer holders only wrap an existing view and bind nothing.
         */
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
