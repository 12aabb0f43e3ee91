/*
 * Abstract binding for a video ad card. It holds a bindable NativeAdsResponse and five views:
 * imageView, adContainer, titleView, videoLayout and ivAdTag. Subclasses implement setAdsResponse
 * to store and show the response, and each view field is set once by the constructor.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.fenvezo.polyunion.view.NativeAdsResponse;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class ItemCardAdVideoBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public NativeAdsResponse mAdsResponse;

    public ItemCardAdVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView root
        , android.widget.ImageView image
        , com.fenvezo.polyunion.view.NativeSelfRenderAdContainer adContainer
        , android.widget.TextView title
        , android.widget.RelativeLayout videoLayout
        , android.widget.ImageView ivAdTag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Views are assigned by position: the image argument becomes imageView and the title
        // argument becomes titleView, while adContainer, videoLayout and ivAdTag keep their
        // parameter names.
        this.imageView = image;
        this.adContainer = adContainer;
        this.titleView = title;
        this.videoLayout = videoLayout;
        this.ivAdTag = ivAdTag;
    }
    public abstract void setAdsResponse(@Nullable com.fenvezo.polyunion.view.NativeAdsResponse AdsResponse);

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.fenvezo.polyunion.view.NativeSelfRenderAdContainer adContainer;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.RelativeLayout videoLayout;
    @NonNull
    public final android.widget.ImageView ivAdTag;
}
