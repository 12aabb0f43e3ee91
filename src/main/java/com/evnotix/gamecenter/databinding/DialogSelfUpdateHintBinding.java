/*
 * Typed handle for the self-update hint dialog: four text views fixed at construction, one
 * bindable SelfUpdateBean, and factories that inflate dialog_self_update_hint or attach to a view
 * already inflated from it. setSelfUpdate is left to the concrete binding, which copies the bean's
 * title and content into titleView and contentView on rebind; cancelView and actionView get
 * nothing from the bean.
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
 * Binding for the self-update hint dialog: title and notes from selfUpdate, a cancel and an update button.
 */
public abstract class DialogSelfUpdateHintBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.TextView contentView;

    @NonNull
    public final android.widget.TextView cancelView;

    @NonNull
    public final android.widget.TextView actionView;

    /**
     * Null until a bean is set; while null the concrete binding writes null text to both title and
     * content.
     */
    @Bindable
    protected com.evnotix.gamecenter.base.resp.SelfUpdateBean mSelfUpdate;

    protected DialogSelfUpdateHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView contentView
        , android.widget.TextView cancelView
        , android.widget.TextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentView = contentView;
        this.cancelView = cancelView;
        this.actionView = actionView;
    }

    public abstract void setSelfUpdate(@Nullable com.evnotix.gamecenter.base.resp.SelfUpdateBean selfUpdate);

    /**
     * Returns the bean last stored, which the views reflect only after the pending rebind.
     */
    @Nullable
    public com.evnotix.gamecenter.base.resp.SelfUpdateBean getSelfUpdate() {
        return mSelfUpdate;
    }

    @NonNull
    public static DialogSelfUpdateHintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_self_update_hint, root, attachToRoot, null);
    }

    /**
     * Builds the view with no parent and unattached, so the caller decides where it goes and
     * supplies its layout params.
     */
    @NonNull
    public static DialogSelfUpdateHintBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_self_update_hint, null, false, null);
    }

    public static DialogSelfUpdateHintBinding bind(@NonNull View view) {
        return (DialogSelfUpdateHintBinding) bind(null, view, R.layout.dialog_self_update_hint);
    }
}
