/*
 * Loads the game server's lucky-draw page in a JavaScript-enabled WebView that onCreate builds and
 * onDestroy releases.
 */
package com.cmcm.cmgame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcm.cmgame.utils.AppEnv;

/**
 * The lucky-draw page of the game server (its H5 page "/xyx_sdk/lucky_draw"); "source" tells
 * where it was opened from.
 */
public class LuckyDrawActivity extends Activity {

    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // An intent without a source extra sends 0; the query carries the app id, the user id and
        // the source, so source 3 ends the URL with "&source=3".
        int source = getIntent().getIntExtra("source", 0);
        webView.loadUrl(AppEnv.getBaseUrl() + "/xyx_sdk/lucky_draw?app_id=" + AppEnv.getAppId()
                + "&uid=" + AppEnv.getUid() + "&source=" + source);
    }

    @Override
    protected void onDestroy() {
        // Destroying and dropping the WebView when the screen goes frees its page and its
        // resources.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
