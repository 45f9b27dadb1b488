/*
 * Sends GET and form POST requests through one lazily built Retrofit service and turns each JSON
 * reply into a BaseModel for an IBaseHttpCallBack. Every public get, getList, post and postList
 * overload calls requestGet or requestPost. These attach the common client fields as headers, log
 * the caller's params and pass the response stream to subscribeRequest. subscribeRequest reads and
 * parses the body on a new thread, then moves to the main thread to report the result. parseData
 * uses the data or list class to pick the generic type, so the payload is deserialized into the
 * right bean.
 */
package com.jalvelix.douyuba.net;

import com.jalvelix.douyuba.finals.AppConfig;
import com.jalvelix.douyuba.intf.IBaseHttpCallBack;
import com.jalvelix.douyuba.model.BaseModel;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.umeng.commonsdk.utils.UMUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    /**
     * A single Gson instance, shared by all parseData calls.
     */
    private Gson gson = new Gson();
    private static ApiManager instance;
    private ApiService apiService;

    /**
     * The method is synchronized, so threads that arrive first at the same time still share one
     * instance.
     */
    public static synchronized ApiManager getInstance(){
        if(instance==null) instance = new ApiManager();
        return instance;
    }

    private ApiManager(){

    }

    /**
     * The service is built on the first call and kept in apiService; later calls return the same
     * proxy.
     */
    public ApiService createApiService(){
        if(apiService==null){
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Server setting: System property weather.server (e.g. http://127.0.0.1:1234) sends every
            // request to that scheme/host/port, path and query kept; unset, URLs go out as written.
            final HttpUrl server = HttpUrl.parse(System.getProperty("weather.server", ""));
            // HttpUrl.parse returns null for the empty default and for any value it cannot parse,
            // and in both cases no interceptor is added.
            if (server != null) builder.addInterceptor(new Interceptor() {
                @Override public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build());
                }});
            OkHttpClient okHttpClient = builder.build();
            // Retrofit.Builder requires baseUrl, but callers pass absolute URLs through @Url, and
            // those replace it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.BASE_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    public void get(final Class<?> data, final String url, IBaseHttpCallBack callback){
        requestGet(data, null, url, new HashMap<String, Object>(), callback);
    }
    public void get(final Class<?> data, final String url, final Map<String, Object> params, IBaseHttpCallBack callback) {
        requestGet(data, null, url, params, callback);
    }
    public void getList(final Class<?> list, final String url, IBaseHttpCallBack callback){
        requestGet(null, list, url, new HashMap<String, Object>(), callback);
    }
    public void getList(final Class<?> list, final String url, final Map<String, Object> params, IBaseHttpCallBack callback) {
        requestGet(null, list, url, params, callback);
    }
    /**
     * data and list are alternatives. A data class parses the payload as one object, a list class
     * parses it as an ArrayList of that class, and with neither only the raw BaseModel parse is
     * done.
     */
    private void requestGet(final Class<?> data, final Class<?> list, final String url, final Map<String, Object> params, IBaseHttpCallBack callback) {
        // The common params go into the @HeaderMap slot, so channel, version, device info and
        // package travel as HTTP headers, while the caller's params become the query string.
        Flowable<ResponseBody> flowable = createApiService().get(buildCommonParams(url), url, logParams(url,params));
        subscribeRequest(flowable, data, list, url, callback);
    }

    public void post(final Class<?> data, final String url, IBaseHttpCallBack callback){
        requestPost(data, null, url, new HashMap<String, Object>(), callback);
    }
    public void post(final Class<?> data, final String url, final Map<String, Object> params, IBaseHttpCallBack callback) {
        requestPost(data, null, url, params, callback);
    }
    public void postList(final Class<?> list, final String url, IBaseHttpCallBack callback){
        requestPost(null, list, url, new HashMap<String, Object>(), callback);
    }
    public void postList(final Class<?> list, final String url, final Map<String, Object> params, IBaseHttpCallBack callback) {
        requestPost(null, list, url, params, callback);
    }
    private void requestPost(final Class<?> data, final Class<?> list, final String url, final Map<String, Object> params, IBaseHttpCallBack callback) {
        // Works like requestGet, except the params are sent as url-encoded form fields. This post
        // overload has no fixed @Headers, so the header map is the only source of client fields.
        Flowable<ResponseBody> flowable = createApiService().post(buildCommonParams(url), url, logParams(url,params));
        subscribeRequest(flowable, data, list, url, callback);
    }

    /**
     * Builds a fresh map on each call. It also stores the current time under deviceStartTime in
     * shared preferences when no value is stored yet; that value is not added to the map.
     */
    private Map<String, Object> buildCommonParams(String url){
        Map<String, Object> params = new HashMap<>();
        if(StringUtils.isEmpty(SPUtils.getInstance().getString("deviceStartTime"))){
            String deviceStartTime = System.currentTimeMillis()+"";
            SPUtils.getInstance().put("deviceStartTime", deviceStartTime);
        }
        params.put("qudao", AppConfig.CHANNEL);  //渠道号
        params.put("client_version", AppConfig.APP_VERSION);  //版本号
        params.put("client_type", AppConfig.CLIENT_TYPE);  //客户端：1、Android
        params.put("client_device", AppConfig.getClientDevice());  //客户端的一些信息
        params.put("umChannel", UMUtils.getChannelByXML(Utils.getApp()));
        params.put("package", AppUtils.getAppPackageName());
        LogUtils.e(url, params);
        return params;
    }

    private Map<String, Object> logParams(String url, Map<String, Object> params){
        LogUtils.e(url, params);
        return params;
    }

    private void subscribeRequest(Flowable<ResponseBody> responseFlowable, final Class<?> data, final Class<?> list, final String url, final IBaseHttpCallBack callback) {
        Flowable<BaseModel> modelflowable = responseFlowable
                .subscribeOn(Schedulers.newThread())
                .map(new Function<ResponseBody, BaseModel>() {
                    @Override
                    public BaseModel apply(ResponseBody responseBody) throws Exception {

                        BaseModel baseModel = null;
                        try {
                            // string() reads the whole body. An IOException leaves baseModel null,
                            // and RxJava 2's map turns a null result into an error, so onFailure
                            // runs instead of onSuccess. A JsonSyntaxException from parseData also
                            // reaches onFailure.
                            String json = responseBody.string();
                            baseModel = parseData(json, data, list);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return baseModel;
                    }
                });

        modelflowable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<BaseModel>() {   //订阅者回调
                    @Override
                    public void onSuccess(BaseModel model) {
                        // Code 0 counts as success. A positive code only shows the server's msg as
                        // a toast, and a negative code does neither; onFinish runs in all three
                        // cases.
                        if(model.getCode() == 0){
                            if (callback != null) {
                                callback.onSucess(url, model);
                            }
                        }else if(model.getCode() > 0){  //后台统一处理提示
                            ToastUtils.showShort(model.getMsg());
                        }
                        if (callback != null) {
                            //请求处理完成
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogUtils.e(t);
                        if (callback != null) {
                            //请求处理完成
                            callback.onFinish();
                        }
                        ToastUtils.showLong("网络连接失败");
                    }
                });

    }

    /**
     * First parses the reply as a plain BaseModel to read the success flag. Only when isSuccess is
     * true is the JSON parsed again with a typed BaseModel, so an unsuccessful reply keeps the
     * untyped first parse. If data is set, list is ignored.
     */
    public BaseModel parseData(String json, Class<?> data, Class<?> list) throws JsonSyntaxException {
        LogUtils.e(json);
        BaseModel apiResult = gson.fromJson(json, BaseModel.class);
        if (apiResult.isSuccess()) {
            if (data != null) {
                // Builds BaseModel<data> at runtime, e.g. BaseModel<City> for City.class, because
                // a Class object alone cannot carry a generic argument past erasure. The list
                // branch nests this as BaseModel<ArrayList<list>>.
                ParameterizedType type = $Gson$Types.newParameterizedTypeWithOwner(null, BaseModel.class, data);
                apiResult = gson.fromJson(json, type);
            } else if (list != null) {
                ParameterizedType resultType = $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, list);
                ParameterizedType type = $Gson$Types.newParameterizedTypeWithOwner(null, BaseModel.class, resultType);
                apiResult = gson.fromJson(json, type);
            }
        }
        return apiResult;
    }


}
