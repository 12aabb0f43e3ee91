/*
 * Declares the views and the inflate and bind entry points for the item_single_ad layout: an icon,
 * a title, a description, a download button, an ad-tag image and a FrameLayout container, with one
 * bindable ad response value. setAdResponse is abstract, so a subclass decides how the value is
 * stored and which views it fills. This class only returns what mAdResponse holds.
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
 * Binding for a single-line native ad: logo, title and description of adResponse, its download button and ad tag.
 */
public abstract class ItemSingleAdBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final com.evnotix.gamecenter.widget.DownLoadProgressButton downloadButton;

    @NonNull
    public final android.widget.ImageView ivAdTag;

    @NonNull
    public final android.widget.FrameLayout adContainer;

    /**
     * Null until a subclass assigns it. getAdResponse returns it as it is.
     */
    @Bindable
    protected com.fenvezo.polyunion.view.NativeAdsResponse mAdResponse;

    /**
     * Keeps the six views found in the layout. The first three arguments pass unchanged to
     * ViewDataBinding.
     */
    protected ItemSingleAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvTitle
        , android.widget.TextView tvDesc
        , com.evnotix.gamecenter.widget.DownLoadProgressButton downloadButton
        , android.widget.ImageView ivAdTag
        , android.widget.FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.downloadButton = downloadButton;
        this.ivAdTag = ivAdTag;
        this.adContainer = adContainer;
    }

    public abstract void setAdResponse(@Nullable com.fenvezo.polyunion.view.NativeAdsResponse adResponse);

    @Nullable
    public com.fenvezo.polyunion.view.NativeAdsResponse getAdResponse() {
        return mAdResponse;
    }

    /**
     * With attachToRoot true the new view tree is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ItemSingleAdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_single_ad, root, attachToRoot, null);
    }

    @NonNull
    public static ItemSingleAdBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_single_ad, null, false, null);
    }

    /**
     * Attaches to a view already inflated from item_single_ad rather than inflating a new one.
     */
    public static ItemSingleAdBinding bind(@NonNull View view) {
        return (ItemSingleAdBinding) bind(null, view, R.layout.item_single_ad);
    }
}
