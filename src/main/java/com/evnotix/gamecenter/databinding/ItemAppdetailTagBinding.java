/*
 * Abstract binding for a single tag item. It holds one TextView, tagView, and the bindable
 * mTagText string. Subclasses implement setTagText to store and show the text, and getTagText
 * reads the field back, returning null until a value is stored.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class ItemAppdetailTagBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public java.lang.String mTagText;

    public ItemAppdetailTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tagView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagView = tagView;
    }
    public abstract void setTagText(@Nullable java.lang.String TagText);

    @Nullable
    public java.lang.String getTagText() {
        return mTagText;
    }

    @NonNull
    public final android.widget.TextView tagView;
}
