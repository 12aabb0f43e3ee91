/*
 * The BGABanner view is fixed by the constructor. mCardPage is protected so the implementing class
 * can assign it in setCardPage, and getCardPage returns whatever was last stored, or null before
 * any assignment.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding base for a banner card wrapping a BGABanner, with the card page it shows.
 */
@SuppressWarnings({"unchecked","deprecation"})
public abstract class ItemBannerParentBinding extends androidx.databinding.ViewDataBinding {

    public ItemBannerParentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.bingoogolapple.bgabanner.BGABanner bannerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerLayout = bannerLayout;
    }
    @Nullable
    protected com.evnotix.gamecenter.base.resp.CardPageBean mCardPage;

    @Nullable
    public com.evnotix.gamecenter.base.resp.CardPageBean getCardPage() {
        return mCardPage;
    }

    public abstract void setCardPage(@Nullable com.evnotix.gamecenter.base.resp.CardPageBean CardPage);

    @NonNull
    public final cn.bingoogolapple.bgabanner.BGABanner bannerLayout;
}
