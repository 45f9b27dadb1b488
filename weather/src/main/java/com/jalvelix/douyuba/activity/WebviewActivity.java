/*
 * Shows a web page in a FramentWebView under a title bar with a back icon. The extras "jump" and
 * "title" give the URL and a fallback title, and the page's own title wins when it is non-empty.
 * The lifecycle methods forward resume, pause and destroy to the inner web view.
 */
package com.jalvelix.douyuba.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.base.BaseProtocolActivity;
import com.jalvelix.douyuba.view.CommonTitleBar;
import com.jalvelix.douyuba.view.FramentWebView;

public class WebviewActivity extends BaseProtocolActivity {
    private String title;
    FramentWebView webView;

    public WebviewActivity() {
        super(R.layout.activity_webview);
    }

    @Override
    public void initViews() {
        // The intent must carry extras, because bundle is used without a null check.
        Bundle bundle = this.getIntent().getExtras();
        titleBar = new CommonTitleBar(this);
        titleBar.showLeftIcon();
        webView = new FramentWebView(this);
        title = bundle.getString("title");
        webView.loadUrl(bundle.getString("jump"));
        webView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // For example, a page titled "News" sets "News". An empty page title falls back to
                // the "title" extra; if that is also empty, the title bar is left unchanged.
                if (title != null && title.isEmpty() == false) {
                    titleBar.setTitle(title);
                } else if (WebviewActivity.this.title != null
                        && (WebviewActivity.this.title.isEmpty() == false))
                    titleBar.setTitle(WebviewActivity.this.title);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first; the activity handles the key only when there
        // is no history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.getWebView().canGoBack()) {
            webView.getWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends {"state":1} to the page's "ALBridge_payResult" handler on every resume, including
        // the first, before the timers restart.
        webView.getWebView().callHandler("ALBridge_payResult","{\"state\":1}", null);
        webView.getWebView().resumeTimers();
        webView.getWebView().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.getWebView().onPause();
        webView.getWebView().pauseTimers();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy runs.
        webView.getWebView().destroy();
        super.onDestroy();
    }
}
