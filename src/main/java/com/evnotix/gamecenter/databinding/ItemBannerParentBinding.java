package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding base for a banner card wrapping a BGABanner. The card page variable exists only through
 * setCardPage and has no field here.
 */
@SuppressWarnings({"unchecked","deprecation"})
public abstract class ItemBannerParentBinding extends androidx.databinding.ViewDataBinding {

    public ItemBannerParentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.bingoogolapple.bgabanner.BGABanner bannerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
    }
    public abstract void setCardPage(@Nullable com.evnotix.gamecenter.base.resp.CardPageBean CardPage);

    @NonNull
    public final cn.bingoogolapple.bgabanner.BGABanner bannerView;
}
