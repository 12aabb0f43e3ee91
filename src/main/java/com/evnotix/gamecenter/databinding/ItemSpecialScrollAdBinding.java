/*
 * Declares the views and the ad-response variable of the special scroll ad item, and inflates or
 * binds that layout. The subclass supplies setAdResponse, which stores the value that
 * getAdResponse returns and refreshes the views.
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
 * Binding for one ad of a special scrolling card: image and title of adResponse inside adContainer.
 */
public abstract class ItemSpecialScrollAdBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivImage;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.FrameLayout adContainer;

    @Bindable
    protected com.fenvezo.polyunion.view.NativeAdsResponse mAdResponse;

    protected ItemSpecialScrollAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivImage
        , android.widget.TextView tvTitle
        , android.widget.FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.adContainer = adContainer;
    }

    public abstract void setAdResponse(@Nullable com.fenvezo.polyunion.view.NativeAdsResponse adResponse);

    @Nullable
    public com.fenvezo.polyunion.view.NativeAdsResponse getAdResponse() {
        return mAdResponse;
    }

    @NonNull
    public static ItemSpecialScrollAdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passing null as the last argument uses the default binding component.
        return DataBindingUtil.inflate(inflater, R.layout.item_special_scroll_ad, root, attachToRoot, null);
    }

    @NonNull
    public static ItemSpecialScrollAdBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent, the layout's root has no container to resolve its layout attributes
        // against, and it is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.item_special_scroll_ad, null, false, null);
    }

    public static ItemSpecialScrollAdBinding bind(@NonNull View view) {
        // Works on a view already inflated from item_special_scroll_ad; the cast assumes that
        // layout.
        return (ItemSpecialScrollAdBinding) bind(null, view, R.layout.item_special_scroll_ad);
    }
}
