/*
 * Declares the single image view of the loading dialog layout and the static ways to inflate that
 * layout or bind a view already inflated from it.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.R;

/**
 * Binding for the loading dialog: one image that the activity turns while loading.
 */
public abstract class DialogLoadingBinding extends ViewDataBinding {

    /**
     * The only view kept as a field; the root layout is not exposed here.
     */
    @NonNull
    public final android.widget.ImageView ivLoading;

    protected DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoading = ivLoading;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_loading, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root
     * itself.
     */
    @NonNull
    public static DialogLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_loading, null, false, null);
    }

    /**
     * The cast assumes the view was inflated from dialog_loading.
     */
    public static DialogLoadingBinding bind(@NonNull View view) {
        return (DialogLoadingBinding) bind(null, view, R.layout.dialog_loading);
    }
}
