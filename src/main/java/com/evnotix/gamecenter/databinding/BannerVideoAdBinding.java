/*
 * Holds a video-style native ad's image, ad container and inner RelativeLayout as public final
 * fields, and declares an abstract setter for the ad response.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvezo.polyunion.view.NativeAdsResponse;
import com.fenvezo.polyunion.view.NativeSelfRenderAdContainer;

public abstract class BannerVideoAdBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;


    @NonNull
    public final NativeSelfRenderAdContainer adContainer;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The parameter order is image, container, layout; BannerVideoAdBindingImpl fills them from
     * slots 2, 0 and 1.
     */
    public BannerVideoAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , com.fenvezo.polyunion.view.NativeSelfRenderAdContainer adContainer
        , android.widget.RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.adContainer = adContainer;
        this.rootLayout = rootLayout;
    }
    public abstract void setAdResponse(@Nullable NativeAdsResponse AdResponse);
}
