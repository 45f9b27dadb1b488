/*
 * Shows a match's answer options two per row, left and right, each side with its title, a progress
 * bar and count, its odds text and a win marker. The list is the outer card's mData, stored by
 * reference and refilled by that card, so this adapter only reads it. Row n reads entries 2n and
 * 2n+1, and an odd final entry leaves the right side hidden. Options with status 3 or more that
 * are not the answer get a grey bar, and status 4 hides that option's odds line.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.app.R;
import com.jalvelix.app.model.QuizModel;

import java.util.ArrayList;

public class QuizGameVsRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds QuizModel.ProblemModel entries; init casts them, so any other type fails when bound.
     */
    private ArrayList<Object> mItems;
    private Context mContext;

    public QuizGameVsRecyclerListAdapter(Context context, ArrayList<Object> data) {
        mContext = context;
        mItems = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_quit_vs, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).init(position);
    }

    @Override
    public int getItemCount() {
        // Rows are the item count halved and rounded up: 5 options give 2 + 1 = 3 rows, 4 give 2,
        // and a null list gives none.
        return mItems == null ? 0 : (mItems.size() / 2 + mItems.size() % 2);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_vs)
        View mIvVs;
        @BindView(R.id.tv_quiz_left)
        TextView mTvQuizLeft;
        @BindView(R.id.pb_quiz_left)
        ProgressBar mPbQuizLeft;
        @BindView(R.id.tv_quiz_progress_left)
        TextView mTvQuizProgressLeft;
        @BindView(R.id.tv_quiz_odds_left)
        TextView mTvQuizOddsLeft;
        @BindView(R.id.iv_win_left)
        View mIvWinLeft;
        @BindView(R.id.tv_quiz_right)
        TextView mTvQuizRight;
        @BindView(R.id.pb_quiz_right)
        ProgressBar mPbQuizRight;
        @BindView(R.id.tv_quiz_progress_right)
        TextView mTvQuizProgressRight;
        @BindView(R.id.tv_quiz_odds_right)
        TextView mTvQuizOddsRight;
        @BindView(R.id.iv_win_right)
        View mIvWinRight;

        private QuizModel.ProblemModel leftProblem;
        private QuizModel.ProblemModel rightProblem;
        private String defaultFormat = "参考赔率:%s";
        private Drawable disableDrawable;
        private Drawable leftDrawable;
        private Drawable rightDrawable;
        // Each bar needs its own drawable: the bar sets the progress level on it.
        private Drawable rightDisableDrawable;

        /**
         * Drawables are loaded once per holder, so rebinding only swaps which one each bar uses.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            disableDrawable = mContext.getResources().getDrawable(R.drawable.progress_horizontal_disable);
            leftDrawable = mContext.getResources().getDrawable(R.drawable.progress_horizontal_vs_left);
            rightDrawable = mContext.getResources().getDrawable(R.drawable.progress_horizontal_vs_right);
            rightDisableDrawable = mContext.getResources().getDrawable(R.drawable.progress_horizontal_disable);
        }

        public void init(int position) {
            // The vs marker shows only on the first row.
            mIvVs.setVisibility(position > 0 ? View.INVISIBLE : View.VISIBLE);
            leftProblem = (QuizModel.ProblemModel) mItems.get(position * 2);
            // Status 3 or above with isAnswer false selects the grey drawable; the answer, or any
            // option below status 3, keeps the left colour.
            if (3 <= leftProblem.getStatus() && !leftProblem.isAnswer())
                mPbQuizLeft.setProgressDrawable(disableDrawable);
            else
                mPbQuizLeft.setProgressDrawable(leftDrawable);
            mTvQuizLeft.setText(leftProblem.getTitle());
            // Max is set before progress because ProgressBar clamps progress to the current max:
            // moving from max 100 to max 500 with progress 300 would otherwise show 100.
            mPbQuizLeft.setMax(leftProblem.getMax());
            mPbQuizLeft.setProgress(leftProblem.getProgress());
            mTvQuizProgressLeft.setText("" + leftProblem.getProgress());
            mTvQuizOddsLeft.setText(getOdds(leftProblem.getOdds()));
            ((View)mTvQuizOddsLeft.getParent()).setVisibility(leftProblem.getStatus()==4?View.GONE:View.VISIBLE);
            mIvWinLeft.setVisibility(leftProblem.isAnswer() ? View.VISIBLE : View.GONE);
            // An odd list ends with a lone left option: with 5 entries, row 2 reads index 4 and
            // finds the size equal to 2*2+1, so the right side is hidden.
            if (mItems.size() == position * 2 + 1) {
                ((View) mTvQuizRight.getParent()).setVisibility(View.INVISIBLE);
                mTvQuizOddsRight.setVisibility(View.INVISIBLE);
            } else {
                rightProblem = (QuizModel.ProblemModel) mItems.get(position * 2 + 1);
                if (3 <= rightProblem.getStatus() && !rightProblem.isAnswer())
                    mPbQuizRight.setProgressDrawable(rightDisableDrawable);
                else
                    mPbQuizRight.setProgressDrawable(rightDrawable);
                ((View) mTvQuizRight.getParent()).setVisibility(View.VISIBLE);
                // The right side is made visible again because this holder may last have shown a
                // lone-option row.
                mTvQuizOddsRight.setVisibility(View.VISIBLE);
                ((View) mTvQuizOddsRight.getParent()).setVisibility(rightProblem.getStatus() == 4 ? View.GONE : View.VISIBLE);
                mTvQuizRight.setText(rightProblem.getTitle());
                mPbQuizRight.setMax(rightProblem.getMax());
                mPbQuizRight.setProgress(rightProblem.getProgress());
                mTvQuizProgressRight.setText("" + rightProblem.getProgress());
                mTvQuizOddsRight.setText(getOdds(rightProblem.getOdds()));
                mIvWinRight.setVisibility(rightProblem.isAnswer() ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Fills the reference-odds label with the odds string exactly as given.
         */
        public String getOdds(String oddsNum) {
            return String.format(defaultFormat, oddsNum);
        }
    }
}
