/*
 * Shows a list of cities as rows of "city-town" text and reports row taps by position.
 * onBindViewHolder hands the position to ViewHolder.init, which reads that city from the list and
 * fills the row. The holder's own click handler then passes the stored position to the listener
 * set through setListener.
 */
package com.jalvelix.douyuba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.base.BaseActivity;
import com.jalvelix.douyuba.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.douyuba.model.CityModel;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity = null;
    private List<CityModel> cities = new ArrayList<CityModel>();

    private OnRecyclerViewItemClickListener itemClickListener;

    /**
     * Keeps the caller's list object itself rather than a copy, so the rows follow changes the
     * caller makes to it once the adapter is notified.
     */
    public CityAdapter(BaseActivity activity, ArrayList<CityModel> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_city_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).init(position);
    }

    public void setListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_city_name)
        TextView tvCityName;

        private int position;
        private CityModel city;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target, and the holder handles the click itself.
            view.setOnClickListener(this);
        }

        public void init(int position) {
            // Stored so onClick can report the position this row was last bound to.
            this.position = position;
            city = cities.get(position);

            // For example, city "Hangzhou" and town "Xihu" show as "Hangzhou-Xihu".
            tvCityName.setText(city.getCity_name() + "-" + city.getTown_name());
        }

        @Override
        public void onClick(View v) {
            // Taps that arrive before setListener has been called are ignored.
            if (itemClickListener != null) {
                itemClickListener.onRecyclerViewItemClick(v, position);
            }
        }
    }
}
