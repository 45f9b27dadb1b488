/*
 * Lays out forecast days as fixed-width cells, each showing the day, the date and a weather icon.
 * Each holder sets its own width to a sixth of the screen when it is created, and init reads the
 * entry at the bound position and fills the cell. The class also holds a private helper that sorts
 * an air-quality index into six bands, writing a label and a color resource id into a small holder
 * object.
 */
package com.jalvelix.douyuba.adapter;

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
import com.jalvelix.douyuba.base.BaseActivity;
import com.jalvelix.douyuba.model.WeatherModel;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WeatherFutureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity = null;
    private List<WeatherModel.FutureBean> futures = new ArrayList<WeatherModel.FutureBean>();

    /**
     * Uses the caller's list directly instead of the empty list from the field initializer.
     */
    public WeatherFutureAdapter(BaseActivity activity, List<WeatherModel.FutureBean> futures) {
        this.activity = activity;
        this.futures = futures;
    }

    @Override
    public int getItemCount() {
        return futures.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_weather_future_index, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).init(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.iv_img1)
        ImageView ivImg1;
        @BindView(R.id.tv_turn)
        TextView tvTurn;
        @BindView(R.id.iv_img2)
        ImageView ivImg2;

        private WeatherModel.FutureBean future;

        public ViewHolder(View view) {
            super(view);
            // Integer division of the screen width: at 1080 pixels each cell is 180 pixels wide,
            // so six cells span the screen. At 1081 pixels the extra pixel is dropped.
            view.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth()/6,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            ButterKnife.bind(this, view);
        }

        public void init(int position) {

            future = futures.get(position);
            // getDay fills tv_time and getDate fills tv_day.
            tvTime.setText(future.getDay());
            tvDay.setText(future.getDate());
            // Only the first icon and its visibility are set; tvTurn and ivImg2 keep whatever
            // state the layout gives them.
            ivImg1.setImageResource(activity.getWeatherIconId(future.getIcon()));
            ivImg1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false and writes the placeholder label "---" with colorAirOne when aqiStr cannot be
     * parsed as an int, for example null or "12.5". Otherwise it returns true after writing the
     * band's label and color.
     */
    private boolean classifyAirQuality(String aqiStr, AirQulityRepresentation aqiRepresentation) {

        boolean isAQICorrect = true;
        int aqi = 0;
        try {
            // Integer.parseInt throws NumberFormatException on a null, empty or non-integer
            // string, and the catch turns that into the placeholder result.
            aqi = Integer.parseInt(aqiStr);
        } catch (Exception e) {
            aqiRepresentation.setmAirQulityType("---");
            aqiRepresentation.setmAirQulityColorId(R.color.colorAirOne);
            isAQICorrect = false;
        }
        if (isAQICorrect) {
            // Upper bounds are inclusive and checked in rising order. "120" passes 50 and 100 and
            // stops at 150, giving the third band and colorAirThree. "300" is still in the fifth
            // band and "301" is in the sixth, while any negative value falls in the first.
            if (aqi <= 50) {
                aqiRepresentation.setmAirQulityType("空气优");
                aqiRepresentation.setmAirQulityColorId(R.color.colorAirOne);
            } else if (aqi <= 100) {
                aqiRepresentation.setmAirQulityType("空气良");
                aqiRepresentation.setmAirQulityColorId(R.color.colorAirTwo);
            } else if (aqi <= 150) {
                aqiRepresentation.setmAirQulityType("轻度污染");
                aqiRepresentation.setmAirQulityColorId(R.color.colorAirThree);
            } else if (aqi <= 200) {
                aqiRepresentation.setmAirQulityType("中度污染");
                aqiRepresentation.setmAirQulityColorId(R.color.colorAirFour);
            } else if (aqi <= 300) {
                aqiRepresentation.setmAirQulityType("重度污染");
                aqiRepresentation.setmAirQulityColorId(R.color.colorAirFive);
            } else {
                aqiRepresentation.setmAirQulityType("严重污染");
                aqiRepresentation.setmAirQulityColorId(R.color.colorAirSix);
            }
        }
        return isAQICorrect;
    }

    /**
     * Mutable out-parameter for classifyAirQuality, holding the label text and the color resource
     * id of one band.
     */
    private static class AirQulityRepresentation {
        private String type;
        private int colorId;

        public int getmAirQulityColorId() {
            return colorId;
        }

        public void setmAirQulityColorId(int mAirQulityColorId) {
            this.colorId = mAirQulityColorId;
        }

        public String getmAirQulityType() {
            return type;
        }

        public void setmAirQulityType(String mAirQulityType) {
            this.type = mAirQulityType;
        }
    }
}
