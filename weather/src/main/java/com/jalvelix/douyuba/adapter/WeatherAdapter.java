/*
 * Feeds a weather home screen of four rows: current conditions, a horizontal list of time
 * sections, a multi-day forecast drawn over a temperature chart, and a grid of life indexes with
 * two ad banners. The constructor inflates one view per row and tags it with its type;
 * onCreateViewHolder wraps those same views, and onBindViewHolder calls each holder's init.
 * setWeatherModel rebuilds the shared lists in place and calls notifyDataSetChanged, which rebinds
 * every row. The nested holders read the adapter's fields directly, so they see whatever model and
 * lists it holds at bind time.
 */
package com.jalvelix.douyuba.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.activity.WebviewActivity;
import com.jalvelix.douyuba.activity.city.SelectCityActivity;
import com.jalvelix.douyuba.base.BaseActivity;
import com.jalvelix.douyuba.model.Banner;
import com.jalvelix.douyuba.model.CityModel;
import com.jalvelix.douyuba.model.WeatherModel;
import com.jalvelix.douyuba.view.GridSpaceItemDecoration;
import com.jalvelix.douyuba.view.WeatherChartView;
import com.jalvelix.douyuba.wrapper.ADLifeIndexWrapper;
import com.jalvelix.douyuba.wrapper.CurWeatherInfoWrapper;
import com.jalvelix.douyuba.wrapper.LifeIndexWrapper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types; getItemViewType maps positions 0, 1, 2 and 3 onward to these, and
     * onCreateViewHolder maps them back to holder classes.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_SECTION = 4;
    public static final int TYPE_FUTURE = 5;
    public static final int TYPE_SUGGESTION = 6;
    /**
     * Cleared in onDetachedFromRecyclerView together with headView, weatherModel and two of the
     * lists.
     */
    private BaseActivity activity;
    /**
     * One pre-inflated view per row type; each holder wraps one of these rather than inflating its
     * own.
     */
    private View headView;
    private View sectionView;
    private View futureView;
    private View suggestionView;

    /**
     * Row data the holders read. These list objects are created once and refilled in place by
     * setWeatherModel, and the holder constructors hand them to their child adapters and banners.
     */
    private List<CurWeatherInfoWrapper> currentInfos = new ArrayList<CurWeatherInfoWrapper>();
    private List<LifeIndexWrapper> lifeIndexes = new ArrayList<>();
    private List<WeatherModel.SectionBean> sectionList = new ArrayList<>();
    private List<WeatherModel.FutureBean> futureList = new ArrayList<>();

    /**
     * A non-null model makes getItemCount report four rows; the holders read this field directly
     * in init.
     */
    private WeatherModel weatherModel;
    private CityModel cityModel;

    public WeatherAdapter(BaseActivity activity, CityModel cityModel, WeatherModel weatherModel, ViewGroup parent) {
        this.activity = activity;
        this.cityModel = cityModel;
        this.weatherModel = weatherModel;

        // Inflated against parent with attachToRoot false, so the layout params come from parent
        // while the RecyclerView stays in charge of attaching the view.
        headView = LayoutInflater.from(activity).inflate(R.layout.custom_home_head, parent, false);
        headView.setTag(TYPE_HEADER);

        sectionView = LayoutInflater.from(activity).inflate(R.layout.item_weather_section, parent, false);
        sectionView.setTag(TYPE_SECTION);

        futureView = LayoutInflater.from(activity).inflate(R.layout.item_weather_future, parent, false);
        futureView.setTag(TYPE_FUTURE);

        suggestionView = LayoutInflater.from(activity).inflate(R.layout.item_weather_suggest, parent, false);
        suggestionView.setTag(TYPE_SUGGESTION);
    }

    /**
     * 设置数据
     */
    public void setWeatherModel(WeatherModel weatherModel) {
        // Clears all four lists first so repeated calls replace rather than append data; current,
        // today and the suggestion entries are dereferenced without checks, so they must be
        // present.
        lifeIndexes.clear();
        currentInfos.clear();
        sectionList.clear();
        futureList.clear();

        this.weatherModel = weatherModel;
        sectionList.addAll(this.weatherModel.getSection());
        futureList.addAll(this.weatherModel.getFuture());
        // Three label and value pairs for the current conditions; wind scale and temperature
        // become strings, e.g. temperature 22 gives "22℃".
        currentInfos.add(new CurWeatherInfoWrapper(activity.getString(R.string.wind_dirction), this.weatherModel.getCurrent().getWind_direction()));
        currentInfos.add(new CurWeatherInfoWrapper(activity.getString(R.string.wind_scale), this.weatherModel.getCurrent().getWind_scale() + ""));
        currentInfos.add(new CurWeatherInfoWrapper(activity.getString(R.string.felt_temp), this.weatherModel.getCurrent().getTemperature() + "℃"));

        //生活指数列表
        WeatherModel.TodayBean.SuggestionBean suggestion = this.weatherModel.getToday().getSuggestion();
        // Six fixed life-index cells in this order, each with a label resource plus the brief and
        // details of the matching suggestion entry.
        lifeIndexes.add(new LifeIndexWrapper(activity.getString(R.string.dress_index), suggestion.getDressing().getBrief(), suggestion.getDressing().getDetails()));
        lifeIndexes.add(new LifeIndexWrapper(activity.getString(R.string.uv_index), suggestion.getUv().getBrief(), suggestion.getUv().getDetails()));
        lifeIndexes.add(new LifeIndexWrapper(activity.getString(R.string.carwash_index), suggestion.getCar_washing().getBrief(), suggestion.getCar_washing().getDetails()));
        lifeIndexes.add(new LifeIndexWrapper(activity.getString(R.string.flu_index), suggestion.getFlu().getBrief(), suggestion.getFlu().getDetails()));
        lifeIndexes.add(new LifeIndexWrapper(activity.getString(R.string.sport_index), suggestion.getSport().getBrief(), suggestion.getSport().getDetails()));
        lifeIndexes.add(new LifeIndexWrapper(activity.getString(R.string.travel_index), suggestion.getTravel().getBrief(), suggestion.getTravel().getDetails()));
        // Ad entries from getAds().getLists() are appended after the six indexes; with two ads the
        // four-column grid shows eight cells in two rows.
        if (this.weatherModel != null && this.weatherModel.getAds() != null) {
            for (Banner banner : this.weatherModel.getAds().getLists()) {
                lifeIndexes.add(new ADLifeIndexWrapper(banner.getImage(), banner.getTitle(), banner.getName(), banner.getLink()));
            }
        }
        // Rebinds all rows, which is where each holder's init pushes the refreshed data to its
        // views and child adapters.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, 1 the sections, 2 the forecast, and every later position the
        // suggestions; with getItemCount at four, position 3 is the only suggestion row.
        return position == 0 ? TYPE_HEADER : 1 == position ? TYPE_SECTION :
                (2 == position ? TYPE_FUTURE : TYPE_SUGGESTION);
    }

    @Override
    public int getItemCount() {
        // Zero rows until a model exists, four afterwards; the count does not depend on list
        // sizes, so rows bind even before setWeatherModel has filled the lists.
        return (weatherModel != null) ? 4 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type returns a holder around the single view made in the constructor, so each type
        // is expected at one position only; the null check on headView matters after
        // onDetachedFromRecyclerView clears it.
        if (viewType == TYPE_HEADER && headView != null) {
            return new MainViewHolder(headView);
        } else if (TYPE_SECTION == viewType && sectionView != null) {
            return new SectionViewHolder(sectionView);
        } else if (TYPE_FUTURE == viewType && futureView != null) {
            return new FutureViewHolder(futureView);
        } else if (TYPE_SUGGESTION == viewType && suggestionView != null) {
            return new SuggestionViewHolder(suggestionView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while the model is null; otherwise the holder's own class picks which
        // init runs, and init reads weatherModel and the lists as they are at that moment.
        if (weatherModel != null) {
            if (holder instanceof MainViewHolder) {
                ((MainViewHolder) holder).init();
            } else if (holder instanceof SectionViewHolder) {
                ((SectionViewHolder) holder).init();
            } else if (holder instanceof FutureViewHolder) {
                ((FutureViewHolder) holder).init();
            } else if (holder instanceof SuggestionViewHolder) {
                ((SuggestionViewHolder) holder).init();
            } else {
                if (position == 0) {
                    ((MainViewHolder) holder).init();
                }
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Drops references to the activity, header view, model and two lists once the adapter
        // leaves its RecyclerView; afterwards lifeIndexes and currentInfos are null, so
        // setWeatherModel must not be called on this instance again.
        super.onDetachedFromRecyclerView(recyclerView);
        headView = null;
        activity = null;
        weatherModel = null;
        lifeIndexes.clear();
        lifeIndexes = null;
        currentInfos.clear();
        currentInfos = null;
    }

    /**
     * Header row: shows current air quality, temperature, text and wind, takes its background from
     * the first section's status, and opens city selection when tapped.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_aqi)
        TextView tvAqi;
        @BindView(R.id.tv_pm25_value)
        TextView tvPm25Value;
        @BindView(R.id.tv_quality)
        TextView tvQuality;
        @BindView(R.id.tv_pm25)
        TextView tvPm25;
        @BindView(R.id.tv_temperature)
        TextView tvTemperature;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.tv_wind)
        TextView tvWind;

        public MainViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; it must run before any field is used,
            // including in init.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void init() {
            tvAqi.setText(weatherModel.getCurrent().getAqi());
            tvPm25Value.setText(weatherModel.getCurrent().getPm25());
            tvQuality.setText(weatherModel.getCurrent().getQuality());
            tvPm25.setText("pm2.5");
            tvTemperature.setText(weatherModel.getCurrent().getTemperature() + "°");
            tvText.setText(weatherModel.getCurrent().getText());
            // Joins direction and scale with fixed suffixes, e.g. direction X and scale 3 give
            // X风3级.
            tvWind.setText(weatherModel.getCurrent().getWind_direction() + "风" + weatherModel.getCurrent().getWind_scale() + "级");
            // Only the first section entry's status chooses the background; with no sections the
            // previous background stays.
            if (weatherModel.getSection() != null && weatherModel.getSection().size() > 0) {
                itemView.setBackgroundResource(backgroundForStatus(weatherModel.getSection().get(0).getStatus()));
            }
        }

        @Override
        public void onClick(View v) {
            // Started for a result with request code 0, so whatever SelectCityActivity returns is
            // delivered to the activity's onActivityResult under that code.
            activity.startActivityForResult(new Intent(activity, SelectCityActivity.class), 0x00);
        }

        /**
         * Maps a status number to a bg_weather drawable by fixed groups covering 4 to 31; values
         * below 4 or above 31 keep bg_weather_0. Example: 11 or 12 gives bg_weather_5, while 10
         * and 14 both give bg_weather_3.
         */
        private int backgroundForStatus(int status) {
            int bg = R.drawable.bg_weather_0;
            switch (status) {
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    bg = R.drawable.bg_weather_1;
                    break;
                case 10:
                    bg = R.drawable.bg_weather_3;
                    break;
                case 11:
                case 12:
                    bg = R.drawable.bg_weather_5;
                    break;
                case 13:
                    bg = R.drawable.bg_weather_2;
                    break;
                case 14:
                case 15:
                    bg = R.drawable.bg_weather_3;
                    break;
                case 16:
                case 17:
                case 18:
                case 19:
                    bg = R.drawable.bg_weather_4;
                    break;
                case 20:
                    bg = R.drawable.bg_weather_8;
                    break;
                case 24:
                case 25:
                    bg = R.drawable.bg_weather_7;
                    break;
                case 21:
                case 22:
                case 23:
                    bg = R.drawable.bg_weather_6;
                    break;
                case 30:
                    bg = R.drawable.bg_weather_10;
                    break;
                case 31:
                    bg = R.drawable.bg_weather_9;
                    break;
                case 26:
                case 27:
                case 28:
                case 29:
                    bg = R.drawable.bg_weather_11;
                    break;
            }
            return bg;
        }
    }

    /**
     * Second row: a horizontal list showing sectionList.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_list)
        RecyclerView rv_list;
        private RecyclerView.Adapter sectionAdapter;

        public SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //气温时间信息
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_list.setLayoutManager(layoutManager);

            // The child adapter receives sectionList once here; init only signals a change, after
            // setWeatherModel has refilled that same list object.
            sectionAdapter = new WeatherSectionAdapter(activity, sectionList);
            rv_list.setAdapter(sectionAdapter);
        }

        public void init() {
            sectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Third row: a horizontal forecast list over a WeatherChartView of daily highs and lows, both
     * sized to the number of forecast days.
     */
    public class FutureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_list)
        RecyclerView rv_list;
        @BindView(R.id.line_char)
        WeatherChartView line_char;
        private RecyclerView.Adapter futureAdapter;

        /**
         * Per-day highs and lows handed to the chart; kept between binds and reallocated only when
         * the forecast length changes.
         */
        private int maxTemps[];
        private int minTemps[];

        public FutureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //气温时间信息
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_list.setLayoutManager(layoutManager);

            futureAdapter = new WeatherFutureAdapter(activity, futureList);
            rv_list.setAdapter(futureAdapter);
        }

        public void init() {
            // Reallocates and resizes only when the day count differs from the last bind, so an
            // unchanged length reuses the arrays and the existing layout params.
            if (maxTemps == null || maxTemps.length != futureList.size()) {
                maxTemps = new int[futureList.size()];
                minTemps = new int[futureList.size()];

                // Each day gets one sixth of the screen width, divided first as integers; on a
                // 1080 px screen with 15 days that is 180 × 15 = 2700 px, and the list and the
                // chart get the same width.
                line_char.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 6 * maxTemps.length, LinearLayout.LayoutParams.MATCH_PARENT));
                rv_list.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 6 * maxTemps.length, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // Refills both arrays on every bind, so index i in each is day i of futureList.
            for (int i = 0; i < futureList.size(); i++) {
                maxTemps[i] = futureList.get(i).getMax();
                minTemps[i] = futureList.get(i).getMin();
            }

            futureAdapter.notifyDataSetChanged();
            // The chart receives these arrays, then requestLayout makes it measure and draw again
            // with the new values and width.
            line_char.setTempDay(maxTemps);
            line_char.setTempNight(minTemps);
            line_char.requestLayout();
        }
    }

    /**
     * Fourth row: a four-column grid of lifeIndexes plus two auto-turning banners fed from the
     * model's ad1 and ad2 lists.
     */
    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_list)
        RecyclerView rv_list;
        @BindView(R.id.convenientBanner1)
        ConvenientBanner mConvenientBanner1;
        @BindView(R.id.convenientBanner2)
        ConvenientBanner mConvenientBanner2;
        private RecyclerView.Adapter suggestionAdapter;
        /**
         * Each banner is handed one of these lists in the constructor; init refills the same list
         * objects, so click positions index the ads currently shown.
         */
        private List<Banner> adsList1 = new ArrayList<>();
        private List<Banner> adsList2 = new ArrayList<>();

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //生活指数
            rv_list.addItemDecoration(new GridSpaceItemDecoration(activity, SizeUtils.dp2px(1), 4));
            rv_list.setLayoutManager(new GridLayoutManager(activity, 4));

            suggestionAdapter = new WeatherSuggestionAdapter(activity, lifeIndexes);
            rv_list.setAdapter(suggestionAdapter);
            // 设置View宽度
            int screenWidth = ScreenUtils.getScreenWidth();
            // Banners span the full screen width at a 5:2 ratio, e.g. 1080 px wide gives 1080 × 2
            // / 5 = 432 px high.
            int bannerHeight = screenWidth * 2 / 5;
            mConvenientBanner1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, bannerHeight));
            mConvenientBanner1.setPointViewVisible(true);

            // Pages are made by BannerItemViewHolder over adsList1, which is still empty here and
            // is filled later in init.
            mConvenientBanner1.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerItemViewHolder();
                        }
                    },
                    adsList1);
            mConvenientBanner1.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Looks up the tapped ad by position in adsList1, logs an open_banner
                    // analytics event with its title and link, then opens WebviewActivity with the
                    // ad's name as "title" and its link as "jump".
                    Banner banner = adsList1.get(position);
                    HashMap<String, String> map = new HashMap();
                    map.put("title", banner.getTitle());
                    map.put("jump", banner.getLink());
                    map.put("title+jump", banner.getTitle() + "+" + banner.getLink());
                    MobclickAgent.onEvent(activity, "open_banner", map);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", banner.getName());
                    bundle.putString("jump", banner.getLink());
                    ActivityUtils.startActivity(bundle, WebviewActivity.class);
                }
            });
            // 设置View宽度
            mConvenientBanner2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, bannerHeight));
            mConvenientBanner2.setPointViewVisible(true);

            mConvenientBanner2.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerItemViewHolder();
                        }
                    },
                    adsList2);
            mConvenientBanner2.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Same flow as the first banner, but over adsList2 and under the event id
                    // open_banner2.
                    Banner banner = adsList2.get(position);
                    HashMap<String, String> map = new HashMap();
                    map.put("title", banner.getTitle());
                    map.put("jump", banner.getLink());
                    map.put("title+jump", banner.getTitle() + "+" + banner.getLink());
                    MobclickAgent.onEvent(activity, "open_banner2", map);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", banner.getName());
                    bundle.putString("jump", banner.getLink());
                    ActivityUtils.startActivity(bundle, WebviewActivity.class);
                }
            });
        }

        public void init() {
            suggestionAdapter.notifyDataSetChanged();
            // Both banners are hidden and stopped first, so a model with no ads, or with an empty
            // ad list, leaves that banner hidden and not turning.
            mConvenientBanner1.setVisibility(View.GONE);
            mConvenientBanner2.setVisibility(View.GONE);
            mConvenientBanner1.stopTurning();
            mConvenientBanner2.stopTurning();
            // Each banner is shown, refilled and restarted with a 3000 ms turn only when its own
            // ad list is non-empty; getAd1 and getAd2 must be non-null whenever getAds is.
            if (weatherModel != null && weatherModel.getAds() != null) {
                if (weatherModel.getAds().getAd1().size() > 0) {
                    mConvenientBanner1.setVisibility(View.VISIBLE);
                    // clear and addAll keep the list object the banner was given, and
                    // notifyDataSetChanged then makes the banner read the new contents.
                    adsList1.clear();
                    adsList1.addAll(weatherModel.getAds().getAd1());
                    mConvenientBanner1.notifyDataSetChanged();
                    mConvenientBanner1.startTurning(3000);
                }

                if (weatherModel.getAds().getAd2().size() > 0) {
                    mConvenientBanner2.setVisibility(View.VISIBLE);
                    adsList2.clear();
                    adsList2.addAll(weatherModel.getAds().getAd2());
                    mConvenientBanner2.notifyDataSetChanged();
                    mConvenientBanner2.startTurning(3000);
                }
            }
        }
    }

    /**
     * Holds the result of applyAirQuality: a label and a color resource id.
     */
    private static class AirQulityRepresentation {
        private String airQualityType;
        private int airQualityColorId;

        public int getmAirQulityColorId() {
            return airQualityColorId;
        }

        public void setmAirQulityColorId(int airQualityColorId) {
            this.airQualityColorId = airQualityColorId;
        }

        public String getmAirQulityType() {
            return airQualityType;
        }

        public void setmAirQulityType(String airQualityType) {
            this.airQualityType = airQualityType;
        }
    }

    /**
     * Fills rep with a label and color for an AQI string and returns whether it parsed. Any parse
     * failure, a null value included, sets "---" with colorAirOne and returns false. Otherwise the
     * band upper bounds are inclusive: 50 falls in the first band, 51 to 100 in the second, and
     * anything above 300 in the sixth; e.g. "75" gives 空气良 with colorAirTwo, and a negative number
     * lands in the first band.
     */
    private boolean applyAirQuality(String value, AirQulityRepresentation rep) {
        boolean successful = true;
        int number = 0;

        try {
            number = Integer.parseInt(value);
        } catch (Exception e) {
            // Aqi's value is invalid
            successful = false;
            rep.setmAirQulityType("---");
            rep.setmAirQulityColorId(R.color.colorAirOne);
        }

        if (successful) {
            if (number <= 50) {
                rep.setmAirQulityType("空气优");
                rep.setmAirQulityColorId(R.color.colorAirOne);
            } else if (number <= 100) {
                rep.setmAirQulityType("空气良");
                rep.setmAirQulityColorId(R.color.colorAirTwo);
            } else if (number <= 150) {
                rep.setmAirQulityType("轻度污染");
                rep.setmAirQulityColorId(R.color.colorAirThree);
            } else if (number <= 200) {
                rep.setmAirQulityType("中度污染");
                rep.setmAirQulityColorId(R.color.colorAirFour);
            } else if (number <= 300) {
                rep.setmAirQulityType("重度污染");
                rep.setmAirQulityColorId(R.color.colorAirFive);
            } else {
                rep.setmAirQulityType("严重污染");
                rep.setmAirQulityColorId(R.color.colorAirSix);
            }
        }
        return successful;
    }
}
