/*
 * Holds the single TagLayout reference for the item_hot_games_tag layout and offers factory
 * methods that inflate that layout or bind an existing view as this type. It declares no bindable
 * property, so a subclass only locates the view and has nothing to push into it.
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
 * Binding for the hot tags row of the search page: one tag layout the adapter fills.
 */
public abstract class ItemHotGamesTagBinding extends ViewDataBinding {

    @NonNull
    public final com.evnotix.gamecenter.widget.TagLayout tagLayout;

    protected ItemHotGamesTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.evnotix.gamecenter.widget.TagLayout tagLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The reference is final, so it stays the view found when the binding was built.
        this.tagLayout = tagLayout;
    }

    @NonNull
    public static ItemHotGamesTagBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_hot_games_tag, root, attachToRoot, null);
    }

    @NonNull
    public static ItemHotGamesTagBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so no container layout parameters are applied and a null
        // binding component is used.
        return DataBindingUtil.inflate(inflater, R.layout.item_hot_games_tag, null, false, null);
    }

    public static ItemHotGamesTagBinding bind(@NonNull View view) {
        return (ItemHotGamesTagBinding) bind(null, view, R.layout.item_hot_games_tag);
    }
}
