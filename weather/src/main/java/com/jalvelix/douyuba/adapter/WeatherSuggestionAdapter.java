/*
 * Shows life-index entries as square cells, each with an image, a brief text and a name.
 * ADLifeIndexWrapper entries load their image from the entry; a tap logs an analytics event and
 * opens WebviewActivity with the entry's brief and desc. Other entries use a built-in icon picked
 * by position; a tap shows the entry's name and desc in one shared dialog. The constructor stores
 * the list reference as given, and getItemCount and init read its current size.
 */
package com.jalvelix.douyuba.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.activity.WebviewActivity;
import com.jalvelix.douyuba.wrapper.ADLifeIndexWrapper;
import com.jalvelix.douyuba.wrapper.LifeIndexWrapper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class WeatherSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext = null;

    /**
     * The dialog and its views start as null; showDialog creates them on the first plain-entry tap
     * and reuses them for every later tap.
     */
    private View dialogView;
    private TextView dialogTitle;
    private TextView dialogMessage;
    private AlertDialog dialog;

    /**
     * Built-in icons for non-ad entries are picked by position modulo the array length, so with
     * six icons, position 7 gets index 1.
     */
    private int[] iconResources = {R.drawable.ic_life_info_chuanyi,
            R.drawable.ic_life_info_ziwaixian,
            R.drawable.ic_life_info_xiche,
            R.drawable.ic_life_info_diaoyu,
            R.drawable.ic_life_info_ganmao,
            R.drawable.ic_life_info_yundong};

    private List<LifeIndexWrapper> lifeIndexes;

    public WeatherSuggestionAdapter(Context mContext, List<LifeIndexWrapper> lifeIndexWrappers) {
        this.mContext = mContext;
        this.lifeIndexes = lifeIndexWrappers;
    }

    @Override
    public int getItemCount() {
        return lifeIndexes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell inflates the same layout and viewType is ignored, so ad and plain entries
        // share holders and init must reset whatever the other kind set.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_weather_suggest_index, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).init(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_brief)
        TextView tvBrief;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_img)
        ImageView ivImg;

        private LifeIndexWrapper lifeIndex;

        public ViewHolder(View itemView) {
            super(itemView);
            // Forces each cell to a square a quarter of the screen width, e.g. 270 by 270 pixels
            // on a 1080-pixel-wide screen, replacing the inflated layout params.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 4, ScreenUtils.getScreenWidth() / 4));
            ButterKnife.bind(this, itemView);

            // The holder handles its own taps and acts on whatever entry init stored last.
            itemView.setOnClickListener(this);
        }

        /**
         * Binds the entry at index; an index at or past the end of the list blanks the cell
         * instead.
         */
        public void init(int index) {
            if (index < lifeIndexes.size()) {
                if (lifeIndexes.get(index) instanceof ADLifeIndexWrapper) {
                    lifeIndex = lifeIndexes.get(index);
                    ivImg.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(((ADLifeIndexWrapper) lifeIndex).getImg()).into(ivImg);
                    tvBrief.setText(lifeIndex.getLifeIndexBrief());
                    tvName.setText(lifeIndex.getLifeIndexName());
                } else {
                    lifeIndex = lifeIndexes.get(index);
                    ivImg.setVisibility(View.VISIBLE);
                    // An ad image still loading for this holder's earlier entry is dropped.
                    Glide.clear(ivImg);
                    // Sets the icon directly, so Glide.clear above must run first, or a late ad
                    // image could overwrite it.
                    ivImg.setImageResource(iconResources[index % iconResources.length]);
                    tvBrief.setText(lifeIndex.getLifeIndexBrief());
                    tvName.setText(lifeIndex.getLifeIndexName());
                }
            } else {
                // With no entry stored, onClick ignores taps on this blank cell.
                lifeIndex = null;
                ivImg.setVisibility(View.INVISIBLE);
                tvBrief.setText("");
                tvName.setText("");
            }
        }


        @Override
        public void onClick(View v) {
            if (lifeIndex != null) {
                if (lifeIndex instanceof ADLifeIndexWrapper) {
                    // 统计友盟事件
                    HashMap<String, String> values = new HashMap<>();
                    values.put("title", lifeIndex.getLifeIndexBrief());
                    values.put("jump", lifeIndex.getLifeIndexDesc());
                    // Brief "A" and desc "B" give "A+B" here, so the pair can be counted as one
                    // value.
                    values.put("title+jump", lifeIndex.getLifeIndexBrief() + "+" + lifeIndex.getLifeIndexDesc());
                    MobclickAgent.onEvent(mContext, "open_ad", values);

                    Bundle bundle = new Bundle();
                    bundle.putString("title", lifeIndex.getLifeIndexBrief());
                    bundle.putString("jump", lifeIndex.getLifeIndexDesc());
                    // The web screen receives the same brief as title and the desc as jump;
                    // ActivityUtils starts it with no calling activity passed in.
                    ActivityUtils.startActivity(bundle, WebviewActivity.class);

                } else {
                    // The dialog title is the entry name followed by 信息, so name "X" gives "X信息".
                    showDialog(lifeIndex.getLifeIndexName() + "信息", lifeIndex.getLifeIndexDesc());
                }
            }

        }
    }

    /**
     * Builds the dialog from dialog_custom only on the first call; later calls just swap the title
     * and message and show it again. The OK button only dismisses it.
     */
    private void showDialog(String title, String msg) {
        if (dialog == null) {
            dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom, null);
            dialogView.findViewById(R.id.btn_dialog_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogTitle = dialogView.findViewById(R.id.tv_dialog_title);
            dialogMessage = dialogView.findViewById(R.id.tv_dialog_message);
            dialog = new AlertDialog.Builder(mContext, R.style.Dialog_FS)
                    .setView(dialogView)
                    .create();
        }
        dialogTitle.setText(title);
        dialogMessage.setText(msg);
        dialog.show();
    }
}
