/*
 * Hosts a swipeable set of weather pages, one per city, with a title and a row of page dots. Page
 * 0 is always the located city and the rest come from saved city records. The cities and fragments
 * lists stay index-aligned, so pager position i, dot i and cities.get(i) describe the same city. A
 * tap on the title opens city selection, and its result rebuilds all pages and moves to the chosen
 * one; network callbacks that reach this fragment are passed to whichever page is visible.
 */
package com.jalvelix.douyuba.activity.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelix.douyuba.MyApplication;
import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.activity.city.SelectCityActivity;
import com.jalvelix.douyuba.base.BaseProtocolFragment;
import com.jalvelix.douyuba.db.bean.CityRecordBean;
import com.jalvelix.douyuba.db.dao.CityRecordDao;
import com.jalvelix.douyuba.model.BaseModel;
import com.jalvelix.douyuba.model.CityModel;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class WeatherIndexFragment extends BaseProtocolFragment {
	@BindView(R.id.tv_city_title)
	TextView tvCityTitle;
	@BindView(R.id.lin_xiaodian)
	LinearLayout lin_xiaodian;
	@BindView(R.id.viewpager)
	ViewPager mViewPager;
	private FragmentAdapter pagerAdapter;
	/**
	 * The pager adapter shares this list by reference, so clearing and refilling it here changes
	 * what the pager shows once notifyDataSetChanged runs.
	 */
	protected ArrayList<Fragment> fragments=new ArrayList<Fragment>();
	/**
	 * Index of the dot currently drawn as enabled; onPageSelected and xiaoyuandian both read it.
	 */
	private int currentDotIndex=0;
	private CityRecordDao recordDao;
	private ArrayList<CityModel> cities=new ArrayList<CityModel>();
	/**
	 * The single object behind page 0. It survives every rebuild, so names set on it by the
	 * location listener carry over.
	 */
	private CityModel currentCity=new CityModel();
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is built before initViews so that initViews can fill its list and notify it.
		pagerAdapter=new FragmentAdapter(getChildFragmentManager(), fragments);
		String city = MyApplication.getInstance().city;
		currentCity.setCur(true);
		// When the location is already known, the names are set now; otherwise a placeholder title
		// shows, and the listener fills page 0 once a location arrives.
		if (!StringUtils.isEmpty(city)) {
			currentCity.setCity_name(city);
			currentCity.setTown_name(city);
			tvCityTitle.setText(city);
		}else{
			tvCityTitle.setText("定位中");
			MyApplication.getInstance().addLocationListener(new MyApplication.getLocationListener() {
				@Override
				public void getLocation(String city) {
					tvCityTitle.setText(city);
					// cities.get(0) is currentCity, which page 0's fragment also holds, so that
					// fragment fetches with the new names; the analytics event logs the same name
					// as both city and town.
					cities.get(0).setTown_name(city);
					cities.get(0).setCity_name(city);
					((WeatherFragment) fragments.get(0)).getData();
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("city_name", city);
					map.put("town_name", city);
					map.put("city_name+town_name", city + "+" + city);
					MobclickAgent.onEvent(activity, "show_weather", map);
				}
			});
		}
		
		((View) tvCityTitle.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Started from the host activity with request code 0; the chosen city comes back
				// through onActivityResult under that code.
				activity.startActivityForResult(new Intent(activity, SelectCityActivity.class), 0);
			}
		});
		initViews();
	}
	
	public void initViews() {
		// Rebuilds everything on each call: both lists are cleared, page 0 gets currentCity, then
		// one page follows per saved record in query order. For example, two records give three
		// pages and three dots.
		recordDao=new CityRecordDao(activity);
		cities.clear();
		fragments.clear();
		cities.add(currentCity);
		WeatherFragment locatedCityFragment=new WeatherFragment();
		locatedCityFragment.setmCity(currentCity);
		fragments.add(locatedCityFragment);
		
		for (CityRecordBean bean : recordDao.queryAllRecord()) {
			cities.add(CityModel.create(bean));
			WeatherFragment recordFragment=new WeatherFragment();
			// This is the model just added, so the fragment and its cities entry share one object.
			recordFragment.setmCity(cities.get(cities.size()-1));
			fragments.add(recordFragment);
		}
		pagerAdapter.notifyDataSetChanged();
		setupViewPager();
		xiaoyuandian();
	}
	
	@Override
	public int getLayoutResource() {
		return R.layout.fragment_weather;
	}
	
	@Override
	public void onSucess(String url, BaseModel baseModel) {
		// Nothing is passed on when there are no pages; otherwise the call goes to the fragment at
		// the pager's current item.
		if (pagerAdapter.getCount() > 0) {
			((WeatherFragment) pagerAdapter.getItem(mViewPager.getCurrentItem())).onSucess(url, baseModel);
		}
	}
	
	@Override
	public void onFinish() {
		if (pagerAdapter.getCount() > 0) {
			((WeatherFragment) pagerAdapter.getItem(mViewPager.getCurrentItem())).onFinish();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				CityModel cityModel= (CityModel) data.getSerializableExtra("data");
				// Pages are rebuilt before the search, which puts the pager, its dots and its title
				// back on page 0. The pager moves to the page whose town id matches; if several
				// match, the last one wins, and if none match, it stays on page 0.
				currentDotIndex=0;
				initViews();
				// When the located city has a town name, the title shows it; a later
				// setCurrentItem to another page replaces it through onPageSelected.
				if (!StringUtils.isEmpty(cities.get(0).getTown_name())) tvCityTitle.setText(cities.get(0).getTown_name());
				for (int i = 0; i < cities.size(); i++) {
					if (StringUtils.equals(cityModel.getTown_id(), cities.get(i).getTown_id())) {
						mViewPager.setCurrentItem(i);
					}
				}
				break;

			default:
				break;
			}
		}
	}
	private void setupViewPager() {
		mViewPager.setAdapter(pagerAdapter);
		// initViews runs again after each city pick; one listener is enough.
		mViewPager.clearOnPageChangeListeners();
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The modulo keeps the index in range: with three pages, positions 0 to 2 map to
				// themselves. The new dot is enabled first, and the old one is disabled only if it
				// is a different dot.
				int page=position%fragments.size();
				lin_xiaodian.getChildAt(page).setEnabled(true);
				if (currentDotIndex!=page) {
					lin_xiaodian.getChildAt(currentDotIndex).setEnabled(false);
					currentDotIndex=page;
				}
				tvCityTitle.setText(cities.get(page).getTown_name());
				// A page whose city has no town id sends no analytics event.
				if (cities.get(page)!=null && cities.get(page).getTown_id()!=null) {
					HashMap<String, String> map=new HashMap<String, String>();
					map.put("city_name", cities.get(position).getCity_name());
					map.put("town_name", cities.get(position).getTown_name());
					map.put("city_name+town_name", cities.get(position).getCity_name()+"+"+cities.get(position).getTown_name());
					MobclickAgent.onEvent(activity, "show_weather", map);
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Three pages on each side of the current one stay created, so with seven or fewer pages
		// every page stays alive while swiping.
		mViewPager.setOffscreenPageLimit(3);
	}
	
	
	public void xiaoyuandian() {
		// Old dots are removed first, so the dot count always equals fragments.size(); the 15 px
		// right margin spaces the dots apart.
		lin_xiaodian.removeAllViews();
		for (int i = 0; i < fragments.size(); i++) {
			ImageView imageView=new ImageView(activity);
			imageView.setBackgroundResource(R.drawable.sl_back_color);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin=15;
			imageView.setLayoutParams(params);
			if (i == currentDotIndex) {
				imageView.setEnabled(true);
			}else{
				imageView.setEnabled(false);
			}
			lin_xiaodian.addView(imageView);
		}
	};
}
