/*
 * Loads one server-supplied image into a WebView. onViewCreated sets a single-column layout, turns
 * on JavaScript, installs myWebClient and posts getIntegralsChannel. requestSuccess takes the
 * first entry of the response's "data" array and loads it as a full-width img tag.
 */
package com.jalvelix.app.activity.integral;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class IntegralFragment extends BaseProtocolFragment{
    @BindView(R.id.webview)             WebView mWebView;

    @Override
    public int getLayoutResource() {
        return R.layout.custom_integral_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        // Any WebViewClient, even one whose overrides only call super, keeps link navigation
        // inside this WebView instead of handing it to another app.
        mWebView.setWebViewClient(new myWebClient());
        getIntegralsChannel();
    }
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

    }

    private void getIntegralsChannel() {
        // The fragment is passed as the callback, so the answer comes back through requestSuccess
        // with this same URL string.
        Api.excutePost("https://www.shop.example//Api/SiSi/getIntegralsChannel", getActivity(), this);
    }

    @Override
    public void requestSuccess(String url, int ret, JSONObject body) {
        // The URL must match the posted string exactly, double slash included, or the response is
        // ignored.
        if (url.equals("https://www.shop.example//Api/SiSi/getIntegralsChannel")) {
            // Only element 0 is used; an empty "data" array leaves the page blank.
            JSONArray data = body.getJSONArray("data");
            if (data.size() > 0) mWebView.loadData("<img width=\"100%\" src=\""+data.get(0).toString()+"\"/>", "text/html", "UTF -8");
        }
    }
}
