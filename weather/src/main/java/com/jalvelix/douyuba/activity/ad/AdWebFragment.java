/*
 * Shows a fixed promotional web page in a fragment: once the view exists it wraps the layout in a
 * FramentWebView, turns off the WebView's app cache and database storage, and loads the page. The
 * host can call webBack to step back through the page history; onSucess is empty, so no protocol
 * responses are used here.
 */
package com.jalvelix.douyuba.activity.ad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.base.BaseProtocolFragment;
import com.jalvelix.douyuba.model.BaseModel;
import com.jalvelix.douyuba.view.FramentWebView;

public class AdWebFragment extends BaseProtocolFragment {
    FramentWebView webView;
    @Override
    public int getLayoutResource() {
        return R.layout.frament_web;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String url="https://activity.service.example/daogou/taobaoke.html";

        // webView is assigned only here, so webBack must not be called before the view has been
        // created.
        webView=new FramentWebView(activity,view);

        webView.getWebView().getSettings().setAppCacheEnabled(false);
        webView.getWebView().getSettings().setDatabaseEnabled(false);

        webView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // The channel and package query is appended with a leading '?', so the base address must
        // not already carry a query string.
        webView.loadUrl(url + "?qudao=android&package=" + "com.jalvelix.weather");
    }
    @Override
    public void onSucess(String url, BaseModel baseModel) {

    }

    /**
     * Returns true when a history step was taken, so the caller can consume the back press; false
     * means the WebView has no earlier page.
     */
    public boolean webBack()
    {
        if(webView.getWebView().canGoBack()) {
            webView.getWebView().goBack();
            return true;
        }else
        {
            return false;
        }
    }

}
