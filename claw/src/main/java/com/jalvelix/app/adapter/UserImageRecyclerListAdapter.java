/*
 * Lists avatar image URLs as images with one chosen entry highlighted. The chosen index is the
 * public currentPosition field, which onBindViewHolder reads and the holder's onClick writes. A
 * click sets it, rebinds every row so the old highlight clears, and then passes the position to
 * the listener. A caller may set currentPosition directly, but must then notify the adapter itself
 * for the change to show.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvelix.app.R;
import com.jalvelix.app.common.GlideCircleTransform;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Avatar choices. currentPosition is the highlighted one (-1 none); a tap moves it there and is
 * then reported.
 */
public class UserImageRecyclerListAdapter extends RecyclerView.Adapter<UserImageRecyclerListAdapter.ImageViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted until a tap or the caller sets a value.
     */
    public int currentPosition = -1;
    private Context mContext;
    private ArrayList<String> mItems;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public UserImageRecyclerListAdapter(Context context, ArrayList<String> items) {
        mContext = context;
        mItems = items;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.mPosition = position;
        // Each image goes through GlideCircleTransform; a failed load shows R.mipmap.logo instead.
        Glide.with(mContext).load(mItems.get(position)).error(R.mipmap.logo).transform(new GlideCircleTransform(mContext)).into(holder.mIvImg);
        holder.itemView.setBackgroundColor(position == currentPosition ? 0xFFFF9800 : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mIvImg;
        int mPosition;

        public ImageViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The highlight moves before the listener is called, so the listener already sees the
            // new currentPosition.
            currentPosition = mPosition;
            // A full rebind is needed because both the previously highlighted row and the new one
            // must redraw.
            notifyDataSetChanged();
            if (mOnRecyclerViewItemClickListener != null) {
                mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition);
            }
        }
    }
}
