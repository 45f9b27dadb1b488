/*
 * Shows live rooms as rows holding a poster image, a nickname and an online count, with a crown on
 * the first three rows. The adapter keeps the caller's list and the hosting activity. RecyclerView
 * asks it for holders and then calls onBindViewHolder, which passes the position to
 * ViewHolder.init so the row is filled from that list item. A tap on a row goes to the listener
 * set through setOnRecyclerViewItemClickListener, together with the position that holder last
 * bound.
 */
package com.jalvelix.app.adapter.live;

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
import com.jalvelix.app.model.live.LiveInfoModel;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PopularityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;
    private BaseActivity mContext;
    /**
     * The constructor stores the caller's list itself, so getItemCount and init read whatever the
     * caller has put in it at that moment.
     */
    private ArrayList<LiveInfoModel.RoomListBean> mItems;
    private int[] crownDrawables = {R.drawable.kk_rank_one_big_img, R.drawable.kk_rank_two_big_img, R.drawable.kk_rank_three_big_img,
            R.drawable.kk_rank4, R.drawable.kk_rank5, R.drawable.kk_rank6, R.drawable.kk_rank7, R.drawable.kk_rank8, R.drawable.kk_rank9, R.drawable.kk_rank10,
            R.drawable.kk_rank11, R.drawable.kk_rank12, R.drawable.kk_rank13, R.drawable.kk_rank14, R.drawable.kk_rank15, R.drawable.kk_rank16, R.drawable.kk_rank17,
            R.drawable.kk_rank18, R.drawable.kk_rank19, R.drawable.kk_rank20};


    private int imageWidth;
    private int imageHeight;

    public PopularityListAdapter(BaseActivity context, ArrayList<LiveInfoModel.RoomListBean> mItems) {
        this.mContext = context;
        this.mItems = mItems;
        // Half of the screen width after taking off 10dp, used for both sides. For example, a
        // 1080px screen at density 3 gives (1080 - 30) / 2 = 525px.
        imageHeight = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10)) / 2;
        imageWidth = imageHeight;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        mOnRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to parent itself.
        return new PopularityListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_popularity_list_index, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PopularityListAdapter.ViewHolder) holder).init(position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound and init never reads from the list.
        return null == mItems ? 0 : mItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.iv_crown)
        ImageView mIvCrown;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        /**
         * Updated on each init, so a recycled holder reports the row it shows now, not the row it
         * was created for.
         */
        private int mPosition = 0;
        private LiveInfoModel.RoomListBean lm;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The holder itself is the click listener, set once here, and it finds the row through
            // mPosition.
            itemView.setOnClickListener(this);
        }

        public void init(int position) {
            mPosition = position;
            lm = mItems.get(position);
            mTvName.setText(lm.getNickname());
            // Glide is tied to the activity, and the app logo is shown if the poster fails to
            // load.
            Glide.with(mContext).load(lm.getPoster_path_400()).error(R.mipmap.logo).into(mIvImg);
            mTvCount.setText(lm.getOnlineCount());
            // Only the first three rows get a crown, drawn from crownDrawables by position. Recycled
            // holders must hide it again for the other rows.
            if (position < 3) {
                mIvCrown.setVisibility(View.VISIBLE);
                mIvCrown.setImageResource(crownDrawables[position]);
            } else {
                mIvCrown.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // If no listener has been set, taps do nothing.
            if (mOnRecyclerViewItemClickListener != null) {
                mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition);
            }
        }
    }
}
