/*
 * Copies the server's order JSON into a WeChat PayReq field by field, then hands the request to
 * the WeChat SDK through an IWXAPI made for the order's appid. sendReq's boolean only says whether
 * the request was handed over. A false answer shows a short failure toast, and nothing else is
 * reported back from here.
 */
package com.jalvelix.app.pay.wechat;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays an order with WeChat: the server's order {appid, partnerid, prepayid, package, noncestr,
 * timestamp, sign} goes to WeChat as a PayReq. When WeChat does not take it, the user is told.
 */
public class Wechat {
    private Context mContext;

    public Wechat(Context context) {
        mContext = context;
    }

    public void pay(String json) {
        JSONObject order = JSON.parseObject(json);
        PayReq req = new PayReq();
        // The JSON keys are read as the server sends them, all lower case; fastjson returns null
        // for a missing key, which leaves that PayReq field null.
        req.appId = order.getString("appid");
        req.partnerId = order.getString("partnerid");
        req.prepayId = order.getString("prepayid");
        req.packageValue = order.getString("package");
        req.nonceStr = order.getString("noncestr");
        req.timeStamp = order.getString("timestamp");
        req.sign = order.getString("sign");
        // The API is created and registered under this order's own appid, and both happen before
        // the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, req.appId);
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
