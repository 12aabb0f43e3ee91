/*
 * Typed handle for one detail-page screenshot: an ImageView fixed at construction, a bindable url
 * string, and factories that inflate item_detailscreenshot or wrap a view already inflated from
 * it. The concrete binding stores the url and hands it to an image loader on rebind; the getter
 * only returns the stored string.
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
 * Binding for one screenshot of the detail page, loaded from imageUrl.
 */
public abstract class ItemDetailscreenshotBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView screenshotView;

    /**
     * Null until set; a null url still reaches the image loader on rebind.
     */
    @Bindable
    protected java.lang.String mImageUrl;

    protected ItemDetailscreenshotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView screenshotView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.screenshotView = screenshotView;
    }

    public abstract void setImageUrl(@Nullable java.lang.String imageUrl);

    @Nullable
    public java.lang.String getImageUrl() {
        return mImageUrl;
    }

    @NonNull
    public static ItemDetailscreenshotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_detailscreenshot, root, attachToRoot, null);
    }

    @NonNull
    public static ItemDetailscreenshotBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_detailscreenshot, null, false, null);
    }

    public static ItemDetailscreenshotBinding bind(@NonNull View view) {
        return (ItemDetailscreenshotBinding) bind(null, view, R.layout.item_detailscreenshot);
    }
}
