/*
 * Holds a text-style native ad's views (an icon, an image and the ad container), plus one bindable
 * ad response that BannerTextAdBindingImpl reads to load the icon.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenvezo.polyunion.view.NativeAdsResponse;
import com.fenvezo.polyunion.view.NativeSelfRenderAdContainer;

public abstract class BannerTextAdBinding extends ViewDataBinding {

    @Bindable
    public NativeAdsResponse mAdResponse;

    @NonNull
    public final ImageView iconView;


    @NonNull
    public final NativeSelfRenderAdContainer adContainer;

    @NonNull
    public final ImageView imageView;

    /**
     * Takes iconView, imageView and adContainer in that order, which differs from the field
     * declaration order, so callers must pass the views positionally in this order.
     */
    public BannerTextAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.ImageView imageView
        , com.fenvezo.polyunion.view.NativeSelfRenderAdContainer adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.adContainer = adContainer;
        this.imageView = imageView;
    }
    public abstract void setAdResponse(@Nullable NativeAdsResponse AdResponse);
}
