/*
 * Abstract binding for a banner image item. It holds only the bannerImage ImageView, assigned once
 * by its constructor, and declares no bindable variables.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class ItemBannerImageBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView bannerImage;

    public ItemBannerImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bannerImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
    }
}
