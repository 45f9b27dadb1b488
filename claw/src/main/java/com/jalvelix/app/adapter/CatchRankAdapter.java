/*
 * Lists rank entries from the fourth onward in a RecyclerView. The row count and every list index
 * are offset by three. Each row shows the one-based rank, the avatar, the name, the count and a
 * unit label shared by all rows, and it reports clicks to an optional listener.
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
import com.jalvelix.app.model.person.RankModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CatchRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<RankModel> mItems;
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;
    /**
     * One unit text for every row. Rows read it when they are bound, so a new value shows only on
     * rows bound after the change.
     */
    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public CatchRankAdapter(Context context, ArrayList<RankModel> items) {
        mContext = context;
        mItems = items;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        mOnRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).init(position);
    }

    @Override
    public int getItemCount() {
        // The first three entries are left out of this list: 10 entries give 7 rows, while 3 or
        // fewer entries, or a null list, give none.
        return mItems == null || mItems.size() <= 3 ? 0 : mItems.size() - 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_position)
        TextView mTvPosition;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.tv_unit)
        TextView mTvUnit;
        private int mPosition;
        private RankModel message;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void init(int position) {
            mPosition = position;
            // Odd positions are set selected and even ones cleared. A recycled holder needs both
            // cases, since it may still carry the state of its previous row.
            itemView.setSelected(position % 2 == 0 ? false : true);
            // Row 0 shows entry 3 with the label "4": the index skips three entries, and the label
            // adds one more so ranks count from one.
            message = mItems.get(position + 3);
            mTvPosition.setText((position + 4) + "");
            // The avatar is cropped to a circle, and the logo is shown when loading fails.
            Glide.with(mContext)
                    .load(message.getAvatar())
                    .error(R.mipmap.logo)
                    .transform(new GlideCircleTransform(mContext))
                    .into(mIvAvatar);
            mTvName.setText(message.getUser_nicename());
            mTvCount.setText(message.getCount());
            mTvUnit.setText(unit);
        }

        @Override
        public void onClick(View v) {
            if (mOnRecyclerViewItemClickListener != null) {
                // The reported position is the row position, which is three less than the entry's
                // index in the list.
                mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition);
            }
        }
    }

}
