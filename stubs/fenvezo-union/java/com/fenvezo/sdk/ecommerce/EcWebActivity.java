package com.fenvezo.sdk.ecommerce;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the fenvezo e-commerce SDK's goods page (com.fenvezo.sdk.ecommerce): shows the
 * page of "dest_url" in a WebView, sending "referer" as the Referer header.
 */
public class EcWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("dest_url");
        String referer = getIntent().getStringExtra("referer");
        Map<String, String> headers = new HashMap<>();
        if (referer != null && !referer.isEmpty()) {
            headers.put("Referer", referer);
        }
        if (url != null) {
            webView.loadUrl(url, headers);
        }
    }
}
