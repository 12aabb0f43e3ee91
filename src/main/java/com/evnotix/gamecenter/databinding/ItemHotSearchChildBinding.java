/*
 * Declares the rank, word and container views of the item_hot_search_child layout along with two
 * string properties, title and subtitle, and factory methods to inflate or bind the layout as this
 * type. The subclass implements both setters and decides which view each string fills; the getters
 * here return whatever was last stored, or null before any set.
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
 * Binding for one hot word: its rank (title) and the word (subtitle) inside the clickable hotConLayout.
 */
public abstract class ItemHotSearchChildBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView rankView;

    @NonNull
    public final android.widget.TextView wordView;

    @NonNull
    public final android.widget.LinearLayout hotConLayout;

    /**
     * Last value given to setSubtitle, read by the subclass during binding.
     */
    @Bindable
    protected java.lang.String mSubtitle;

    /**
     * Last value given to setTitle; it is kept apart from mSubtitle so that each can be marked
     * dirty on its own.
     */
    @Bindable
    protected java.lang.String mTitle;

    protected ItemHotSearchChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView rankView
        , android.widget.TextView wordView
        , android.widget.LinearLayout hotConLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankView = rankView;
        this.wordView = wordView;
        this.hotConLayout = hotConLayout;
    }

    public abstract void setSubtitle(@Nullable java.lang.String subtitle);

    @Nullable
    public java.lang.String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemHotSearchChildBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_hot_search_child, root, attachToRoot, null);
    }

    @NonNull
    public static ItemHotSearchChildBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_hot_search_child, null, false, null);
    }

    public static ItemHotSearchChildBinding bind(@NonNull View view) {
        // Attaches to an already inflated view with a null binding component and casts the result
        // to this type.
        return (ItemHotSearchChildBinding) bind(null, view, R.layout.item_hot_search_child);
    }
}
