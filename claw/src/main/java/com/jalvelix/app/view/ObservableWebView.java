/*
 * Passes every scroll change of this WebView to one optional callback, after the WebView's own
 * handling. The callback hears each change twice: once as a difference and once as the raw new and
 * old positions.
 */
package com.jalvelix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling to a callback.
 */
public class ObservableWebView extends WebView {
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // The change is the new position minus the old one: scrolling from t=100 to t=160
            // gives dy=60, and scrolling back up gives a negative dy.
            mOnScrollChangedCallback.onScroll(l - oldl, t - oldt);
            mOnScrollChangedCallback.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        // Only one callback is kept; setting null stops the reports.
        mOnScrollChangedCallback = callback;
    }

    public interface OnScrollChangedCallback {
        /**
         * The change of the scroll position.
         */
        void onScroll(int dx, int dy);

        /**
         * The new and the old scroll position, as View.onScrollChanged gives them.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
