package com.jalvelix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.common.GlideCircleTransform;
import com.jalvelix.app.model.UserModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Past lucky-draw rounds: the winner's avatar and name, the issue and product name, the time.
 */
public class LuckyUserRecyclerListAdapter extends RecyclerView.Adapter<LuckyUserRecyclerListAdapter.LuckyUserViewHolder> {
    private Context mContext;
    private ArrayList<UserModel> mItems;

    public LuckyUserRecyclerListAdapter(Context context, ArrayList<UserModel> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public LuckyUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LuckyUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_user, parent, false));
    }

    @Override
    public void onBindViewHolder(LuckyUserViewHolder holder, int position) {
        UserModel user = mItems.get(position);
        Glide.with(mContext).load(user.getAvatar()).error(R.mipmap.logo).transform(new GlideCircleTransform(mContext)).into(holder.mIvAvatar);
        holder.mTvName.setText(user.getUser_login());
        holder.mTvInfo.setText("第" + user.getClass_id() + "期 " + user.getContent());
        holder.mTvTime.setText(user.getTime());
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    class LuckyUserViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvAvatar;
        TextView mTvName;
        TextView mTvInfo;
        TextView mTvTime;

        public LuckyUserViewHolder(View itemView) {
            super(itemView);
            mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
