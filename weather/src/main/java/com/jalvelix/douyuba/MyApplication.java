/*
 * Sets up process-wide services when the app starts: utility and analytics libraries, the app's
 * storage and cache folders, the X5 web core, and a Baidu location client. Location fixes arrive
 * at MyLocationListener, which stores the address parts in public fields. Once a fix carries a
 * city, it trims the city name, passes it to every registered getLocationListener, drops all
 * listeners and stops the client. Callers that want the city must register through
 * addLocationListener before that first city arrives. instance and mContext are set in onCreate,
 * so getInstance and getContext return null before it runs.
 */
package com.jalvelix.douyuba;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.jalvelix.douyuba.finals.AppConfig;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.ArrayList;

public class MyApplication extends Application {
	private static MyApplication instance;
	public static Context mContext;
	
	/**
	 * Listeners waiting for one city result; the list is cleared after the first non-empty city is
	 * delivered.
	 */
	private ArrayList<getLocationListener> locationListeners = new ArrayList<getLocationListener>();
    public LocationClient locationClient = null;
    public BDAbstractLocationListener locationListener = new MyLocationListener();
    
    /**
     * These address fields are overwritten on each fix, including fixes that carry no city.
     */
    public String addrStr;    //获取详细地址信息
    public String country;    //获取国家
    public String province;    //获取省份
    public String city;    //获取城市
    public String district;    //获取区县
    public String street;    //获取街道信息

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = getApplicationContext();
        instance = this;

        Utils.init(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,"");
        this.initFileDir();
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(),  cb);

        //定位
        locationClient = new LocationClient(this.getApplicationContext());
        // The listener is registered before startLocation so that it receives the first fix.
        locationClient.registerLocationListener(locationListener);    //注册监听函数
        this.startLocation();
    }

    /**
     * @return the context
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * @return the instance
     */
    public static MyApplication getInstance() {
        return instance;
    }
    
    public void initFileDir(){
    	//主目录
    	File f = new File(AppConfig.STORAGE_DIR);
        if(!f.exists()){
        	// mkdir creates only the last path element and its result is ignored, so a missing
        	// parent leaves the folder absent.
        	f.mkdir();
        }
        
        //cache目录
        f = new File(AppConfig.CACHE_DIR);
        if(!f.exists()){
            f.mkdir();
        }
    }
    
    private void startLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);    //设置定位模式为高精度
        // Asks for a fix every 1000 ms; the client keeps reporting until the listener stops it
        // after a city is found.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);    //需要地址信息
        option.setOpenGps(true);    //使用gps
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    public void addLocationListener(getLocationListener listener){
        locationListeners.add(listener);
    }

    public void removeLocationListener(getLocationListener listener){
        locationListeners.remove(listener);
    }

    public interface getLocationListener{
        public void getLocation(String city);
    }



    /**
     * 实现定位回调
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location){
            addrStr = location.getAddrStr();
            country = location.getCountry();
            province = location.getProvince();
            city = location.getCity();
            district = location.getDistrict();
            street = location.getStreet();
            LogUtils.e(location.getLocType(),location.getLocTypeDescription(),addrStr,country,province,city,district,street);

            // Fixes with no city keep the listeners registered and the client running.
            if (! StringUtils.isEmpty(city)){
                // Removes every occurrence of 市 and 区, not just a suffix; for example "北京市"
                // becomes "北京".
                city = city.replace("市","");
                city = city.replace("区","");
                if (locationListeners.size()>0){
                    for (getLocationListener listener: locationListeners){
                        listener.getLocation(city);
                    }
                }
                // Each listener gets at most one city, because the list is emptied and the client
                // stopped here.
                locationListeners.clear();
                locationClient.stop();
            }


        }
    }
}
