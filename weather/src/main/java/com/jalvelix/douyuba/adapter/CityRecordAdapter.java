/*
 * Lists cities as swipeable rows. Each row shows "city-town", an optional high/low temperature
 * with day and night weather icons, a marker for the current location, and a swipe menu holding a
 * delete button. ViewHolder.init fills a row from the list on every bind. Taps on the city name
 * and on the delete button both arrive at the holder's onClick, which sends them to the listener
 * given to setOnSlidListener together with the row's bound position.
 */
package com.jalvelix.douyuba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.base.BaseActivity;
import com.jalvelix.douyuba.model.CityModel;
import com.jalvelix.douyuba.view.SwipeMenu;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CityRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity = null;
    private List<CityModel> cities = new ArrayList<CityModel>();

    public int selectedIndex = 0;
    private IonSlidingViewClickListener slidingListener;

    /**
     * The given list is stored as is, so the adapter reads the caller's current contents.
     */
    public CityRecordAdapter(BaseActivity activity, ArrayList<CityModel> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_city_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).init(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_current)
        ImageView ivCurrent;

        @BindView(R.id.tv_city_name)
        TextView tvCityName;

        @BindView(R.id.tv_temperature)
        TextView tvTemperature;

        @BindView(R.id.iv_img1)
        ImageView ivImg1;

        @BindView(R.id.tv_turn)
        TextView tvTurn;

        @BindView(R.id.iv_img2)
        ImageView ivImg2;

        @BindView(R.id.tv_delete)
        TextView tvDelete;

        @BindView(R.id.swipemenu)
        SwipeMenu swipemenu;

        private int position;
        private CityModel city;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Taps on the city name reach onClick with a view id other than tv_delete, so they
            // take its default branch. Delete taps are routed to onClick by the generated binding.
            tvCityName.setOnClickListener(this);
        }

        public void init(int position) {
            this.position = position;
            city = cities.get(position);

            tvCityName.setText(city.getCity_name() + "-" + city.getTown_name());
            // The temperature and both icons are hidden first because holders are reused. Without
            // this, a row for a city with no temperature would keep the values of the city shown
            // there before.
            tvTemperature.setVisibility(View.INVISIBLE);
            ivImg1.setVisibility(View.GONE);
            tvTurn.setVisibility(View.GONE);
            ivImg2.setVisibility(View.GONE);
            // Temperature and both icons show only when max and min are both non-empty; for max
            // "30" and min "22" the text is "30°/22°".
            if (!StringUtils.isEmpty(city.getMax()) && !StringUtils.isEmpty(city.getMin())) {
                tvTemperature.setText(city.getMax() + "°/" + city.getMin() + "°");
                tvTemperature.setVisibility(View.VISIBLE);
                ivImg1.setVisibility(View.VISIBLE);
                tvTurn.setVisibility(View.VISIBLE);
                ivImg2.setVisibility(View.VISIBLE);
                // The activity's getWeatherIconId maps the day and night values to drawable ids.
                ivImg1.setImageResource(activity.getWeatherIconId(city.getDaytime()));
                ivImg2.setImageResource(activity.getWeatherIconId(city.getDarktime()));
            }
            if(city.isCur()){      //当前定位
                ivCurrent.setVisibility(View.VISIBLE);
            }else {
                ivCurrent.setVisibility(View.INVISIBLE);
            }

            // Returning false leaves the touch unconsumed, so the swipe menu's own touch handling
            // still runs.
            swipemenu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Closed on each bind, so a reused row never appears with its menu still open from the
            // previous city.
            swipemenu.closeMenus();
        }

        @OnClick(R.id.tv_delete)
        @Override
        public void onClick(View v) {
            // The switch tells the two click sources apart by view id.
            switch (v.getId()) {
                case R.id.tv_delete:
                    // setOnSlidListener must have been called first, since slidingListener is read
                    // here without a null check.
                    slidingListener.onDeleteBtnCilck(v, position);
                    break;
                default:
                    slidingListener.onItemClick(v, position);

                    break;
            }
        }
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnSlidListener(IonSlidingViewClickListener listener) {

        // Replaces any earlier listener, so only the latest one receives the callbacks.
        this.slidingListener = listener;
    }

    /**
     * Callbacks for a row tap and a delete tap, each given the tapped view and the row's bound
     * position.
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }
}
