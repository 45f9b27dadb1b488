/*
 * Activity hosting a single WebView: onCreate sets up the title bar and loads the page,
 * onBackPressed steps back through the WebView's history before leaving, and onDestroy tears the
 * WebView down.
 */
package com.jalvelix.app.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseActivity;
import com.jalvelix.app.view.CommonTitleBar;

/**
 * Shows the page of extra "jump" under the title of extra "title". Back walks the page's history
 * first.
 */
public class WebviewActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        // Both values come from these extras, so the starting Intent must carry a bundle, or the
        // next calls fail on null.
        Bundle extras = getIntent().getExtras();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle(extras.getString("title"));
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mWebView = findViewById(R.id.webview);
        // WebView has JavaScript off by default; this must stay on for pages that depend on
        // scripts.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open here, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(extras.getString("jump"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy(), while the activity still holds it.
        mWebView.destroy();
        super.onDestroy();
    }
}
