/*
 * Reads server-supplied configuration from the default SPUtils store, returning raw text for
 * open_live and parsed fastjson objects for the JSON entries.
 */
package com.jalvelix.app.common;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * 服务端下发的配置，保存在 SP 中：open_live（"1" 为直播模式），app_e（JSON，含 record），
 * shengwang（JSON，含 shengwang_app_id）。未保存时返回 null。
 */
public class Utile {

    public static String getOpenLive(Context context) {
        return SPUtils.getInstance().getString("open_live", null);
    }

    public static JSONObject getAppE(Context context) {
        return json("app_e");
    }

    public static JSONObject getShengWangId(Context context) {
        return json("shengwang");
    }

    private static JSONObject json(String key) {
        String value = SPUtils.getInstance().getString(key, null);
        // Both a missing key and an empty string give null; any other text must be a JSON object,
        // or the parse exception reaches the caller.
        return StringUtils.isEmpty(value) ? null : JSON.parseObject(value);
    }
}
