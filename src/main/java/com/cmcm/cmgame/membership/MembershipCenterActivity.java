package com.cmcm.cmgame.membership;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import app.membership.WeixinPayWebViewClient;

import com.cmcm.cmgame.utils.CacheUtils;

/**
 * The membership center: the game server's H5 pay page (the "h5pay_url" the support config
 * gave), opened at a page (pageId) from a source. Without that page there is nothing to show.
 */
public class MembershipCenterActivity extends Activity {

    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payUrl = CacheUtils.getString("h5pay_url", "");
        if (TextUtils.isEmpty(payUrl)) {
            finish();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WeixinPayWebViewClient(this));
        setContentView(webView);
        int pageId = getIntent().getIntExtra("pageId", 0);
        int source = getIntent().getIntExtra("source", 0);
        webView.loadUrl(payUrl + (payUrl.contains("?") ? "&" : "?") + "page_id=" + pageId + "&source=" + source);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
