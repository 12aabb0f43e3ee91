/*
 * Holds a confirmation dialog's title, content, confirm and cancel text views as public final
 * fields, plus four nullable bindable strings set through the abstract setters.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConfirmCommomBinding extends ViewDataBinding {

    @Bindable
    public String mTitle;
    @Bindable
    public String mContent;
    @Bindable
    public String mConfirmText;
    @Bindable
    public String mCancelText;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView cancelButton;

    /**
     * The view parameters follow the same title, content, confirm, cancel order as the setters
     * below.
     */
    public DialogConfirmCommomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView contentView
        , android.widget.TextView confirmButton
        , android.widget.TextView cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentView = contentView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }
    /**
     * Null is accepted for every one of the four texts.
     */
    public abstract void setTitle(@Nullable String Title);
    public abstract void setContent(@Nullable String Content);
    public abstract void setConfirmText(@Nullable String ConfirmText);
    public abstract void setCancelText(@Nullable String CancelText);
}
