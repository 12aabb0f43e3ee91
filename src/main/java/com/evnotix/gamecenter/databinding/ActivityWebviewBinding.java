/*
 * Holds the web screen's progress bar and custom web view as public final fields, assigned once in
 * the constructor, with no bindable variables.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.widget.ZyWebView;

public abstract class ActivityWebviewBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ZyWebView zyWebView;


    /**
     * Parameters run progressBar then zyWebView, the reverse of their slot order (2, then 1).
     */
    public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , com.evnotix.gamecenter.widget.ZyWebView zyWebView) {
        // The fields are final, so these references stay fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.zyWebView = zyWebView;
    }
}
