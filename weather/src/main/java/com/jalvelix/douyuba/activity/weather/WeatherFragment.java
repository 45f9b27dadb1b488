/*
 * Shows one city's weather in a pull-to-refresh list. Once the view exists, a vertical list gets
 * an adapter built for the assigned city, and an automatic refresh starts. Each refresh goes
 * through getData, whether it was pulled, timed or caused by a city change; getData posts the city
 * and town names and schedules itself again an hour later. The reply lands in onSucess, which
 * saves the returned city id and hands the model to the adapter, and onFinish stops the refresh
 * spinner. The city must be set before the view is created, because the adapter is built with it.
 */
package com.jalvelix.douyuba.activity.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.adapter.WeatherAdapter;
import com.jalvelix.douyuba.base.BaseProtocolFragment;
import com.jalvelix.douyuba.model.BaseModel;
import com.jalvelix.douyuba.model.CityModel;
import com.jalvelix.douyuba.model.WeatherModel;
import com.jalvelix.douyuba.net.ApiManager;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class WeatherFragment extends BaseProtocolFragment {

	private WeatherAdapter weatherAdapter;
	private CityModel city;
	/**
	 * Hours between automatic fetches. It is static, so a change applies to every instance at its
	 * next reschedule; with 1, the delay is 1 × 3600 × 1000 = 3,600,000 ms.
	 */
	public static int refreshIntervalHours = 1;
	
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	
	public CityModel getmCity() {
		return city;
	}
	public void setmCity(CityModel city) {
		this.city = city;
	}
	
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		// The adapter starts with no weather data, which onSucess fills in later; the city is
		// passed here, so setmCity has to come before onViewCreated for the adapter to get it.
		weatherAdapter=new WeatherAdapter(activity,city,null,mRecyclerView);
		initViews();
	}


	public void initViews() {
		mRecyclerView.setAdapter(weatherAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // The index is computed at call time, and initViews is public, so each call removes one
        // more child view from the refresh layout.
        mRefreshLayout.removeViewAt(mRefreshLayout.getChildCount()-1);
		// autoRefresh fires the listener set above, so the first load also goes through getData.
		mRefreshLayout.autoRefresh();
	}

	@Override
	public int getLayoutResource() {
		return R.layout.custom_refresh_layout;
	}
	
	public void getData() {
		// A fetch runs only when the city and both names are present; otherwise onFinish is called
		// at once, so the spinner does not stay up for an unset or half-filled city. The names are
		// also stored in shared preferences as the last requested location.
		if (city!=null&&!StringUtils.isEmpty(city.getCity_name())&&!StringUtils.isEmpty(city.getTown_name())) {
			HashMap<String, Object> hashMap=new HashMap<String, Object>();
			hashMap.put("city_name", city.getCity_name());
			hashMap.put("town_name", city.getTown_name());
			SPUtils.getInstance().put("city_name", city.getCity_name());
			SPUtils.getInstance().put("town_name", city.getTown_name());
			ApiManager.getInstance().post(WeatherModel.class,"https://weather.example/index.php?m=Api&c=WeatherApp&a=getLocationInfo", hashMap, this);
			// schedule the next automatic refresh
			refreshHandler.removeCallbacks(refreshRunnable);
			refreshHandler.postDelayed(refreshRunnable, refreshIntervalHours * 3600 * 1000);
		}else {
			onFinish();
		}
	}

	@Override
	public void onSucess(String url, BaseModel baseModel) {
		// Only the weather endpoint's reply is handled; any other URL that reaches this fragment
		// is ignored.
		if ("https://weather.example/index.php?m=Api&c=WeatherApp&a=getLocationInfo".equals(url)) {
			WeatherModel weatherModel= (WeatherModel) baseModel.getData();
			// The returned id is always saved as id, so the page that loaded last overwrites it;
			// it is also saved as cur_id when this page shows the located city.
			SPUtils.getInstance().put("id", weatherModel.getCity_id());
			if (city.isCur()) {
				SPUtils.getInstance().put("cur_id", weatherModel.getCity_id());
			}
			weatherAdapter.setWeatherModel(weatherModel);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Each finish call runs only when that feature is enabled on the layout.
		if (mRefreshLayout.isEnableRefresh()) {
			mRefreshLayout.finishRefresh();
		}
		if (mRefreshLayout.isEnableLoadMore()) {
			mRefreshLayout.finishLoadMore();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				// Request code 0 carries a picked CityModel under the data extra. Its town id and
				// names are copied into the existing city object instead of replacing it, so every
				// holder of that object sees the change, and then the weather is fetched again.
				CityModel cityModel= (CityModel) data.getSerializableExtra("data");
				city.setTown_id(cityModel.getTown_id());
				city.setCity_name(cityModel.getCity_name());
				city.setTown_name(cityModel.getTown_name());
				getData();
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * This handler is bound to the looper of the thread that first initialises the class, and
	 * delayed refreshes run there.
	 */
	private static Handler refreshHandler=new Handler();
	private Runnable refreshRunnable =new Runnable() {
		@Override
		public void run() {
			getData();
		}
	};
	
	@Override
	public void onDestroy() {
		// The pending refresh is dropped so the static handler does not call getData on a
		// destroyed fragment.
		refreshHandler.removeCallbacks(refreshRunnable);
		super.onDestroy();
	}
	// Maps a weather code to its background drawable.
	private int weatherBackground(int code) {
		// Codes 0 to 3, negative codes and codes above 31 keep bg_weather_0. Some drawables cover
		// several codes: 10, 14 and 15 all map to bg_weather_3.
		int resId=R.drawable.bg_weather_0;
		switch (code) {
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				resId=R.drawable.bg_weather_1;
				break;
			case 10:
				resId=R.drawable.bg_weather_3;
				break;
			case 11:
			case 12:
				resId=R.drawable.bg_weather_5;
				break;
			case 13:
				resId=R.drawable.bg_weather_2;
				break;
			case 14:
			case 15:
				resId=R.drawable.bg_weather_3;
				break;
			case 16:
			case 17:
			case 18:
			case 19:
				resId=R.drawable.bg_weather_4;
				break;
			case 20:
				resId=R.drawable.bg_weather_8;
				break;
			case 21:
			case 22:
			case 23:
				resId=R.drawable.bg_weather_6;
				break;
			case 24:
			case 25:
				resId=R.drawable.bg_weather_7;
				break;
			case 26:
			case 27:
			case 28:
			case 29:
				resId=R.drawable.bg_weather_11;
				break;
			case 30:
				resId=R.drawable.bg_weather_10;
				break;
			case 31:
				resId=R.drawable.bg_weather_9;
				break;

			default:
				break;
		}
		return resId;
	}
	
}
