/*
 * Adds an apptoken field, read from shared preferences, to every POST whose body subtype is
 * x-www-form-urlencoded; all other requests pass through unchanged. The old body and the new field
 * are each written out as text and joined, and that text becomes the new body.
 */
package com.jalvelix.douyuba.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/*在每个x-www-form-urlencoded的POST表单中添加token*/
public class TokenInterceptord implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        //在每个x-www-form-urlencoded的POST表单中添加token
        if (isFormPost(request)) {
            FormBody.Builder addFormDataBuilder = new FormBody.Builder();
            // FormBody.Builder url-encodes the stored token, so readBody returns a ready
            // "apptoken=value" pair.
            addFormDataBuilder.add("apptoken",  SPUtils.getInstance().getString("apptoken"));
            FormBody addBody = addFormDataBuilder.build();
            String oldBodyStr = readBody(request.body());
            // An empty original body gets no leading '&', e.g. "a=1" becomes "a=1&apptoken=t", but
            // "" becomes "apptoken=t".
            String separator = oldBodyStr.length() > 0 ? "&" : "";
            String bodyStr = oldBodyStr + separator + readBody(addBody);
            // The rebuilt body is a plain RequestBody rather than a FormBody, so the form content
            // type is set explicitly to keep the server treating it as form data.
            MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");
            RequestBody requestBody = RequestBody.create(mediaType, bodyStr);
            builder.method(request.method(), requestBody);
        }

        return chain.proceed(builder.build());
    }

    private boolean isFormPost(Request request) {
        return request != null
                && TextUtils.equals(request.method(), "POST")
                && request.body() != null
                && request.body().contentType() != null
                && TextUtils.equals(request.body().contentType().subtype(), "x-www-form-urlencoded");
    }

    /**
     * Writes the body into an in-memory buffer and decodes it as UTF-8; a null body gives an empty
     * string.
     */
    private String readBody(RequestBody body) {
        String result = "did not work";
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                return buffer.readUtf8();
            }
            result = "";
        } catch (IOException e) {
            // NO-OP
        }
        return result;
    }
}
