/*
 * Lets the user pick a city from two lists: the saved cities in mRvSearchRecord, backed by
 * cityList, and search results in mRecyclerView, backed by searchResults. initViews builds
 * cityList from the located city plus records stored through CityRecordDao, then posts their ids
 * to the server. onSucess then replaces cityList with the server's answer. Enter in the search box
 * posts the keyword, and the response fills searchResults; onSucess tells the two responses apart
 * by URL. Picking from either list hands the CityModel back as the "data" extra with RESULT_OK,
 * stores newly picked cities and logs analytics events.
 */
package com.jalvelix.douyuba.activity.city;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.douyuba.MyApplication;
import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.adapter.CityAdapter;
import com.jalvelix.douyuba.adapter.CityRecordAdapter;
import com.jalvelix.douyuba.base.BaseProtocolActivity;
import com.jalvelix.douyuba.db.bean.CityRecordBean;
import com.jalvelix.douyuba.db.dao.CityRecordDao;
import com.jalvelix.douyuba.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.douyuba.model.BaseModel;
import com.jalvelix.douyuba.model.CityModel;
import com.jalvelix.douyuba.net.ApiManager;
import com.jalvelix.douyuba.view.CommonTitleBar;
import com.jalvelix.douyuba.view.LeftSpaceItemDecoration;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectCityActivity extends BaseProtocolActivity implements View.OnClickListener, CityRecordAdapter.IonSlidingViewClickListener, OnRecyclerViewItemClickListener {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * Read and flipped by initViews, the Enter handlers and the cancel button to decide which of
     * the two lists to show next.
     */
    private boolean flag = false;
    /**
     * Backs cityAdapter and is refilled in place by each search response, so the adapter keeps the
     * same list instance.
     */
    private ArrayList<CityModel> searchResults = new ArrayList<>();
    /**
     * Backs recordAdapter, and the record click and delete callbacks index into it by position. It
     * holds the located city at index 0 when known, then the stored records, until the server
     * response replaces it.
     */
    private ArrayList<CityModel> cityList = new ArrayList<>();
    private CityAdapter cityAdapter;
    private String searchKeyword = "";
    private CityRecordAdapter recordAdapter;
    /**
     * Preference "id"; the cityList entry whose id matches it becomes recordAdapter's selected
     * row.
     */
    private String savedCityId;
    /**
     * Preference "cur_id"; it is sent first in the id list when cityList starts with the located
     * city.
     */
    private String curCityId;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_search_record)
    RecyclerView mRvSearchRecord;
    private CityRecordDao recordDao;
    /**
     * Built from the located city name alone; server results are marked current by comparing town
     * names with it.
     */
    private CityModel locationCity;
    /**
     * Kept so onDestroy can unregister it; it stays null when the city was already known in
     * initViews.
     */
    private MyApplication.getLocationListener locationListener;

    public SelectCityActivity() {
        super(R.layout.act_select_city);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Both ids come from shared preferences, not from the launching intent.
        savedCityId = SPUtils.getInstance().getString("id");
        curCityId = SPUtils.getInstance().getString("cur_id");
    }

    @Override
    public void initViews() {
        titleBar = new CommonTitleBar(this);
        titleBar.setTitle(R.string.app_name);
        titleBar.showLeftIcon();
        // searchKeyword starts empty, so on a fresh screen flag is false here and the saved-city
        // list is shown.
        if (StringUtils.isEmpty(searchKeyword)) {
            flag = false;
        } else {
            flag = true;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvSearchRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cityAdapter = new CityAdapter(this, searchResults);
        cityAdapter.setListener(this);
        mRecyclerView.setAdapter(cityAdapter);

        recordAdapter = new CityRecordAdapter(this, cityList);
        mRvSearchRecord.setAdapter(recordAdapter);
        mRvSearchRecord.addItemDecoration(new LeftSpaceItemDecoration(this, SizeUtils.dp2px(1)));
        recordAdapter.setOnSlidListener(this);
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean processedEvent = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // Only the key-down of Enter is consumed; the key-up and all other keys
                        // are left to the view's normal handling.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (!flag) {
                                flag = true;
                                mRvSearchRecord.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                flag = false;
                                mRvSearchRecord.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            processedEvent = true;
                        }
                        break;
                    default:
                        break;
                }
                return processedEvent;
            }
        });
        recordDao = new CityRecordDao(this);
        // Cleared before rebuilding so the located city and the stored records are added exactly
        // once per initViews call.
        cityList.clear();
        String city = MyApplication.getInstance().city;
        if (!StringUtils.isEmpty(city)) {
            locationCity = new CityModel();
            locationCity.setCity_name(city);
            locationCity.setTown_name(city);
            locationCity.setCur(true);
            // Putting the located city first means the record loop below counts it when computing
            // selectedIndex.
            cityList.add(0, locationCity);
        } else {
            // The location is not known yet, so the city is inserted at index 0 when it arrives.
            // MyApplication drops its listeners after delivering, so this runs only once.
            MyApplication.getInstance().addLocationListener(locationListener = new MyApplication.getLocationListener() {
                @Override
                public void getLocation(String city) {
                    locationCity = new CityModel();
                    locationCity.setCity_name(city);
                    locationCity.setTown_name(city);
                    locationCity.setCur(true);
                    cityList.add(0, locationCity);
                }
            });
        }
        ArrayList<CityRecordBean> cityRecordBeans = recordDao.queryAllRecord();
        for (CityRecordBean cityRecordBean : cityRecordBeans) {
            if (cityRecordBean.get_id().equals(savedCityId)) {
                // Set before the add, so size() equals the index the matching record is about to
                // take. For example, with the located city at 0 and the second stored record
                // matching, selectedIndex becomes 2.
                recordAdapter.selectedIndex = cityList.size();
            }
            cityList.add(CityModel.create(cityRecordBean));
        }
        recordAdapter.notifyDataSetChanged();
        mRvSearchRecord.setVisibility(flag ? View.GONE : View.VISIBLE);
        // The request needs at least one entry.
        if (cityList.size() > 0) {
            // The answer arrives in onSucess, which replaces cityList with the server's version of
            // these cities.
            loadMyCityList();
        }
    }

    @Override
    protected void onDestroy() {
        // A location still awaited no longer needs this screen.
        MyApplication.getInstance().removeLocationListener(locationListener);
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any Enter event, down or up, is handled here and returns true without calling super, so
        // it never reaches the focused view; all other keys go through the normal dispatch.
        String etKeyword = mEtSearch.getText().toString();
        boolean result = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            result = true;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                // Hides the soft keyboard before showing results or the empty-input message.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            // A non-empty keyword switches to the result list and starts a search; an empty one
            // shows the saved cities and asks for input.
            if (!TextUtils.isEmpty(etKeyword)) {
                flag = false;
                mRvSearchRecord.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                searchKeyword = etKeyword;
                getData();
            } else {
                flag = true;
                mRvSearchRecord.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                ToastUtils.showShort(getText(R.string.please_input_search_info));
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @OnClick({R.id.iv_delete, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Delete only clears the text and leaves the visible list unchanged; cancel also
                // switches between the two lists.
                searchKeyword = "";
                mEtSearch.setText(searchKeyword);
                break;
            case R.id.tv_cancel:
                searchKeyword = "";
                mEtSearch.setText(searchKeyword);
                if (!flag) {
                    flag = true;
                    mRvSearchRecord.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    flag = false;
                    mRvSearchRecord.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Posts the current searchKeyword as "name"; onSucess recognises the reply by this exact URL
     * string.
     */
    public void getData() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("name", searchKeyword);
        ApiManager.getInstance().postList(CityModel.class, "https://mp.service.example/index.php?m=Api&c=Weather&a=searchCity", paramsMap, this);
    }

    /**
     * Needs a non-empty cityList because it reads index 0, which initViews checks before calling.
     * For example, with the located city first, cur_id "5" and records with town ids 12 and 34,
     * the buffer builds "5,12,34," and the trailing comma is trimmed to "5,12,34".
     */
    private void loadMyCityList() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        StringBuffer stringBuffer = new StringBuffer();
        if (cityList.get(0).isCur() && !StringUtils.isEmpty(curCityId)) {
            stringBuffer.append(curCityId + ",");
        }
        for (CityModel cityModel : cityList) {
            // The located city, made from its name alone, has no town id to send.
            if (cityModel.getTown_id() != null) {
                stringBuffer.append(cityModel.getTown_id() + ",");
            }
        }
        // Guards the trim so that nothing is deleted when no id was appended.
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        paramsMap.put("city_id_str", stringBuffer.toString());
        ApiManager.getInstance().postList(CityModel.class, "https://mp.service.example/index.php?m=Api&c=WeatherApp&a=getMyCityList", paramsMap, this);
    }

    @Override
    public void onSucess(String url, BaseModel baseModel) {
        super.onSucess(url, baseModel);
        if ("https://mp.service.example/index.php?m=Api&c=Weather&a=searchCity".equals(url)) {
            searchResults.clear();
            // The unchecked cast relies on postList having parsed the reply into a list of
            // CityModel.
            searchResults.addAll((ArrayList<CityModel>) baseModel.getData());
            cityAdapter.notifyDataSetChanged();
        } else if ("https://mp.service.example/index.php?m=Api&c=WeatherApp&a=getMyCityList".equals(url)) {
            // The locally built located-city entry is dropped here; server entries with the same
            // town name are marked current instead.
            cityList.clear();
            cityList.addAll((ArrayList<CityModel>) baseModel.getData());
            for (CityModel cityModel : cityList) {
                if (locationCity != null && locationCity.getTown_name().equals(cityModel.getTown_name())) {
                    cityModel.setCur(true);
                }
            }
            for (int i = 0; i < cityList.size(); i++) {
                CityModel cityModel = cityList.get(i);
                // Concatenating with "" turns the id into a string for comparison with the stored
                // preference. The last match wins, and if nothing matches, selectedIndex keeps its
                // earlier value.
                if ((cityModel.getId() + "").equals(savedCityId)) {
                    recordAdapter.selectedIndex = i;
                }
                if (locationCity != null && locationCity.getTown_name().equals(cityList.get(i).getTown_name())) {
                    cityList.get(i).setCur(true);
                }
            }
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("city_name", cityList.get(position).getCity_name());
        map.put("town_name", cityList.get(position).getTown_name());
        map.put("city_name+town_name", cityList.get(position).getCity_name() + "+" + cityList.get(position).getTown_name());
        if (cityList.get(position).getTown_id() != null) {
            if (recordDao.queryRecord(cityList.get(position).getTown_id()).size() == 0) {
                CityRecordBean selectedRecord = new CityRecordBean();
                selectedRecord.set_id(cityList.get(position).getTown_id());
                selectedRecord.setCity_name(cityList.get(position).getCity_name());
                selectedRecord.setTown_name(cityList.get(position).getTown_name());
                recordDao.insert(selectedRecord);
                MobclickAgent.onEvent(this, "city_add", map);
            }
        }
        MobclickAgent.onEvent(this, "city_select", map);
        Intent intent = new Intent();
        // The caller receives the whole CityModel under "data", so CityModel must be serialisable
        // as an intent extra.
        intent.putExtra("data", cityList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("city_name", cityList.get(position).getCity_name());
        map.put("town_name", cityList.get(position).getTown_name());
        map.put("city_name+town_name", cityList.get(position).getCity_name() + "+" + cityList.get(position).getTown_name());
        MobclickAgent.onEvent(this, "city_delete", map);
        if (cityList.get(position).getTown_id() != null) {
            recordDao.deleteById(cityList.get(position).getTown_id());
        }
        cityList.remove(position);
        recordAdapter.notifyDataSetChanged();
        if (recordAdapter.selectedIndex == position && cityList.size() > 0) {
            recordAdapter.selectedIndex = 0;
            Intent intent = new Intent();
            intent.putExtra("data", cityList.get(0));
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void onRecyclerViewItemClick(View view, int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("city_name", searchResults.get(position).getCity_name());
        map.put("town_name", searchResults.get(position).getTown_name());
        map.put("city_name+town_name", searchResults.get(position).getCity_name() + "+" + searchResults.get(position).getTown_name());
        CityRecordDao recordDao = new CityRecordDao(this);
        if (recordDao.queryRecord(searchResults.get(position).getTown_id()).size() == 0) {
            CityRecordBean selectedRecord = new CityRecordBean();
            selectedRecord.set_id(searchResults.get(position).getTown_id());
            selectedRecord.setCity_name(searchResults.get(position).getCity_name());
            selectedRecord.setTown_name(searchResults.get(position).getTown_name());
            recordDao.insert(selectedRecord);
            MobclickAgent.onEvent(this, "city_add", map);
        }
        MobclickAgent.onEvent(this, "city_select", map);
        Intent intent = new Intent();
        intent.putExtra("data", searchResults.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
