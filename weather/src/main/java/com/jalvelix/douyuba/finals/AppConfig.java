/*
 * Holds app-wide constants: the channel, version and client type sent with API requests, the API
 * and web page base addresses chosen by IS_DEBUG, and storage paths under external storage named
 * after the app.
 */
package com.jalvelix.douyuba.finals;

import android.os.Environment;

import com.jalvelix.douyuba.MyApplication;
import com.jalvelix.douyuba.R;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

import java.io.File;

public class AppConfig {

    public static final boolean IS_DEBUG = false;

    public static final String CHANNEL = "www-one";  //渠道号
    public static final String APP_VERSION = "1.0.0";  //版本号
    public static final String CLIENT_TYPE = "1";  //客户端：1、Android
    /**
     * Builds a JSON object string on every call from the app version name and the Android ID; the
     * app version goes in the "system" field.
     */
    public static String getClientDevice(){
        return "{\"deviceName\":\"android\",\"system\":\""+ AppUtils.getAppVersionName()+"\",\"deviceId\":\""+ DeviceUtils.getAndroidID()+"\"}";
    }


    public static final String BASE_URL = IS_DEBUG ? "https://mp.service.example/" : "https://mp.service.example/";  //api接口地址
    public static final String BASE_URL_BACKUP = IS_DEBUG ? "https://mp.service.example/" : "https://mp.service.example/";  //api接口地址 - 备用接口
    public static final String BASE_URL_H5 = IS_DEBUG ? "https://mp.service.example/" : "https://mp.service.example/";
    public static final String TAOBAOKE_URL = IS_DEBUG ? "https://activity.service.example/daogou/taobaoke.html" : "https://activity.service.example/daogou/taobaoke.html";

    /**
     * This is evaluated when the class is first loaded, so MyApplication.getInstance() must
     * already return a live instance by then.
     */
    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.app_name);
    public static final String CACHE_DIR = STORAGE_DIR + File.separator + "cache";


}
