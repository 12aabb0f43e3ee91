/*
 * Declares the title text view, the tag image and the RecyclerView of the item_scroll_ad_parent
 * layout, with one string property, title, and factory methods to inflate or bind the layout as
 * this type. The constructor only stores the views a subclass found. setTitle is left abstract,
 * and getTitle returns the stored string, which is null until the first set.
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
 * Binding for a card of scrolling ads: its title, the ad tag and the horizontal list.
 */
public abstract class ItemScrollAdParentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.ImageView ivAdTag;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAdLayout;

    /**
     * Written by the subclass's setTitle and read when the title view is bound.
     */
    @Bindable
    protected java.lang.String mTitle;

    protected ItemScrollAdParentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
        , android.widget.ImageView ivAdTag
        , androidx.recyclerview.widget.RecyclerView rvAdLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.ivAdTag = ivAdTag;
        this.rvAdLayout = rvAdLayout;
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemScrollAdParentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The null last argument means no binding component is supplied to the new binding.
        return DataBindingUtil.inflate(inflater, R.layout.item_scroll_ad_parent, root, attachToRoot, null);
    }

    @NonNull
    public static ItemScrollAdParentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_scroll_ad_parent, null, false, null);
    }

    public static ItemScrollAdParentBinding bind(@NonNull View view) {
        return (ItemScrollAdParentBinding) bind(null, view, R.layout.item_scroll_ad_parent);
    }
}
