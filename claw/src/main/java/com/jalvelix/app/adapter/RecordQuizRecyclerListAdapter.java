/*
 * Feeds a RecyclerView with record-quiz rows, optionally framed by one header view above and one
 * footer view below the data. Adapter positions run header, then each model in list order, then
 * footer; getItemCount, getItemViewType and the position shift in onBindViewHolder all rely on
 * that layout. Header and footer are each added once through addHeaderView/addFooterView, which
 * tell the list about the new row. Data rows are inflated from item_record_quiz and filled with a
 * model's title, gold and time.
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
import com.jalvelix.app.model.RecordQuizModel;

import java.util.ArrayList;

public class RecordQuizRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View mFooterView;
    private View mHeaderView;

    /**
     * Held by reference from the constructor; a null list counts as zero rows in getItemCount.
     */
    private ArrayList<RecordQuizModel> mItems;
    private Context mContext;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_ITEM = 2;  //说明是不带有header和footer的

    public RecordQuizRecyclerListAdapter(Context context, ArrayList<RecordQuizModel> datas) {
        this.mContext = context;
        this.mItems = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Header is checked first, so with a header and a footer but no items, position 0 is the
        // header and position 1 the footer.
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public void addHeaderView(View headerView) {
        // Only one header is allowed; a second call throws instead of replacing the first.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            // Full width, with height sized by the header's own content.
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mHeaderView = headerView;
            this.notifyItemInserted(0);
        }
    }

    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mFooterView = footerView;
            // mFooterView is already set here, so getItemCount() includes the footer and
            // getItemCount() - 1 is its position: with 3 items and no header the count becomes 4
            // and row 3 is announced.
            this.notifyItemInserted(getItemCount() - 1);
        }
    }

    //判断是不是有头部
    public boolean haveHeaderView() {
        return mHeaderView != null;
    }

    //判断是不是有尾部
    public boolean haveFooterView() {
        return mFooterView != null;
    }

    //判断当前position是否是Header
    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    //判断当前position是否是Footer
    private boolean isFooterView(int position) {
        // Compares against the full count, header included: with a header, 5 items and a footer,
        // getItemCount() is 7 and only position 6 is the footer.
        return haveFooterView() && position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Header and footer holders wrap the single stored view rather than inflating a new
            // one.
            return new RecordQuizRecyclerListAdapter.FooterHolder(mFooterView);
        } else if (viewType == TYPE_HEADER) {
            return new RecordQuizRecyclerListAdapter.HeaderHolder(mHeaderView);
        }
        return new RecordQuizRecyclerListAdapter.MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_quiz, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views carry their own content, so nothing is bound for them.
        if (holder instanceof RecordQuizRecyclerListAdapter.HeaderHolder || holder instanceof RecordQuizRecyclerListAdapter.FooterHolder) {
        } else {
            RecordQuizRecyclerListAdapter.MessageViewHolder messageHolder = (RecordQuizRecyclerListAdapter.MessageViewHolder) holder;
            // the header occupies adapter position 0, so shift to the data index
            RecordQuizModel model = mItems.get(position - getHeadViewSize());
            messageHolder.coin_name.setText(model.getTitle());
            messageHolder.coin_result.setText(model.getGold());
            messageHolder.coin_time.setText(model.getTime());


        }
    }

    /**
     * Offset between adapter position and list index: 1 when a header is present, else 0.
     */
    private int getHeadViewSize() {
        if (mHeaderView == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        int count = mItems == null ? 0 : mItems.size();
        if (mFooterView != null)
            count++;
        if (mHeaderView != null)
            count++;
        return count;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coin_name)
        TextView coin_name;
        @BindView(R.id.coin_result)
        TextView coin_result;
        @BindView(R.id.coin_time)
        TextView coin_time;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

}
