/*
 * Feeds a RecyclerView whose first row is a header with a banner carousel above a horizontal
 * recommended-rooms strip, followed by one grid cell per room in the item list. Position 0 always
 * maps to the header, and every later position p shows item p - 1, so the row count is the item
 * count plus one. The lists are held by reference, and each bind reads them again. Cell clicks
 * report the item index to the item listener, while strip clicks are passed unchanged to the list
 * listener.
 */
package com.jalvelix.app.adapter.live;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.BannerItemViewHolder;
import com.jalvelix.app.base.BaseActivity;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.Banner;
import com.jalvelix.app.model.live.LiveInfoModel;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final int TYPE_BANNER = 0;// 广告
	public static final int TYPE_LIST = 1;// 横向推荐人列表
	public static final int TYPE_ITEM = 2;// 竖形item布局 (注意，有默认item监听器)
	private BaseActivity mContext;
	private ArrayList<Banner> mBanners;
	/**
	 * Rooms for the header's horizontal strip. The same list reference is handed to the strip's
	 * own adapter when the header holder is built.
	 */
	private ArrayList<LiveInfoModel.RoomListBean> mLists;
	/**
	 * Rooms shown as grid cells; item index i is shown at adapter position i + 1.
	 */
	private ArrayList<LiveInfoModel.RoomListBean> mItems;
	private int imageWidth;// item图片的宽
	private int imageHeight;// item图片的高

	private OnRecyclerViewItemClickListener mOnItemClickListener;// item监听器
	private OnRecyclerViewItemClickListener mOnListItemClickListener;// 列表监听器

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public void setOnListItemClickListener(OnRecyclerViewItemClickListener listener) {
		mOnListItemClickListener = listener;
	}

	/**
	 * @param topImages 顶部轮播广告
	 * @param recommendedRooms 推荐主播列表
	 * @param recoms    默认的item列表
	 */
	public LiveAdapter(BaseActivity context, ArrayList<Banner> topImages, ArrayList<LiveInfoModel.RoomListBean> recommendedRooms, ArrayList<LiveInfoModel.RoomListBean> recoms) {
		mContext = context;
		mBanners = topImages;
		mLists = recommendedRooms;
		mItems = recoms;
		// Each cell image is a square whose side is half of the screen width minus 10dp; e.g. a
		// 1080px screen at 3x density gives (1080 - 30) / 2 = 525px.
		int padding = SizeUtils.dp2px(10);
		imageHeight = (ScreenUtils.getScreenWidth() - padding) / 2;
		imageWidth = imageHeight;// 正方形
	}

	/**
	 * 获取item类型
	 */
	@Override
	public int getItemViewType(int position) {
		// Only the first position is the header. Every other position is a room cell, even when
		// the strip data is empty.
		return position == 0 ? TYPE_LIST : TYPE_ITEM;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_LIST:
				return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_popularity_list, parent, false));
			case TYPE_ITEM:
			default:
				return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_index, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The header takes no index. Cells convert the adapter position to an item index by
		// removing the single header row, e.g. position 3 binds mItems.get(2).
		if (holder instanceof ListHolder) {
			((ListHolder) holder).init();
		} else {
			((ViewHolder) holder).init(position - getHeadViewCount());
		}
	}

	/**
	 * Fixed at one. getItemCount and onBindViewHolder both depend on it, so changing it shifts
	 * every cell index.
	 */
	public int getHeadViewCount() {
		return 1;
	}

	@Override
	public int getItemCount() {
		int headCount = getHeadViewCount();
		int itemCount = mItems == null ? 0 : mItems.size();

		return headCount + itemCount;
	}

	/**
	 * 广告Banner
	 */
	class BannerHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.convenientBanner)
		ConvenientBanner<Banner> mConvenientBanner;

		private int bannerWidth;
		private int bannerHeight;

		/**
		 * Sizes the carousel to full screen width at a 5:2 ratio, e.g. 1080 wide gives 432 high,
		 * and passes it the adapter's banner list.
		 */
		public BannerHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			bannerWidth = ScreenUtils.getScreenWidth();
			bannerHeight = bannerWidth * 2 / 5;
			mConvenientBanner.setLayoutParams(new LinearLayout.LayoutParams(bannerWidth, bannerHeight));
			mConvenientBanner.setPointViewVisible(true);
			mConvenientBanner.setPages(new CBViewHolderCreator() {
				@Override
				public Object createHolder() {
					return new BannerItemViewHolder();
				}
			}, mBanners);
		}

		public void init() {
			// With banners, the carousel refreshes and auto-advances every 3000 ms; with none, it
			// stops turning and collapses so it takes no space.
			if (mBanners != null && mBanners.size() > 0) {
				mConvenientBanner.notifyDataSetChanged();
				mConvenientBanner.startTurning(3000);
				mConvenientBanner.setVisibility(View.VISIBLE);
			} else {
				mConvenientBanner.stopTurning();
				mConvenientBanner.setVisibility(View.GONE);
			}
			mConvenientBanner.notifyDataSetChanged();
		}
	}

	/**
	 * ListHolder列表
	 */

	class ListHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.convenientBanner)
		ConvenientBanner<Banner> mConvenientBanner;
		@BindView(R.id.rv_list)
		RecyclerView rv_list;

		private PopularityListAdapter listAdapter;
		/**
		 * Builds the header once per holder: a 5:2 carousel over mBanners and a horizontal strip
		 * whose adapter shares the mLists reference, so init only needs to notify.
		 */
		public ListHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			int width = ScreenUtils.getScreenWidth();
			int height = width * 2 / 5;
			mConvenientBanner.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			mConvenientBanner.setPointViewVisible(true);
			mConvenientBanner.setPages(new CBViewHolderCreator() {
				@Override
				public Object createHolder() {
					return new BannerItemViewHolder();
				}
			}, mBanners);
			rv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			listAdapter = new PopularityListAdapter(mContext, mLists);
			// Strip clicks are forwarded to whatever listener is set at the moment of the click,
			// so the listener may be set after this holder exists.
			listAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
				@Override
				public void onRecyclerViewItemClick(View view, int position) {
					if (mOnListItemClickListener != null) {
						mOnListItemClickListener.onRecyclerViewItemClick(view, position);
					}
				}
			});
			rv_list.setAdapter(listAdapter);

		}

		public void init() {

			if (mBanners != null && mBanners.size() > 0) {
				mConvenientBanner.notifyDataSetChanged();
				mConvenientBanner.startTurning(3000);
				mConvenientBanner.setVisibility(View.VISIBLE);
			} else {
				mConvenientBanner.stopTurning();
				mConvenientBanner.setVisibility(View.GONE);
			}
			mConvenientBanner.notifyDataSetChanged();


			// A null or empty strip list hides the entire header row, carousel included.
			if (mLists != null && mLists.size() > 0) {
				itemView.setVisibility(View.VISIBLE);
				listAdapter.notifyDataSetChanged();
			} else {
				itemView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * ViewHolder直播间列表
	 */

	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.ll_live_status)
		View mLlLiveStatus;
		@BindView(R.id.iv_live_status)
		ImageView mIvLiveStatus;
		@BindView(R.id.tv_live_status)
		TextView mTvLiveStatus;
		@BindView(R.id.iv_img)
		ImageView mIvImg;
		@BindView(R.id.tv_name)
		TextView mTvName;
		@BindView(R.id.tv_count)
		TextView mTvCount;
		private LiveInfoModel.RoomListBean lm;
		private int mPosition = 0;

		/**
		 * Applies the adapter's square image size to every cell. The click listener is set once
		 * and reads mPosition at tap time.
		 */
		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			itemView.setOnClickListener(this);

			ViewGroup.LayoutParams params = mIvImg.getLayoutParams();
			params.width = imageWidth;
			params.height = imageHeight;
			mIvImg.setLayoutParams(params);
		}

		/**
		 * position is already an item index, shifted past the header by onBindViewHolder. It is
		 * stored so that clicks report the same index.
		 */
		public void init(int position) {
			mPosition = position;
			lm = mItems.get(position);
			if (lm.isLive()) {
				mIvLiveStatus.setVisibility(View.VISIBLE);
				mTvLiveStatus.setText("直播中");
			} else {
				mIvLiveStatus.setVisibility(View.GONE);
				mTvLiveStatus.setText("未直播");
			}
			mTvName.setText(lm.getNickname());
			// If the poster load fails, the logo drawable is shown instead.
			Glide.with(mContext).load(lm.getPoster_path_400()).error(R.mipmap.logo).into(mIvImg);
			// The online count is formatted with %s, so its string form is used, e.g. 25 becomes
			// 25人.
			mTvCount.setText(String.format("%s人", lm.getOnlineCount()));
		}

		@Override
		public void onClick(View v) {
			// The index passed is into mItems, not the adapter position.
			if (mOnItemClickListener != null) {
				mOnItemClickListener.onRecyclerViewItemClick(v, mPosition);
			}
		}
	}
}
