/*
 * Binds the zy_layout_activity_download_webview layout, a FrameLayout root holding a ViewStub and
 * a WebView. inflate creates the tree, optionally attaches it, and passes it to bind. bind finds
 * both children by id and fails with a NullPointerException naming the first one missing.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyLayoutActivityDownloadWebviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Placeholder view: once a ViewStub is inflated it replaces itself in its parent, so this
     * field keeps referring to the stub, not to the inflated content.
     */
    @NonNull
    public final ViewStub appDetailBar;

    @NonNull
    public final WebView zyDownloadWebView;

    public ZyLayoutActivityDownloadWebviewBinding(@NonNull FrameLayout rootView,
                                                   @NonNull ViewStub zyAppDetailBar, @NonNull WebView zyDownloadWebView) {
        this.rootView = rootView;
        this.appDetailBar = zyAppDetailBar;
        this.zyDownloadWebView = zyDownloadWebView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyLayoutActivityDownloadWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyLayoutActivityDownloadWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the FrameLayout root rather than the parent,
        // while a non-null parent still supplies the LayoutParams type.
        View root = inflater.inflate(R.layout.zy_layout_activity_download_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZyLayoutActivityDownloadWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The id is assigned inside the call argument, so if the lookup returns null, id
            // already names the failing view for the message after the block.
            ViewStub zyAppDetailBar = ViewBindings.findChildViewById(rootView, id = R.id.zyAppDetailBar);
            if (zyAppDetailBar == null) {
                break missingId;
            }

            // Reached only once the stub was found; a missing web view is reported under its own
            // id.
            WebView zyDownloadWebView = ViewBindings.findChildViewById(rootView, id = R.id.zyDownloadWebView);
            if (zyDownloadWebView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
            return new ZyLayoutActivityDownloadWebviewBinding((FrameLayout) rootView,
                    zyAppDetailBar, zyDownloadWebView);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
