/*
 * Lets the user edit a shipping address: recipient, phone, street text and a
 * province/city/district picked from a region tree. getIntentData takes the tree from the SPUtils
 * cache or requests it, initViews requests the saved address, and requestSuccess routes each
 * answer by its url. updateArea turns the saved district id into three indexes and fills the lists
 * behind the picker wheels; the wheel dialog and the save button read and write those same indexes
 * and lists. Saving validates the text fields, posts everything, and closes with RESULT_OK once
 * the server answers.
 */
package com.jalvelix.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.SelectAddressAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.address.DistrictModel;
import com.jalvelix.app.model.address.ProvinceModel;
import com.jalvelix.app.view.CommonTitleBar;
import com.jalvelix.app.view.MyWheelView;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.spreada.utils.chinese.ZHConverter;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 修改收货地址
 */

public class ShouhuoActivity extends BaseProtocolActivity implements View.OnClickListener {

    @BindView(R.id.et_shouhuoren)
    EditText mEtShouhuoren;
    @BindView(R.id.et_lianxifangshi)
    EditText mEtLianxifangshi;
    @BindView(R.id.et_shouhuo_location)
    EditText mEtShouhuoLocation;
    @BindView(R.id.ll_area)
    View mLlArea;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    private String mToken;//用户令牌
    private String delivery_name;//收货人
    private String delivery_mobile;//收货人手机号
    private String delivery_addr;//地址
    private String province_id;//省
    private String city_id;//市
    private String district_id;//县
    /**
     * Parsed region tree of provinces holding cities holding districts; null until the cache or
     * the address-list answer is parsed.
     */
    private ArrayList<ProvinceModel> plist;
    private AlertDialog addressDialog;
    /**
     * These three lists back the wheels and are cleared and refilled in place, never reassigned,
     * because the wheel adapters were built with these same list objects.
     */
    private List<DistrictModel> provinceArray = new ArrayList<>();
    private List<DistrictModel> currentCityArray = new ArrayList<>();
    private List<DistrictModel> currentAreaArray = new ArrayList<>();
    // 选取的省份位置
    private int provinceIndex = 0;
    //省、市、区的选择
    private int province = 0, city = 0, district = 0;
    private String area = "";
    private MyWheelView wv1, wv2, wv3;
    private View dialogView;
    private String addressList;

    public ShouhuoActivity() {
        super(R.layout.activity_shouhuo);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // A non-empty cache skips the network: the tree is parsed at once, so the saved-address
        // answer can resolve the area straight away.
        addressList = SPUtils.getInstance().getString("address_list");
        if (StringUtils.isEmpty(addressList)) {
            loadingRequests.add(false);
            showDialog();
            // requestSuccess recognises this answer by comparing against this exact string, so the
            // two must stay identical.
            Api.excutePost("https://www.shop.example//Api/SiSi/getAllAddressList", this, this);
        } else {
            plist = new Gson().fromJson(addressList, new TypeToken<ArrayList<ProvinceModel>>() {
            }.getType());
        }
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("编辑地址");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        // The token has to be read before initData, which sends it with the saved-address request.
        mToken = SPUtils.getInstance().getString("token");
        initData();
    }

    private void initData() {
        loadingRequests.add(false);
        showDialog();
        JSONObject object = new JSONObject();
        object.put("token", mToken);
        Api.excutePost("https://www.shop.example/Api/SiSi/get_delivery_addr", this, object, this);
    }

    @OnClick({R.id.ll_area, R.id.btn_save})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_area:
                //地区选择
                showAddressDialog();
                break;
            case R.id.btn_save:
                // Blank or whitespace-only fields, or a phone failing RegexUtils.isMobileSimple,
                // end with a toast and nothing is sent.
                delivery_name = mEtShouhuoren.getText().toString();
                delivery_mobile = mEtLianxifangshi.getText().toString();
                delivery_addr = mEtShouhuoLocation.getText().toString();
                if (StringUtils.isTrimEmpty(delivery_name) || StringUtils.isTrimEmpty(delivery_mobile) || StringUtils.isTrimEmpty(delivery_addr)) {
                    toast(getResources().getString(R.string.empty_tip));
                    return;
                }
                if (!RegexUtils.isMobileSimple(delivery_mobile)) {
                    toast(getResources().getString(R.string.mobile_tip));
                    return;
                }
                JSONObject object = new JSONObject();
                object.put("token", mToken);
                object.put("delivery_name", delivery_name);
                object.put("delivery_mobile", delivery_mobile);
                object.put("delivery_addr", delivery_addr);

