/*
 * Lists points-shop goods two per row: each row shows the model at index 2·row on the left and, if
 * it exists, the one at 2·row+1 on the right. getItemCount rounds the list size up to whole rows.
 * onBindViewHolder passes the row number to the holder, which fills both cells and remembers the
 * row. A click on either cell reports the list index of that cell's goods through the listener set
 * with setOnRecyclerViewItemClickListener.
 */
package com.jalvelix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseActivity;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.IntegralGoodsModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 积分商城
 */
public class IntegralGoodsRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<IntegralGoodsModel> mItems;

    private BaseActivity mContext;


    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener) {
        this.mOnRecyclerViewItemClickListener = mOnRecyclerViewItemClickListener;
    }

    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public IntegralGoodsRecyclerListAdapter(BaseActivity context, ArrayList<IntegralGoodsModel> items) {
        super();
        mContext = context;
        mItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserViewHolder) holder).init(position);
    }

    @Override
    public int getItemCount() {
        // Rows are the item count divided by two, rounded up: 5 items give 2 + 1 = 3 rows, and the
        // last row has only a left cell.
        return mItems == null ? 0 : mItems.size() / 2 + mItems.size() % 2;
    }

    class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_integral_title1)
        TextView mTvIntegralTitle1;
        @BindView(R.id.tv_integral_title2)
        TextView mTvIntegralTitle2;
        @BindView(R.id.tv_integral_content1)
        TextView mTvIntegralContent1;
        @BindView(R.id.tv_integral_content2)
        TextView mTvIntegralContent2;
        @BindView(R.id.tv_integral1)
        TextView mTvIntegral1;
        @BindView(R.id.tv_integral2)
        TextView mTvIntegral2;
        @BindView(R.id.iv_integral1)
        ImageView mIvIntegral1;
        @BindView(R.id.iv_integral2)
        ImageView mIvIntegral2;
        @BindView(R.id.ll_integral1)
        View mLlIntegral1;
        @BindView(R.id.ll_integral2)
        View mLlIntegral2;
        IntegralGoodsModel igm1;
        IntegralGoodsModel igm2;
        /**
         * Stores the row last bound, so onClick can turn the clicked cell back into a list index.
         */
        private int mPosition = 0;

        public UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The holder handles both cells itself and tells them apart by view id in onClick.
            mLlIntegral1.setOnClickListener(this);
            mLlIntegral2.setOnClickListener(this);
        }

        public void init(int position) {
            mPosition = position;
            // The left cell always exists for a valid row, because getItemCount never counts a row
            // without one.
            igm1 = mItems.get(position * 2);
            Glide.with(mContext)
                    .load(igm1.getGoods_thumb())
                    .error(R.mipmap.logo)
                    .into(mIvIntegral1);
            mTvIntegralTitle1.setText(igm1.getGoods_name());
            // Shows the reference price and the points cost as label strings around the model's
            // values.
            mTvIntegralContent1.setText(String.format("参考价格：%s元", igm1.getGoods_price()));
            mTvIntegral1.setText(String.format("积分：%s", igm1.getGoods_integral()));
            // The right cell exists only when the list has an item after the left one; with 5
            // items, row 2 has index 5, which is not below 5.
            if (position * 2 + 1 < mItems.size()) {
                igm2 = mItems.get(position * 2 + 1);
                Glide.with(mContext)
                        .load(igm2.getGoods_thumb())
                        .error(R.mipmap.logo)
                        .into(mIvIntegral2);
                mTvIntegralTitle2.setText(igm2.getGoods_name());
                mTvIntegralContent2.setText(String.format("参考价格：%s元", igm2.getGoods_price()));
                mTvIntegral2.setText(String.format("积分：%s", igm2.getGoods_integral()));
                // The cell is made visible again because a recycled holder may have hidden it for
                // a shorter row.
                mLlIntegral2.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space, so the left cell keeps
                // the same width as in full rows.
                mLlIntegral2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_integral1:
                    if (mOnRecyclerViewItemClickListener != null) {
                        // Reports the list index, not the row: a left-cell click in row 1 gives
                        // index 2, and a right-cell click gives 3.
                        mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition * 2);
                    }
                    break;
                case R.id.ll_integral2:
                    if (mOnRecyclerViewItemClickListener != null) {
                        mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition * 2 + 1);
                    }
                    break;
            }
        }
    }
}
