/*
 * Exposes the title, hot-word RecyclerView and more-button views of the item_hot_search_ layout,
 * plus the expanded property, and provides factory methods to inflate or bind that layout as this
 * type. setExpanded is left to the subclass, which stores the value and rebinds; getExpanded reads
 * the stored Boolean back and returns null until a value is set.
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
 * Binding for the hot-words block of the search page: the list of words and a more button that shows while the list is folded.
 */
public abstract class ItemHotSearchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHot;

    @NonNull
    public final android.widget.TextView moreView;

    /**
     * Boxed Boolean so it can be null; the subclass treats null the same as false.
     */
    @Bindable
    protected java.lang.Boolean mExpanded;

    protected ItemHotSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , androidx.recyclerview.widget.RecyclerView rvHot
        , android.widget.TextView moreView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.rvHot = rvHot;
        this.moreView = moreView;
    }

    public abstract void setExpanded(@Nullable java.lang.Boolean expanded);

    @Nullable
    public java.lang.Boolean getExpanded() {
        return mExpanded;
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the item_hot_search_ layout resource with a null binding component; attachToRoot
        // decides whether the new view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.item_hot_search_, root, attachToRoot, null);
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_hot_search_, null, false, null);
    }

    public static ItemHotSearchBinding bind(@NonNull View view) {
        // Binds an already inflated view with no binding component and casts the result to this
        // type.
        return (ItemHotSearchBinding) bind(null, view, R.layout.item_hot_search_);
    }
}