                // Region ids come from the wheel lists at the indexes last confirmed in the dialog
                // or set by updateArea, not from the province_id, city_id and district_id read
                // from the server.
                object.put("province_id", provinceArray.get(province).getId());
                object.put("city_id", currentCityArray.get(city).getId());
                object.put("district_id", currentAreaArray.get(district).getId());
                loadingRequests.add(false);
                showDialog();
                Api.excutePost("https://www.shop.example//Api/SiSi/change_userinfo", this, object, this);
                break;
        }
    }

    @Override
    public void requestSuccess(String url, int code, JSONObject object) {
        if (url.equals("https://www.shop.example//Api/SiSi/change_userinfo")) {
            //编辑地址
            toast(object.getString("descrp"));
            setResult(RESULT_OK);
            finish();
        } else if (url.equals("https://www.shop.example/Api/SiSi/get_delivery_addr")) {
            JSONObject data = object.getJSONObject("data");
            delivery_name = data.getString("delivery_name");
            delivery_mobile = data.getString("delivery_mobile");
            delivery_addr = data.getString("delivery_addr");
            province_id = data.getString("province_id");
            city_id = data.getString("city_id");
            district_id = data.getString("district_id");
            // Without the region tree yet, its answer resolves the area instead.
            if (plist != null) updateArea();
            // Empty values are skipped, so those fields keep whatever they already show.
            if (!StringUtils.isEmpty(delivery_name)) {
                mEtShouhuoren.setText(delivery_name);
            }
            if (!StringUtils.isEmpty(delivery_mobile)) {
                mEtLianxifangshi.setText(delivery_mobile);
            }
            if (!StringUtils.isEmpty(delivery_addr)) {
                mEtShouhuoLocation.setText(delivery_addr);
            }
        } else if ("https://www.shop.example//Api/SiSi/getAllAddressList".equals(url)) {
            // The tree is cached before parsing, so later openings of this screen skip this
            // request.
            addressList = object.getJSONArray("data").toJSONString();
            SPUtils.getInstance().put("address_list", addressList);
            if (StringUtils.isEmpty(addressList)) {
                finish();
            } else {
                plist = new Gson().fromJson(addressList, new TypeToken<ArrayList<ProvinceModel>>() {
                }.getType());
            }
            // If this comes before the saved address, district_id is still null, no district id
            // equals it and the indexes stay as they are (0, 0, 0 at first); the saved-address
            // answer then runs updateArea again.
            updateArea();
        }
    }

    /**
     * Scans every district of every city of every province for district_id; the last match sets
     * the indexes, and without a match they keep their values. Example: a match at province 2,
     * city 1, district 4 fills the wheel lists with all provinces, province 2's cities and city
     * 1's districts.
     */
    private void updateArea() {
        for (int i = 0; i < plist.size(); i++) {
            for (int j = 0; j < plist.get(i).getCity().size(); j++) {
                for (int k = 0; k < plist.get(i).getCity().get(j).getDistrict().size(); k++) {
                    if (plist.get(i).getCity().get(j).getDistrict().get(k).getId().equals(district_id)) {
                        province = i;
                        city = j;
                        district = k;
                    }
                }
            }
        }
        provinceArray.clear();
        currentCityArray.clear();
        currentAreaArray.clear();
        provinceArray.addAll(plist);
        currentCityArray.addAll(plist.get(province).getCity());
        currentAreaArray.addAll(plist.get(province).getCity().get(city).getDistrict());

        // Unlike the dialog's OK handler, names are joined without spaces and not passed through
        // ZHConverter.
        area = plist.get(province).getName() + plist.get(province).getCity().get(city).getName() + plist.get(province).getCity().get(city).getDistrict().get(district).getName();
        mTvArea.setText(area);
    }

    /**
     * The dialog is built once and reused; every opening puts the wheels back on the saved
     * indexes, so an abandoned choice is not shown again.
     */
    private void showAddressDialog() {
        if (addressDialog == null) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.view_wheel, null);
            wv1 = dialogView.findViewById(R.id.wv1);
            wv1.setViewAdapter(new SelectAddressAdapter(this, provinceArray));
            wv1.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                    // A new province refills the city list and loads the districts of its first
                    // city, then rewinds both lower wheels to 0 so they don't point past the new,
                    // possibly shorter lists; provinceIndex records it for the city wheel.
                    if (oldValue != newValue) {
                        provinceIndex = newValue;
                        currentCityArray.clear();
                        currentAreaArray.clear();
                        currentCityArray.addAll(plist.get(provinceIndex).getCity());
                        if (plist.get(provinceIndex).getCity().get(0).getDistrict().size() > 0) {
                            currentAreaArray.addAll(plist.get(provinceIndex).getCity().get(0).getDistrict());
                        }
                        wv2.setCurrentItem(0);
                        wv3.setCurrentItem(0);
                        ((SelectAddressAdapter) wv2.getViewAdapter()).notifyDataChangedEvent();
                        ((SelectAddressAdapter) wv3.getViewAdapter()).notifyDataChangedEvent();
                    }
                }
            });
            wv2 = dialogView.findViewById(R.id.wv2);
            wv2.setViewAdapter(new SelectAddressAdapter(this, currentCityArray));
            wv2.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                    // A city change takes the province from provinceIndex, which only the province
                    // wheel's listener sets, loads that city's districts and rewinds the district
                    // wheel to 0.
                    if (oldValue != newValue) {
                        currentAreaArray.clear();
                        if (plist.get(provinceIndex).getCity().get(0).getDistrict().size() > 0) {
                            currentAreaArray.addAll(plist.get(provinceIndex).getCity().get(newValue).getDistrict());
                        }
                        ((SelectAddressAdapter) wv3.getViewAdapter()).notifyDataChangedEvent();
                        wv3.setCurrentItem(0);
                    }
                }
            });
            wv3 = dialogView.findViewById(R.id.wv3);
            wv3.setViewAdapter(new SelectAddressAdapter(this, currentAreaArray));
            wv1.setCurrentItem(province);
            wv2.setCurrentItem(city);
            wv3.setCurrentItem(district);
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressDialog.cancel();
                }
            });
            dialogView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK commits the wheel positions as the indexes btn_save and later openings
                    // use. Example: wheels at 3, 0, 2 give the names of province 3, its city 0 and
                    // that city's district 2, space-separated, with an empty last part when there
                    // are no districts; ZHConverter then converts the text to simplified Chinese.
                    province = wv1.getCurrentItem();
                    city = wv2.getCurrentItem();
                    district = wv3.getCurrentItem();
                    area = provinceArray.get(province).getName() + " " + currentCityArray.get(city).getName() + " " + (currentAreaArray.size() > 0 ? currentAreaArray.get(district).getName() : "");
                    area = ZHConverter.getInstance(ZHConverter.SIMPLIFIED).convert(area);
                    mTvArea.setText(area);
                    addressDialog.dismiss();
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_FS);
            builder.setView(dialogView);
            // Cancelling puts the wheels, and with them the city and district lists, back on the
            // saved area, which btn_save still uses.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    wv1.setCurrentItem(province);
                    wv2.setCurrentItem(city);
                    wv3.setCurrentItem(district);
                }
            });
            addressDialog = builder.create();
            addressDialog.show();
            // After show(), the window drops its decor padding, sits at the bottom and spans the
            // full width.
            Window window = addressDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        } else {
            wv1.setCurrentItem(province);
            wv2.setCurrentItem(city);
            wv3.setCurrentItem(district);
            addressDialog.show();
        }
    }
}
