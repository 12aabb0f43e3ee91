/*
 * Abstract binding for an ad card item. It exposes only frameView, the FrameLayout given to its
 * constructor, and has no bindable variables.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class ItemCardAdParentBinding extends androidx.databinding.ViewDataBinding {

    public ItemCardAdParentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameView = frameView;
    }

    @NonNull
    public final android.widget.FrameLayout frameView;
}
