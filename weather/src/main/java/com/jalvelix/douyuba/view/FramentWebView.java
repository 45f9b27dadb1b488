/*
 * Wraps a JS-bridge web view taken from an activity or a view, together with a progress bar and a
 * refresh text, and loads either a URL or an HTML string into it. Each load first runs the same
 * setup: it registers two bridge handlers that pages can call, applies the web settings, and
 * clears cache, history and form data. The inner client shows the progress bar while a page loads.
 * On a load error it hides the page behind the refresh text, which reloads the failing URL when
 * tapped.
 */
package com.jalvelix.douyuba.view;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.base.BaseActivity;
import com.blankj.utilcode.util.AppUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.umeng.commonsdk.utils.UMUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FramentWebView {


    private ProgressBar progressBar;
    private TextView refreshingText;
    private BridgeWebView webView;
    private BaseActivity activity;


    private MyWebViewClient webViewClient;


    /**
     * Looks the views up in the activity's content. By the argument order of MyWebViewClient, the
     * progress bar becomes its loading view and the refresh text its refresh view.
     */
    public FramentWebView(BaseActivity activity){
        this.activity = activity;
        this.progressBar = activity.findViewById(R.id.web_process);
        this.webView = activity.findViewById(R.id.web);
        this.refreshingText = activity.findViewById(R.id.tv_refreshing);
        this.webViewClient = new MyWebViewClient(webView,progressBar,refreshingText);
    }

    /**
     * Same wiring as above, but the three views are looked up inside the given view instead of the
     * activity's content.
     */
    public FramentWebView(BaseActivity activity,View view){
        this.activity = activity;
        this.progressBar = view.findViewById(R.id.web_process);
        this.webView = view.findViewById(R.id.web);
        this.refreshingText = view.findViewById(R.id.tv_refreshing);
        this.webViewClient = new MyWebViewClient(webView,progressBar,refreshingText);
    }


    public void loadUrl(String url){
        setupWebView(false);
        webView.loadUrl(url);
    }

    /**
     * Setup is told to hide the loading and refresh views and show the web view before the HTML
     * string is handed over.
     */
    public void loadData(String html){
        setupWebView(true);
        webView.loadDataWithBaseURL(null,html,"text/html","utf-8",null);
    }



    public BridgeWebView getWebView(){
        return webView;
    }




    /**
     * Runs on every load, so the handlers are registered again under the same names and the cache
     * and history are wiped before each page.
     */
    private void setupWebView(boolean needAfterLoad){
        webView.setDefaultHandler(new DefaultHandler());
        // Answers a page's system-info request with a JSON string. It carries status 1 and a data
        // object holding the channel from UMUtils.getChannelByXML, a fixed channel, client type 1,
        // the app's version name, its package name and the Android release.
        webView.registerHandler("ALBridge_getSysInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String info = "{\"status\":1,\"data\":{\"um_channel\":\""+ UMUtils.getChannelByXML(activity) +"\",\"channel\":\"www-one\",\"client_type\":\"1\",\"client_version\":\""+ AppUtils.getAppVersionName() +"\",\"pack_name\":\""+ AppUtils.getAppPackageName() +"\",\"sys_version\":\""+ Build.VERSION.RELEASE +"\"}}";
                function.onCallBack(info);
            }
        });

        // Expects JSON with a url field. A missing field, a non-web scheme or malformed JSON makes
        // it return without action, and the callback function is not called on any path.
        webView.registerHandler("ALBridge_open", new BridgeHandler() {
            @Override
            public void handler(String json, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object != null){
                        if(object.has("url")){
                            String url = object.getString("url");
                            if (!isWebUrl(url)) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // If the package named here is installed, the URL goes to the system
                            // as an ACTION_VIEW intent. String.replace swaps every https: in it
                            // for the scheme written here, so an http: URL passes through
                            // unchanged. Otherwise the URL loads in this web view.
                            if (checkApkExist(activity, "com.taobao.taobao")){
                                intent.setData(Uri.parse(url.replace("https:", "taobao:")));
                                activity.startActivity(intent);
                            } else {
                                webView.loadUrl(url);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // JavaScript must be on for pages to reach the bridge handlers; pages may also open
        // windows by script.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // Lets page media start playing without a user tap.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {// 4.2及以上版本
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A transparent color plus a zero-alpha background drawable lets whatever is behind the
        // web view show through until the page paints.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        webView.setWebViewClient(webViewClient);
        // With no-cache loading and the cache cleared below, each load fetches afresh. The cleared
        // history leaves the web view no earlier page to go back to.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);

        webView.requestFocus();
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearView();
        webView.clearAnimation();




        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // For inline HTML, the loading and refresh views are hidden and the web view is shown
        // here, before any page callbacks arrive.
        if (needAfterLoad){
            if (webViewClient.getmRefreshView() != null){
                webViewClient.getmRefreshView().setVisibility(View.GONE);
            }
            if (webViewClient.getmLoadingView() != null){
                webViewClient.getmLoadingView().setVisibility(View.GONE);
            }
            webView.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Only http and https schemes pass, compared without case. A bare host name with no scheme
     * parses to a null scheme and fails.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Null or empty names return false, and so does an app removed with its data kept.
     */
    public boolean checkApkExist(Context context, String packageName){
        if(packageName == null || "".equals(packageName)) {
            return false;
        }
        try{
            // getApplicationInfo throws NameNotFoundException for a package that is not known, and
            // that path returns false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }



    private DownloadManager downloadManager;
    private long downloadId = -1;

    /**
     * Adds loading and error views to the bridge client, whose own onPageStarted and
     * onPageFinished still run through the super calls.
     */
    class MyWebViewClient extends BridgeWebViewClient{
        public View getmLoadingView() {
            return loadingView;
        }

        public View getmRefreshView() {
            return refreshView;
        }

        private View loadingView;
        private View refreshView;

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * Either view may be null; each callback checks before touching it.
         */
        public MyWebViewClient(BridgeWebView webView, View loadingView, View refreshView) {
            this(webView);
            this.loadingView = loadingView;
            this.refreshView = refreshView;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            if (loadingView != null && url != null){
                loadingView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            if (loadingView != null && url != null){
                loadingView.setVisibility(View.GONE);
                // A failed load ends too; its refresh view stays in place of the page.
                if (refreshView == null || refreshView.getVisibility() != View.VISIBLE) {
                    webView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Stops the failed load and hides the page. The refresh view, if present, hides itself and
         * reloads the same URL on tap, after which onPageStarted shows the loading view again.
         */
        public void showRefreshView(final WebView webView,final String url){
            if (url != null){
                webView.stopLoading();
                webView.clearView();
                webView.setVisibility(View.GONE);
                if (refreshView != null){
                    refreshView.setVisibility(View.VISIBLE);

                    refreshView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            refreshView.setVisibility(View.GONE);
                            webView.loadUrl(url);
                        }
                    });
                }
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Each error reported through this callback replaces the page with the refresh view
            // for the failing URL.
            showRefreshView(webView,failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            final Uri uri = Uri.parse(url);
            return super.shouldOverrideUrlLoading(webView,url);
        }
    }



}
