/*
 * Abstract binding for a text ad card. It holds a bindable NativeAdsResponse, mAdsResponse, and
 * four views: imageView, iconView, adContainer and titleView. Subclasses implement setAdsResponse
 * to store and show the response.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.fenvezo.polyunion.view.NativeAdsResponse;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class ItemCardAdTextBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public NativeAdsResponse mAdsResponse;

    public ItemCardAdTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView itemLayout
        , android.widget.ImageView adIcon
        , android.widget.ImageView adImage
        , com.fenvezo.polyunion.view.NativeSelfRenderAdContainer adContainer
        , android.widget.TextView adTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Views are assigned by position: the adIcon argument becomes imageView and the adImage
        // argument becomes iconView, so callers must pass views in parameter order.
        this.imageView = adIcon;
        this.iconView = adImage;
        this.adContainer = adContainer;
        this.titleView = adTitle;
    }
    public abstract void setAdsResponse(@Nullable com.fenvezo.polyunion.view.NativeAdsResponse AdsResponse);

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final com.fenvezo.polyunion.view.NativeSelfRenderAdContainer adContainer;
    @NonNull
    public final android.widget.TextView titleView;
}
