/*
 * Binds WeiquwawaModel dolls into item_weiqu rows with a checkbox, image, name, time, coin price
 * and two exchange buttons. Each holder is the click listener for its row and both buttons, and
 * onClick branches on the clicked view's id. The buttons build a form with the stored token and
 * post it, while a tap on the row toggles the model's remoteUid flag and rebinds only that row.
 * The hosting activity must implement OnRequestDataListener, because it is cast to one and
 * receives every answer.
 */
package com.jalvelix.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.intf.OnRequestDataListener;
import com.jalvelix.app.model.goods.WeiquwawaModel;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dolls in storage. A tap flips the row's selection flag (remoteUid "1"/"0") that the pick-up
 * button reads. The exchange buttons post with the activity as listener; WeiQuListNewActivity
 * hands the answers (applyPostWawa, dollExchangeOther) to the shown page.
 */
public class WeiQuNewRecyclerListAdapter extends RecyclerView.Adapter<WeiQuNewRecyclerListAdapter.WeiQuViewHolder> {
    /**
     * Held as an Activity because it serves both as Glide's context and as the request listener in
     * onClick.
     */
    private Activity mContext;
    private ArrayList<WeiquwawaModel> mItems;

    public WeiQuNewRecyclerListAdapter(Activity context, ArrayList<WeiquwawaModel> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public WeiQuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeiQuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weiqu, parent, false));
    }

    @Override
    public void onBindViewHolder(WeiQuViewHolder holder, int position) {
        WeiquwawaModel model = mItems.get(position);
        holder.mPosition = position;
        // The checkbox only mirrors remoteUid. The state lives in the model, so a recycled row
        // shows the flag of the item it now holds.
        holder.mCbSelect.setChecked("1".equals(model.getRemoteUid()));
        Glide.with(mContext).load(model.getImg()).error(R.mipmap.logo).into(holder.mIvImg);
        holder.mTvName.setText(model.getName());
        holder.mTvTime.setText(model.getTime());
        // exchange_balance is inserted unchanged; for example, "5" gives "可兑换5金币".
        holder.mTvPrice.setText("可兑换" + model.getExchange_balance() + "金币");
        // Each exchange button is shown only when its value is non-empty and not "0", so a doll
        // with no integral value gets no integral button.
        holder.mTvExchangeBalance.setVisibility(canExchange(model.getExchange_balance()) ? View.VISIBLE : View.GONE);
        holder.mTvExchangeIntegral.setVisibility(canExchange(model.getExchange_integral()) ? View.VISIBLE : View.GONE);
    }

    /**
     * True for any non-empty string other than exactly "0": null, "" and "0" give false, while
     * "0.00" gives true.
     */
    private boolean canExchange(String value) {
        return !StringUtils.isEmpty(value) && !"0".equals(value);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    class WeiQuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox mCbSelect;
        ImageView mIvImg;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvPrice;
        TextView mTvExchangeBalance;
        TextView mTvExchangeIntegral;
        int mPosition;

        public WeiQuViewHolder(View itemView) {
            super(itemView);
            mCbSelect = itemView.findViewById(R.id.cb_select);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvExchangeBalance = itemView.findViewById(R.id.tv_exchange_balance);
            mTvExchangeIntegral = itemView.findViewById(R.id.tv_exchange_integral);
            itemView.setOnClickListener(this);
            mTvExchangeBalance.setOnClickListener(this);
            mTvExchangeIntegral.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // mPosition is the position of the last bind, so this is the model the row currently
            // shows.
            WeiquwawaModel model = mItems.get(mPosition);
            HashMap<String, Object> map = new HashMap<>();
            // Every request carries the token read from the default SPUtils store, where
            // BaseActivity keeps it.
            map.put("token", SPUtils.getInstance().getString("token"));
            switch (v.getId()) {
                case R.id.tv_exchange_balance:
                    // Same request as the old list's 兑换 button: type "0" turns the doll into coins.
                    map.put("doll_id", model.getId());
                    map.put("type", "0");
                    Api.excutePost("https://www.app.example/Api/SiSi/applyPostWawa", mContext, map, (OnRequestDataListener) mContext);
                    break;
                case R.id.tv_exchange_integral:
                    // This request names the doll with the key "id", whereas the balance exchange
                    // uses "doll_id".
                    map.put("id", model.getId());
                    Api.excutePost("https://www.app.example/Api/PlayOrder/dollExchangeOther", mContext, map, (OnRequestDataListener) mContext);
                    break;
                default:
                    // Any other view, which here means the row itself, flips the flag between "1"
                    // and "0"; any value other than "1", including null, becomes "1".
                    model.setRemoteUid("1".equals(model.getRemoteUid()) ? "0" : "1");
                    // Only this row is rebound, which is enough because a selection here affects
                    // only its own row and leaves the others unchanged.
                    notifyItemChanged(mPosition);
                    break;
            }
        }
    }
}
