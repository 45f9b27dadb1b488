/*
 * Shows UserModel participants in item_lucky_user rows: an avatar passed through
 * GlideCircleTransform, the login name, an info line and the time. The info line comes from the
 * protected info method. A subclass can therefore change that one line and keep the rest of the
 * binding.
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
import com.jalvelix.app.common.GlideCircleTransform;
import com.jalvelix.app.model.UserModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Participants of the current lucky-draw round: avatar, name, entries and time.
 */
public class UserRecyclerListAdapter extends RecyclerView.Adapter<UserRecyclerListAdapter.UserViewHolder> {
    private Context mContext;
    private ArrayList<UserModel> mItems;

    public UserRecyclerListAdapter(Context context, ArrayList<UserModel> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        UserModel user = mItems.get(position);
        // A failed avatar load shows R.mipmap.logo instead.
        Glide.with(mContext).load(user.getAvatar()).error(R.mipmap.logo).transform(new GlideCircleTransform(mContext)).into(holder.mIvAvatar);
        holder.mTvName.setText(user.getUser_login());
        // Goes through info, so an overriding subclass decides the middle text.
        holder.mTvInfo.setText(info(user));
        holder.mTvTime.setText(user.getTime());
    }

    /** The row's middle line: the participant's entries. */
    protected String info(UserModel user) {
        // The count is concatenated as is; for example, a count of 3 gives "参与3人次".
        return "参与" + user.getCount() + "人次";
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mItems == null ? 0 : mItems.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvAvatar;
        TextView mTvName;
        TextView mTvInfo;
        TextView mTvTime;

        public UserViewHolder(View itemView) {
            super(itemView);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvInfo = itemView.findViewById(R.id.tv_info);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
