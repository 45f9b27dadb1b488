/*
 * Hosts a page in an ObservableWebView and splits vertical drags between that page and an outer
 * JudgeNestedScrollView supplied through setScrollView. onViewCreated loads the address with
 * deviceid appended, turns on JavaScript and single-column layout, and installs a client that
 * keeps the view from following links. A scroll callback records the page's scroll top in
 * scrollTop. The touch listener uses scrollTop, the externally set canScroll flag and the drag
 * direction to decide which moves the scroll view also gets. When a scroll view is set, it always
 * gets down and up events.
 */
package com.jalvelix.app.activity.play;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseFragment;
import com.jalvelix.app.view.JudgeNestedScrollView;
import com.jalvelix.app.view.ObservableWebView;

public class PlayWebFragment extends BaseFragment {
    @Override
    public int getLayoutResource() {
        return R.layout.custom_game_web_page;
    }
    @BindView(R.id.webview)
    ObservableWebView mWebView;
    private JudgeNestedScrollView scrollView;
    /**
     * Read only once, when onViewCreated builds the address, so it must be set before the view is
     * created; later changes don't reload the page.
     */
    public int deviceid = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView.loadUrl("https://www.flashsale.example/portal/appweb/flashsale?show=hide&deviceid="+deviceid);// 访问网页
        WebSettings setting = mWebView.getSettings();
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//页面适应手机屏幕
        setting.setJavaScriptEnabled(true);//支持js
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // scrollTop keeps the page's latest scroll top; a top of 0 or less also resets
                // canScroll so non-downward drags go back to scrollView.
                scrollTop = t;
                if(t<=0)
                {
                    canScroll=false;
                }
            }
        });
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            // Touch-down Y. Each move is compared to this point, not to the previous move, so a
            // drag going 300, 330, 320 still counts as downward at 320.
            float y=0;
                                        String action = "";

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                 switch (ev.getAction()) {
                     case MotionEvent.ACTION_DOWN:
                                                        action = "MotionEvent.ACTION_DOWN";
                         y=ev.getY();
                        if(scrollView!=null) {
                            scrollView.onTouchEvent(ev);
                        }
                                             break;
                                                case MotionEvent.ACTION_MOVE:
                                                        action = "MotionEvent.ACTION_HOVER_MOVE";
                        // Finger is below the touch-down point; scrollView gets the move only
                        // while the page's scroll top is 0 or less.
                        if(y<ev.getY()) {
                            if (scrollTop <= 0) {
                                canScroll = false;
                                if(scrollView!=null)
                                    scrollView.onTouchEvent(ev);
                            }
                        }
                        else
                        {
                            // The finger is at or above the touch-down point. The scroll view gets
                            // the move only while canScroll is false, so setting it true leaves
                            // these drags to the page alone.
                            if (!canScroll) {
                                if(scrollView!=null)
                                    scrollView.onTouchEvent(ev);
                            }
                        }
                                             break;
                                                case MotionEvent.ACTION_UP:
                    action = "MotionEvent.ACTION_UP";
                    if(scrollView!=null)
                        scrollView.onTouchEvent(ev);
                    break;
                                                default:
                                                        action = "MotionEvent(" + ev.getAction() + ")";
                                }
                // Runs for every event and asks the WebView's ancestors not to intercept this
                // gesture, so the scroll view sees events only through the forwarding above.
                mWebView.requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the WebView still handles it and
                // scrolls its own page as well.
                return false;
            }
        });
    }

    Rect rect = new Rect();
    public int scrollTop = 0;


    private boolean canScroll = false;

    /**
     * The owner sets the flag here; onScrollChanged clears it again whenever the page is back at a
     * top of 0 or less.
     */
    public void canScroll(boolean b) {
        canScroll = b;
    }

    /**
     * May stay null. Every forward checks for it, and with no scroll view the WebView handles
     * touches alone.
     */
    public void setScrollView(JudgeNestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    //新建一个类继承WebViewClient，用于接收网页加载开始、加载结束的回调，并拦截网页跳转。
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the requested address, so links and
            // redirects leave the first page in place.
            return true;
        }
    }


}
