/*
 * Wraps the zy_layout_activity_common_webview layout, whose root is itself a WebView, in a typed
 * holder; no child lookups happen.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnotix.gamecenter.R;

public final class ZyLayoutActivityCommonWebviewBinding implements ViewBinding {
    @NonNull
    public final WebView rootView;

    /**
     * This is the same object as rootView, because the layout's root is the web view itself.
     */
    @NonNull
    public final WebView zyWebView;

    public ZyLayoutActivityCommonWebviewBinding(@NonNull WebView rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.zyWebView = webView;
    }

    @Override
    @NonNull
    public WebView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyLayoutActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyLayoutActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the WebView, not the parent;
        // attachment, if asked for, happens separately below.
        View root = inflater.inflate(R.layout.zy_layout_activity_common_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZyLayoutActivityCommonWebviewBinding bind(@NonNull View rootView) {
        // A null root throws here with the message "rootView" instead of failing at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        WebView webView = (WebView) rootView;

        return new ZyLayoutActivityCommonWebviewBinding((WebView) rootView, webView);
    }
}
