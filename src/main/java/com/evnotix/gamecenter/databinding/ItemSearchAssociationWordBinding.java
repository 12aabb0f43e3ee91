/*
 * Declares the single title TextView and the inflate and bind entry points for the
 * item_search_association_word layout. No variables are declared, so the caller sets the text on
 * titleView directly.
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
 * Binding for an associative-word row of the search page; it has no variables.
 */
public abstract class ItemSearchAssociationWordBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleView;

    /**
     * Keeps the one view found in the layout. The other arguments pass unchanged to
     * ViewDataBinding.
     */
    protected ItemSearchAssociationWordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    @NonNull
    public static ItemSearchAssociationWordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_association_word, root, attachToRoot, null);
    }

    @NonNull
    public static ItemSearchAssociationWordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_association_word, null, false, null);
    }

    /**
     * Attaches to a view already inflated from item_search_association_word rather than inflating
     * a new one.
     */
    public static ItemSearchAssociationWordBinding bind(@NonNull View view) {
        return (ItemSearchAssociationWordBinding) bind(null, view, R.layout.item_search_association_word);
    }
}
