/*
 * Shows a goods item's detail images as a vertical list of image rows, with one optional header
 * view before them and one optional footer view after them. getItemCount counts the image URLs
 * plus one slot for each extra view that is present. getItemViewType puts the header at position 0
 * and the footer at the last position. onCreateViewHolder wraps the stored header or footer view,
 * or inflates a fresh image row otherwise. Image rows and click callbacks both subtract the header
 * slot to turn an adapter position into an index in the URL list.
 */
package com.jalvelix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseActivity;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 积分商品详情图片适配器
 */
public class IntegralGoodsInfoRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> mItems;

    private BaseActivity mContext;

    /**
     * Both are set to the screen width in pixels, which gives a square size.
     */
    private int imageWidth, imageHeight;


    /**
     * These values are what getItemViewType returns and what onCreateViewHolder switches on.
     */
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private View mHeaderView;
    private View mFooterView;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener) {
        this.mOnRecyclerViewItemClickListener = mOnRecyclerViewItemClickListener;
    }

    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public IntegralGoodsInfoRecyclerListAdapter(BaseActivity context, ArrayList<String> items) {
        super();
        mContext = context;
        mItems = items;

        imageHeight = ScreenUtils.getScreenWidth();
        imageWidth = imageHeight;
    }

    /**
     * 获取数据项的Type类型，主要用于判断当前Item的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so with a header and no images position 0 is the header,
        // and the footer follows at position 1.
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * 向Layout中添加header
     */
    public void addHeaderView(View headerView) {
        if (haveHeaderView()) {
            // Only one header is kept, so a second call throws instead of replacing it.
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //避免出现宽度自适应
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            mHeaderView = headerView;
            // The header is always inserted at adapter position 0, ahead of every image.
            this.notifyItemInserted(0);
        }
    }

    /**
     * 向Layout中添加Footer
     */
    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            //避免出现宽度自适应
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            mFooterView = footerView;
            // getItemCount already includes the new footer here, so its last position is the
            // footer: with a header and 3 images the count is 5 and the footer sits at 4.
            this.notifyItemInserted(getItemCount() - 1);
        }
    }

    public boolean haveHeaderView() {
        return mHeaderView != null;
    }

    public boolean haveFooterView() {
        return mFooterView != null;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFooterView(int position) {
        // Depends on getItemCount, so the footer position moves whenever the image list or the
        // header changes.
        return haveFooterView() && position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Header and footer holders wrap the single stored view rather than inflating a
            // layout.
            return new FooterHolder(mFooterView);
        } else if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mHeaderView);
        }
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_goods_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer need no binding; image rows shift by the header slot, so with a
        // header, adapter position 1 loads list index 0.
        if (!(holder instanceof HeaderHolder) && !(holder instanceof FooterHolder))
            ((GoodsViewHolder) holder).init(position - getHeadViewSize());
    }

    private int getHeadViewSize() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, leaving only the header and footer slots.
        int count = mItems == null ? 0 : mItems.size();
        if (mFooterView != null) {
            count++;
        }
        if (mHeaderView != null) {
            count++;
        }
        return count;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        private String img;
        @BindView(R.id.iv_img)
        ImageView mIvImg;

        public GoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRecyclerViewItemClickListener != null) {
                        // Uses the same header offset as onBindViewHolder, so the listener
                        // receives the index in the URL list, not the adapter position.
                        int position = GoodsViewHolder.this.getLayoutPosition() - getHeadViewSize();
                        mOnRecyclerViewItemClickListener.onRecyclerViewItemClick(v, position);
                    }
                }
            });
        }

        public void init(int position) {
            // The index must be within mItems; Glide loads the URL into the row image and shows
            // the logo if loading fails.
            this.img = mItems.get(position);
            Glide.with(mContext)
                    .load(img)
                    .error(R.mipmap.logo)
                    .into(mIvImg);
        }
    }

    // 头部ViewHolder
    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }

    }

    // 尾部ViewHolder
    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }

    }

}
