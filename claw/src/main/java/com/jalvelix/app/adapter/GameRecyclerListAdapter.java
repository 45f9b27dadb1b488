/*
 * Binds the home grid of devices, with a header view and a footer view each optionally slotted
 * around the data. Adapter positions and data indexes differ by one when a header exists.
 * getItemCount, getItemViewType and onBindViewHolder all apply that shift. The footer counts as a
 * position only while isShowFooter is true. Each item holder remembers its data index so clicks
 * report that index.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.Game;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Device grid of the home page, with an optional header at position 0 and an optional footer at
 * the end (shown only while isShowFooter is true), like live/LiveInfoAdapter. Clicks report the
 * index into the data list, not the adapter position.
 */
public class GameRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    private View mHeaderView;
    private View mFooterView;
    /**
     * The footer's presence depends on this flag, so whoever flips it must notify the adapter, or
     * the item count and the drawn rows fall out of step.
     */
    public boolean isShowFooter = false;
    private Context mContext;
    private ArrayList<Game> mItems;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public GameRecyclerListAdapter(Context context, ArrayList<Game> items) {
        mContext = context;
        mItems = items;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        } else if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public void addHeaderView(View headerView) {
        if (mHeaderView != null) {
            // Only one header is allowed; a second call throws instead of replacing it.
            throw new IllegalStateException("hearview has already exists!");
        }
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public void addFooterView(View footerView) {
        if (mFooterView != null) {
            throw new IllegalStateException("footerView has already exists!");
        }
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    public boolean isHeaderView(int position) {
        // The header is always position 0 when present.
        return mHeaderView != null && position == 0;
    }

    public boolean isFooterView(int position) {
        // Uses the current item count, so the footer is the last position only while it is both
        // set and shown.
        return isShowFooter && mFooterView != null && position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HolderView(mHeaderView);
        } else if (viewType == TYPE_FOOTER) {
            return new HolderView(mFooterView);
        }
        return new GameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Converts the adapter position to a data index: with a header, position 3 binds item 2.
        if (holder instanceof GameViewHolder) {
            ((GameViewHolder) holder).init(position - (mHeaderView == null ? 0 : 1));
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 devices, a header and a shown footer give 7 positions.
        int count = mItems == null ? 0 : mItems.size();
        if (mFooterView != null && isShowFooter) {
            count++;
        }
        if (mHeaderView != null) {
            count++;
        }
        return count;
    }

    class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mIvImg;
        TextView mTvName;
        TextView mTvPrice;
        TextView mTvStatus;
        /**
         * Data index, not adapter position, so a click maps straight into mItems.
         */
        int mPosition;

        public GameViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(this);
        }

        void init(int position) {
            mPosition = position;
            Game game = mItems.get(position);
            Glide.with(mContext).load(game.getGameUrl()).error(R.mipmap.logo).into(mIvImg);
            mTvName.setText(game.getGameName());
            mTvPrice.setText(game.getGamePrice() + "/次");
            // channel_status "2" (free) and "4" (ready) let a player start; the others mean busy.
            boolean free = "2".equals(game.getGameStatus()) || "4".equals(game.getGameStatus());
            mTvStatus.setText(free ? "空闲中" : "游戏中");
            // Green marks a free device, red a busy one.
            mTvStatus.setBackgroundColor(free ? 0xFF43A047 : 0xFFE53935);
        }

        @Override
        public void onClick(View v) {
            if (mOnRecyclerViewItemClickListener != null) {
                mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition);
            }
        }
    }

    class HolderView extends RecyclerView.ViewHolder {
        public HolderView(View itemView) {
            super(itemView);
        }
    }
}
