/*
 * Declares the views and the inflate and bind entry points for the item_scroll_game_parent layout:
 * a title text, a look-more text and a horizontal RecyclerView, plus one bindable title string.
 * Only the title is data-bound. tvLookMore and rvGameLayout are public fields, and the caller
 * wires them up itself.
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
 * Binding for a card of scrolling games: its title, a more link and the horizontal list.
 */
public abstract class ItemScrollGameParentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvLookMore;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGameLayout;

    /**
     * Holds the last string given to setTitle. It is null until set, and getTitle returns it
     * unchanged.
     */
    @Bindable
    protected java.lang.String mTitle;

    /**
     * Keeps the three views found in the layout. The first three arguments pass straight to
     * ViewDataBinding.
     */
    protected ItemScrollGameParentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
        , android.widget.TextView tvLookMore
        , androidx.recyclerview.widget.RecyclerView rvGameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvLookMore = tvLookMore;
        this.rvGameLayout = rvGameLayout;
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    /**
     * With attachToRoot true the new view tree is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ItemScrollGameParentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_scroll_game_parent, root, attachToRoot, null);
    }

    @NonNull
    public static ItemScrollGameParentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_scroll_game_parent, null, false, null);
    }

    public static ItemScrollGameParentBinding bind(@NonNull View view) {
        return (ItemScrollGameParentBinding) bind(null, view, R.layout.item_scroll_game_parent);
    }
}
