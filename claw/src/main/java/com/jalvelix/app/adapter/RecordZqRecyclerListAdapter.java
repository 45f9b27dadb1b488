/*
 * Feeds a RecyclerView with rows built from DanmuMessage entries, optionally framed by one header
 * view above and one footer view below. Positions run header, then each message in list order,
 * then footer; getItemCount, getItemViewType and the header offset in MessageViewHolder.init
 * depend on that layout. Each data row is inflated from item_record_zq and filled by init. It sets
 * the texts, loads the avatar with Glide, toggles the video-record icon and installs a click
 * handler that reports the row to an optional OnRecyclerViewItemClickListener.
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
import com.jalvelix.app.common.GlideCircleTransform;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.DanmuMessage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RecordZqRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View mFooterView;
    private View mHeaderView;

    private ArrayList<DanmuMessage> mItems;
    private Context mContext;
    /**
     * Optional; clicks are ignored while it is null. It is read at click time, so setting it later
     * also affects rows already bound.
     */
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_ITEM = 2;  //说明是不带有header和footer的

    public RecordZqRecyclerListAdapter(Context context, ArrayList<DanmuMessage> datas) {
        this.mContext = context;
        this.mItems = datas;
    }

    public void setOnRecyclerViewItemClickListener(
            OnRecyclerViewItemClickListener listener) {
        this.mOnRecyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public void addHeaderView(View headerView) {
        // Only one header may be added; a second call throws.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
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
            // The footer is already counted here, so getItemCount() - 1 is its position: with a
            // header and 4 messages the count is 6 and position 5 is announced.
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
        // With a header, 2 messages and a footer the count is 4, so position 3 is the footer and
        // positions 1 and 2 are messages.
        return haveFooterView() && position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Header and footer holders wrap the single stored view; no layout is inflated for
            // them.
            return new RecordZqRecyclerListAdapter.FooterHolder(mFooterView);
        } else if (viewType == TYPE_HEADER) {
            return new RecordZqRecyclerListAdapter.HeaderHolder(mHeaderView);
        }
        return new RecordZqRecyclerListAdapter.MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_zq, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer need no binding; every other holder is a MessageViewHolder filled by
        // init.
        if (holder instanceof RecordZqRecyclerListAdapter.HeaderHolder || holder instanceof RecordZqRecyclerListAdapter.FooterHolder) {
        } else {
            ((RecordZqRecyclerListAdapter.MessageViewHolder) holder).init(position);


        }
    }

    /**
     * 1 when a header exists, else 0; subtracted from adapter positions to index mItems.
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
        // A null list is treated as empty, leaving only the header and footer rows.
        int count = mItems == null ? 0 : mItems.size();
        if (mFooterView != null)
            count++;
        if (mHeaderView != null)
            count++;
        return count;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.zq_name)
        TextView zq_name;
        @BindView(R.id.zq_result)
        TextView zq_result;
        @BindView(R.id.zq_avatar)
        ImageView zq_avatar;
        @BindView(R.id.zq_time)
        TextView zq_time;
        @BindView(R.id.video_record)
        ImageView mVideoRecord;

        /**
         * Adapter position of the last bind, read by the click handler; it includes the header
         * slot, so with a header the first message reports 1.
         */
        private int mPosition;
        private DanmuMessage dm;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Runs on every bind, so a recycled holder is refilled for its new position and gets its
         * click handler and icon visibility reset.
         */
        public void init(int position) {
            mPosition = position;
            // the header occupies adapter position 0, so shift to the data index
            dm = mItems.get(position - getHeadViewSize());
            zq_result.setText(dm.getMessageContent());
            zq_name.setText(dm.getUserName());
            zq_time.setText(dm.getUid());
            // Loads the avatar into zq_avatar through GlideCircleTransform, showing the logo
            // mipmap if the load fails.
            Glide.with(mContext).load(dm.getAvatar()).error(R.mipmap.logo).transform(new GlideCircleTransform(mContext)).into(zq_avatar);

            // Each bind installs a new listener in place of the earlier one; it reads mPosition
            // when clicked, not when created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnRecyclerViewItemClickListener != null) {
                        mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(view, mPosition);
                    }
                }
            });

            // The icon shows only when getRemoteUid() equals "1", and a null value hides it; the
            // else branch hides it again so a recycled row does not keep the icon from a previous
            // row.
            if ("1".equals(dm.getRemoteUid())) {
                mVideoRecord.setVisibility(View.VISIBLE);
            } else {
                mVideoRecord.setVisibility(View.GONE);
            }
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
