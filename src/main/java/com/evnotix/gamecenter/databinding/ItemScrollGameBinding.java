/*
 * Declares the two views and the inflate and bind entry points for the item_scroll_game layout,
 * with one bindable ListBean item. Callers get an instance through inflate or bind and then call
 * setItem. The concrete subclass keeps the value in mItem and later writes item.app.icon into
 * ivIcon and item.app.apkName into tvName.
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
 * Binding for one game of a scrolling card: icon and name of item.app.
 */
public abstract class ItemScrollGameBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Holds the last value given to setItem. It is null until then, and getItem returns it as it
     * is.
     */
    @Bindable
    protected com.evnotix.gamecenter.base.resp.ListBean mItem;

    /**
     * Keeps the two views found in the layout. The first three arguments pass unchanged to
     * ViewDataBinding.
     */
    protected ItemScrollGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    public abstract void setItem(@Nullable com.evnotix.gamecenter.base.resp.ListBean item);

    @Nullable
    public com.evnotix.gamecenter.base.resp.ListBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemScrollGameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_scroll_game, root, attachToRoot, null);
    }

    @NonNull
    public static ItemScrollGameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_scroll_game, null, false, null);
    }

    /**
     * Attaches to a view that is already inflated from item_scroll_game instead of inflating a new
     * one.
     */
    public static ItemScrollGameBinding bind(@NonNull View view) {
        return (ItemScrollGameBinding) bind(null, view, R.layout.item_scroll_game);
    }
}
