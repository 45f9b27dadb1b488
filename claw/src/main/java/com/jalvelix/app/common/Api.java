/*
 * Sends every request as an asynchronous form POST through one shared OkHttpClient and hands the
 * outcome to the listener on the main thread. excutePost builds the form, optionally redirects the
 * target to the claw.server address, adds the token header and enqueues the call. A bad URL, a
 * network failure and a parsed answer all go through deliver. deliver chooses requestSuccess or
 * requestFailure by the JSON code and then always calls requestFinished. Every call therefore
 * reaches the listener twice: once with the outcome and once with requestFinished.
 */
package com.jalvelix.app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.BuildConfig;
import com.jalvelix.app.intf.OnRequestDataListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：表单 POST，异步发送，应答在主线程回调。
 * 应答为 JSON：code 200 为成功（requestSuccess 收到整个应答），其他 code 为失败
 * （requestFailure 收到 code 与 descrp，504 表示登录已过期）；每次请求之后都调用 requestFinished。
 * 回调里的 url 就是调用者传入的字符串。已登录时 SP 里的 token 随请求头 "token" 一起发送。
 * 设置：System property claw.server（如 http://127.0.0.1:1234）存在时，请求发往该地址，
 * 路径与参数不变，原主机名放在请求头 X-Original-Host；未设置时按原地址发送。
 */
public class Api {
    public static final int SUCCESS = 200;

    /** 渠道 */
    public static final String CHANNEL = BuildConfig.FLAVOR;
    /** 用户协议 */
    public static final String URL_USER_AGREEMENT = "https://www.app.example/portal/page/agreement";
    /** 帮助页，调用者会接着拼 "&token=..." */
    public static final String HELP_URL = "https://www.app.example/portal/page/help?app=" + CHANNEL;

    /**
     * One client is shared by all calls, so its connection pool and threads are shared too.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Callbacks are posted to the main looper, so listeners may update views directly.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void excutePost(String url, Context context, OnRequestDataListener listener) {
        // With no parameters the form body is empty, but the request is still a POST and still
        // carries the token header.
        excutePost(url, context, new HashMap<String, Object>(), listener);
    }

    public static void excutePost(final String url, Context context, Map<String, ?> params, final OnRequestDataListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            // Null values are skipped rather than sent as "null"; other values go through
            // String.valueOf, so Integer 3 becomes "3".
            if (e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        HttpUrl target = HttpUrl.parse(url);
        if (target == null) {
            // An unparsable URL fails at once with code -1 and makes no network call; the failure
            // still arrives on the main thread and is still followed by requestFinished.
            deliver(url, listener, null, "请求地址错误");
            return;
        }
        Request.Builder request = new Request.Builder();
        HttpUrl server = HttpUrl.parse(System.getProperty("claw.server", ""));
        if (server != null) {
            // Set before the URL is rewritten, so the header records the host the caller asked
            // for.
            request.header("X-Original-Host", target.host());
            // 路径里连着的斜杠并成一个（"//Api/..."），本机的 HTTP 服务不收以 "//" 开头的路径
            target = target.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port())
                    .encodedPath(target.encodedPath().replaceAll("/+", "/")).build();
        }
        String token = SPUtils.getInstance().getString("token", "");
        // No token header is sent when no token is stored.
        if (!token.isEmpty()) request.header("token", token);
        client.newCall(request.url(target).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(url, listener, null, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json = null;
                try {
                    json = JSON.parseObject(response.body().string());
                } catch (Exception e) {
                    // When the body does not parse, json stays null; the response is closed in
                    // finally either way.
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                // A null json becomes a failure that carries the HTTP status, for example
                // "数据错误(500)". Otherwise the HTTP status is not checked, so a 500 answer with
                // valid JSON is judged by its code field.
                deliver(url, listener, json, json == null ? "数据错误(" + response.code() + ")" : null);
            }
        });
    }

    private static void deliver(final String url, final OnRequestDataListener listener, final JSONObject json, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (json == null) {
                    // Failures with no answer, whether from the network, parsing or a bad URL, use
                    // code -1.
                    listener.requestFailure(url, -1, error);
                } else if (json.getIntValue("code") == SUCCESS) {
                    listener.requestSuccess(url, SUCCESS, json);
                } else {
                    String msg = json.getString("descrp");
                    // A missing descrp falls back to "请求失败", so the message passed to the listener
                    // is never null.
                    listener.requestFailure(url, json.getIntValue("code"), msg == null ? "请求失败" : msg);
                }
                // Runs after either branch, so counting in requestFinished sees every call exactly
                // once.
                listener.requestFinished(url);
            }
        });
    }
}
