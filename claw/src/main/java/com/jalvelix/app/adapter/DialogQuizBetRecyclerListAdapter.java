/*
 * Shows a quiz dialog list in two sections: answer rows holding two ProblemModel items each, then
 * bet rows holding three String bets each. A position's section comes from comparing it with the
 * number of answer rows. Each cell's tag stores the index of its item in the backing list. A click
 * saves that index as the section's current selection and redraws every row, so exactly one cell
 * per section shows as selected.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.model.QuizModel;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;

public class DialogQuizBetRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both view types inflate the same layout and differ only in how their holders fill it.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_BET = 1;

    private Context mContext;
    private ArrayList<Object> mItems;
    private ArrayList<Object> mBets;
    /**
     * These hold indexes into mItems and mBets, not row positions; starting at 0 selects the first
     * answer and the first bet.
     */
    public int currentAnswerPostion = 0;
    public int currentBetPostion = 0;

    public DialogQuizBetRecyclerListAdapter(Context context, ArrayList<Object> items, ArrayList<Object> bets) {
        mContext = context;
        mItems = items;
        mBets = bets;
    }

    @Override
    public int getItemViewType(int position) {
        // The answer section has ceil(size/2) rows; with 5 items, positions 0 to 2 are answers and
        // position 3 onward are bets.
        return position < (mItems.size() / 2 + mItems.size() % 2) ? TYPE_CONTENT : TYPE_BET;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (viewType == TYPE_CONTENT) ? new AnswerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_quiz_start_info, parent, false)) : new BetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_quiz_start_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Bet rows are renumbered from 0 within their own section; with 5 items, adapter position
        // 4 becomes bet row 1.
        if (viewHolder instanceof BetViewHolder) {
            ((BetViewHolder) viewHolder).init(position - (mItems.size() / 2 + mItems.size() % 2));
        } else {
            ((AnswerViewHolder) viewHolder).init(position);
        }

    }

    @Override
    public int getItemCount() {
        // answers are shown two per row, bets three per row
        int count = 0;
        if (mItems != null)
            count = count + (mItems.size() / 2 + mItems.size() % 2);
        // With 7 bets this adds 7/3 + 1 = 3 rows, the last holding only one bet.
        if (mBets != null)
            count = count + (mBets.size() / 3 + (mBets.size() % 3 > 0 ? 1 : 0));
        return count;
    }

    class AnswerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title_info)
        TextView mTvTitleInfo;
        @BindView(R.id.tv_text1)
        TextView mTvText1;
        @BindView(R.id.tv_text2)
        TextView mTvText2;
        @BindView(R.id.tv_text3)
        TextView mTvText3;

        /**
         * Only pm1 is kept on the holder; the second cell's item is read into a local.
         */
        private QuizModel.ProblemModel pm1;
        private QuizModel.ProblemModel pm2;

        public AnswerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The section label set here stays for the holder's lifetime, and only its visibility
            // changes per row.
            mTvTitleInfo.setText("猜胜方：");
            mTvText1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            mTvText2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // Answer rows use just two cells, so the third is hidden for good.
            mTvText3.setVisibility(View.GONE);
        }

        public void init(int position) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The label and the 5dp top margin appear only on a section's first row. Other rows
            // get an invisible label and a zero margin, so the cells keep their columns, and the
            // reset covers recycled views.
            if (position == 0) {
                mTvTitleInfo.setVisibility(View.VISIBLE);
                layoutParams.setMargins(SizeUtils.dp2px(0), SizeUtils.dp2px(5), SizeUtils.dp2px(0), SizeUtils.dp2px(0));
            } else {
                layoutParams.setMargins(SizeUtils.dp2px(0), SizeUtils.dp2px(0), SizeUtils.dp2px(0), SizeUtils.dp2px(0));
                mTvTitleInfo.setVisibility(View.INVISIBLE);
            }
            itemView.setLayoutParams(layoutParams);

            pm1 = ((QuizModel.ProblemModel) mItems.get(position * 2));
            mTvText1.setText(pm1.getTitle());
            // The tag is the item's index in mItems, and both changeStatus and onClick read it.
            mTvText1.setTag(position * 2);
            changeStatus(mTvText1);
            // When the list has an odd size, the last row has one item: with 5 items, row 2 shows
            // index 4 and hides the second cell.
            if (mItems.size() == position * 2 + 1) {
                mTvText2.setVisibility(View.GONE);
            } else {
                QuizModel.ProblemModel problem = ((QuizModel.ProblemModel) mItems.get(position * 2 + 1));
                mTvText2.setVisibility(View.VISIBLE);
                mTvText2.setText(problem.getTitle());
                mTvText2.setTag(position * 2 + 1);
                changeStatus(mTvText2);
            }
        }

        /**
         * This is private, so the calls in this class's init resolve here, while BetViewHolder's
         * init uses its own copy that compares against currentBetPostion.
         */
        private void changeStatus(View view) {
            view.setSelected(currentAnswerPostion == (int) view.getTag());
        }

        @Override
        @OnClick({R.id.tv_text1, R.id.tv_text2, R.id.tv_text3})
        public void onClick(View view) {
            // A full notifyDataSetChanged is needed because the previously selected cell may sit
            // in another row that must redraw unselected.
            currentAnswerPostion = (int) view.getTag();
            DialogQuizBetRecyclerListAdapter.this.notifyDataSetChanged();
        }
    }

    class BetViewHolder extends AnswerViewHolder {
        private String bet1;
        private String bet2;
        private String bet3;

        public BetViewHolder(View view) {
            super(view);
            // This overwrites the label the parent constructor set, and the gravity calls below
            // replace its left alignment with centering.
            mTvTitleInfo.setText("下注：");
            mTvText1.setGravity(Gravity.CENTER);
            mTvText2.setGravity(Gravity.CENTER);
            mTvText3.setGravity(Gravity.CENTER);
        }

        @Override
        public void init(int position) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (position == 0) {
                mTvTitleInfo.setVisibility(View.VISIBLE);
                layoutParams.setMargins(SizeUtils.dp2px(0), SizeUtils.dp2px(5), SizeUtils.dp2px(0), SizeUtils.dp2px(0));
            } else {
                layoutParams.setMargins(SizeUtils.dp2px(0), SizeUtils.dp2px(0), SizeUtils.dp2px(0), SizeUtils.dp2px(0));
                mTvTitleInfo.setVisibility(View.INVISIBLE);
            }
            itemView.setLayoutParams(layoutParams);
            bet1 = (String) mBets.get(position * 3);
            mTvText1.setText(bet1);
            mTvText1.setTag(position * 3);
            changeStatus(mTvText1);
            // Cells 2 and 3 are hidden first so a recycled holder does not show stale bets when
            // the row is short.
            mTvText2.setVisibility(View.GONE);
            mTvText3.setVisibility(View.GONE);
            // With 7 bets, row 2 starts at index 6, and size 7 equals 2*3+1, so only one cell is
            // shown.
            if (mBets.size() == position * 3 + 1)
                return;

            bet2 = (String) mBets.get(position * 3 + 1);
            mTvText2.setVisibility(View.VISIBLE);
            mTvText2.setText(bet2);
            mTvText2.setTag(position * 3 + 1);
            changeStatus(mTvText2);

            // A row holding two bets stops here, leaving the third cell hidden.
            if (mBets.size() == position * 3 + 2)
                return;

            bet3 = (String) mBets.get(position * 3 + 2);
            mTvText3.setVisibility(View.VISIBLE);
            mTvText3.setText(bet3);
            mTvText3.setTag(position * 3 + 2);
            changeStatus(mTvText3);
        }

        private void changeStatus(View view) {
            view.setSelected(currentBetPostion == (int) view.getTag());
        }

        @Override
        @OnClick({R.id.tv_text1, R.id.tv_text2, R.id.tv_text3})
        public void onClick(View view) {
            // Sets the bet selection only; the answer selection is left as it is.
            currentBetPostion = (int) view.getTag();
            DialogQuizBetRecyclerListAdapter.this.notifyDataSetChanged();
        }
    }
}
