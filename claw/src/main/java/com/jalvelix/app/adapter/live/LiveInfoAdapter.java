/*
 * Adapts a list of rooms into grid cells, with an optional header view at the top and an optional
 * footer at the bottom. The header row exists once a header has been added. The footer row exists
 * only while isShowFooter is true and a footer has been added. Type lookup, row count and binding
 * all use this order: header first, cells, footer last. Cell clicks report the index into the room
 * list.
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

public class LiveInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_FOOTER = 1;
	private static final int TYPE_ITEM = 2;
	private View mHeaderView;
	private View mFooterView;
	/**
	 * Read directly by getItemCount and isFooterView. A caller that changes it must notify the
	 * adapter for the footer row to appear or disappear.
	 */
	public boolean isShowFooter = false;
	private BaseActivity mContext;
	private ArrayList<LiveInfoModel.RoomListBean> mItems;

	private int imageWidth;// item图片的宽
	private int imageHeight;// item图片的高
	private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

	public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
		mOnRecyclerViewItemClickListener = listener;
	}

	/**
	 * @param recoms 默认的item列表
	 */
	public LiveInfoAdapter(BaseActivity context, ArrayList<LiveInfoModel.RoomListBean> recoms) {
		mContext = context;
		mItems = recoms;

		// Square cell image sized as (screen width - 10dp) / 2; e.g. a 720px screen at 2x gives
		// (720 - 20) / 2 = 350px.
		int padding = SizeUtils.dp2px(10);
		imageHeight = (ScreenUtils.getScreenWidth() - padding) / 2;
		imageWidth = imageHeight;// 正方形

	}

	/**
	 * 获取item类型
	 */
	@Override
	public int getItemViewType(int position) {
		// The header is checked first, so with a header, no items and no footer, position 0 is
		// still the header.
		if (isHeaderView(position)) {
			return TYPE_HEADER;
		} else if (isFooterView(position)) {
			return TYPE_FOOTER;
		} else {
			return TYPE_ITEM;
		}
	}

	/**
	 * Only one header is allowed. It is stretched to full width and announced as the new row 0,
	 * which shifts every cell down by one.
	 */
	public void addHeaderView(View headerView) {
		if (haveHeaderView()) {
			throw new IllegalStateException("hearview has already exists!");
		} else {
			headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mHeaderView = headerView;
			notifyItemInserted(0);
		}
	}

	public void addFooterView(View footerView) {
		if (haveFooterView()) {
			throw new IllegalStateException("footerView has already exists!");
		} else {
			footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mFooterView = footerView;
			// A hidden footer adds no row.
			if (isShowFooter) {
				// getItemCount already counts the footer at this point, so the last index is where
				// it was inserted.
				notifyItemInserted(getItemCount() - 1);
			}
		}
	}

	public boolean haveHeaderView() {
		return mHeaderView != null;
	}

	public boolean haveFooterView() {
		return mFooterView != null;

	}

	public boolean isHeaderView(int position) {
		return haveHeaderView() && position == 0;
	}

	public boolean isFooterView(int position) {
		// The footer is the last row only while it is shown; e.g. a header, 4 items and a shown
		// footer give 6 rows, with the footer at 5.
		return isShowFooter && haveFooterView() && position == (getItemCount() - 1);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_FOOTER:
				return new FooterHolder(mFooterView);
			case TYPE_HEADER:
				return new HeaderHolder(mHeaderView);
			case TYPE_ITEM:
			default:
				return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_index, parent, false));
		}

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Header and footer rows need no binding. Cells subtract the header offset, e.g. with a
		// header, position 1 binds mItems.get(0).
		if (!(holder instanceof HeaderHolder) && !(holder instanceof FooterHolder)) {
			((ViewHolder) holder).init(position - getHeadViewSize());
		}
	}

	private int getHeadViewSize() {
		return mHeaderView == null ? 0 : 1;
	}

	@Override
	public int getItemCount() {
		// Total rows are the room count (0 for a null list), plus the footer only when it is
		// shown, plus the header when one has been added.
		int count = 0;
		if (mItems == null) {
			count = 0;
		} else {
			count = mItems.size();
		}

		if (mFooterView != null && isShowFooter) {
			count++;
		}

		if (mHeaderView != null) {
			count++;
		}
		return count;
	}

	/**
	 * ViewHolder
	 */

	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.iv_img)
		ImageView mIvImg;
		@BindView(R.id.tv_name)
		TextView mTvName;
		@BindView(R.id.tv_count)
		TextView mTvCount;
		private LiveInfoModel.RoomListBean lm;
		private int mPosition = 0;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			itemView.setOnClickListener(this);

			ViewGroup.LayoutParams params = mIvImg.getLayoutParams();
			params.width = imageWidth;
			params.height = imageHeight;
			mIvImg.setLayoutParams(params);
		}

		public void init(int position) {
			mPosition = position;
			lm = mItems.get(position);
			mTvName.setText(lm.getNickname());
			Glide.with(mContext).load(lm.getPoster_path_400()).error(R.mipmap.logo).into(mIvImg);
			mTvCount.setText(String.format("%s人", lm.getOnlineCount()));
		}

		@Override
		public void onClick(View v) {
			if (mOnRecyclerViewItemClickListener != null) {
				// Reports the room index saved in init, not the adapter position.
				mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, mPosition);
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
