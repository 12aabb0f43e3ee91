package com.evnotix.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The market's web view; the screen that shows it sets its settings and clients.
 */
public class ZyWebView extends WebView {

    public ZyWebView(Context context) {
        super(context);
    }

    public ZyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
