/*
 * Declares the view references and the bindable ad response for a scrolling ad row, and leaves the
 * binding logic to a subclass. The constructor passes the shared state to ViewDataBinding and
 * keeps the logo view, the ad container and the label view it receives.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;

import com.fenvezo.polyunion.view.NativeAdsResponse;
import com.fenvezo.polyunion.view.NativeSelfRenderAdContainer;

public abstract class ItemScrollAdBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final ImageView logoView;
    @androidx.annotation.NonNull
    public final NativeSelfRenderAdContainer adContainer;
    @androidx.annotation.NonNull
    public final TextView adLabelView;

    @Bindable
    public NativeAdsResponse mAd;

    public ItemScrollAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView logoView, NativeSelfRenderAdContainer adContainer, TextView adLabelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
        this.adContainer = adContainer;
        this.adLabelView = adLabelView;
    }

    @androidx.annotation.Nullable
    public NativeAdsResponse getAd() {
        return mAd;
    }

    /**
     * Implementations must flag the change, because the logo and label views read the response
     * only during executeBindings.
     */
    public abstract void setAd(@androidx.annotation.Nullable NativeAdsResponse Ad);
}
