/*
 * Declares a title text, an icon image and the inflate and bind entry points for the
 * item_search_hostory layout, with one bindable title string. The title is data-bound through
 * setTitle. iconView is only exposed as a public field for the caller to use.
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
 * Binding for one search-history word: the word (title) and its delete icon.
 */
public abstract class ItemSearchHostoryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.ImageView iconView;

    /**
     * Holds the last string given to setTitle. It is null until set, and getTitle returns it
     * unchanged.
     */
    @Bindable
    protected java.lang.String mTitle;

    /**
     * Keeps the title and icon views found in the layout. The first three arguments go unchanged
     * to ViewDataBinding.
     */
    protected ItemSearchHostoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemSearchHostoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_hostory, root, attachToRoot, null);
    }

    @NonNull
    public static ItemSearchHostoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_hostory, null, false, null);
    }

    /**
     * Attaches to a view already inflated from item_search_hostory instead of inflating a new one.
     */
    public static ItemSearchHostoryBinding bind(@NonNull View view) {
        return (ItemSearchHostoryBinding) bind(null, view, R.layout.item_search_hostory);
    }
}
