/*
 * Declares the title text, ad tag and horizontal list of the scroll-ad card together with its
 * title variable, and inflates or binds item_spescroll_ad_parent. The subclass supplies setTitle,
 * which stores the value that getTitle returns.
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
 * Binding for a special card of scrolling ads: its title, the ad tag and the horizontal list.
 */
public abstract class ItemSpescrollAdParentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.ImageView ivAdTag;

    /**
     * Nothing in the binding sets this list's adapter or items.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSpeAdLayout;

    @Bindable
    protected java.lang.String mTitle;

    protected ItemSpescrollAdParentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
        , android.widget.ImageView ivAdTag
        , androidx.recyclerview.widget.RecyclerView rvSpeAdLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.ivAdTag = ivAdTag;
        this.rvSpeAdLayout = rvSpeAdLayout;
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemSpescrollAdParentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The null component argument selects the default binding component.
        return DataBindingUtil.inflate(inflater, R.layout.item_spescroll_ad_parent, root, attachToRoot, null);
    }

    @NonNull
    public static ItemSpescrollAdParentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller adds the root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_spescroll_ad_parent, null, false, null);
    }

    public static ItemSpescrollAdParentBinding bind(@NonNull View view) {
        // The cast assumes the view came from item_spescroll_ad_parent.
        return (ItemSpescrollAdParentBinding) bind(null, view, R.layout.item_spescroll_ad_parent);
    }
}
