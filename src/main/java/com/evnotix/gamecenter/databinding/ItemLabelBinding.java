/*
 * Keeps one TextView and two bindable properties, labelText and selected, leaving both setters to
 * a subclass and reading the stored values back through the getters. Unlike the other bindings
 * here, it offers no inflate or bind factory.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for one label: its TextView, the text, and whether the label is selected.
 */
public abstract class ItemLabelBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelView;

    @Bindable
    protected String labelText;

    /**
     * Boxed so it can be null, which it is until a subclass sets it.
     */
    @Bindable
    protected Boolean selected;

    protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
    }

    public abstract void setLabelText(@Nullable String labelText);

    @Nullable
    public String getLabelText() {
        return labelText;
    }

    public abstract void setSelected(@Nullable Boolean selected);

    @Nullable
    public Boolean getSelected() {
        return selected;
    }
}
