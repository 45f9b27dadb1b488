/*
 * Declares the Retrofit endpoints: one GET and one form-encoded POST, both taking the full URL per
 * call, and each with two overloads, one that takes a header map and one that does not.
 */
package com.jalvelix.douyuba.net;

import com.jalvelix.douyuba.finals.AppConfig;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    String EMPTY = "";

    /*
    在headers中添加参数
     */
    @GET
    Flowable<ResponseBody> get(@HeaderMap Map<String, Object> headers, @Url String url, @QueryMap Map<String, Object> params);
    @FormUrlEncoded
    @POST
    Flowable<ResponseBody> post(@HeaderMap Map<String, Object> headers, @Url String url, @FieldMap Map<String, Object> params);

    /*
     默认
     */
    @GET
    Flowable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> params);
    /**
     * The fixed client_version and client_type headers apply only to this POST without a header
     * map; the GET without a header map sends none.
     */
    @FormUrlEncoded
    @Headers({"client_version:" + AppConfig.APP_VERSION, "client_type:" + AppConfig.CLIENT_TYPE}) //放到头文件中
    @POST
    Flowable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> params);

}
