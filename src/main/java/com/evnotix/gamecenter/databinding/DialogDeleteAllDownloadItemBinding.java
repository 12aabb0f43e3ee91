/*
 * Declares the three text views of the delete-all dialog layout and the static ways to get a
 * binding for it, by inflating the layout or binding a view already inflated from it.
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
 * Binding for the delete-all-downloads confirm dialog: a title and the cancel and confirm buttons; it has no variables.
 */
public abstract class DialogDeleteAllDownloadItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.TextView cancelView;

    @NonNull
    public final android.widget.TextView confirmView;

    /**
     * Subclasses pass the three views in this order, and they become the title, cancel and confirm
     * fields.
     */
    protected DialogDeleteAllDownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView cancelView
        , android.widget.TextView confirmView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }

    @NonNull
    public static DialogDeleteAllDownloadItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_delete_all_download_item, root, attachToRoot, null);
    }

    /**
     * The one-argument form inflates with no parent and does not attach, so the caller must add
     * the returned root view itself.
     */
    @NonNull
    public static DialogDeleteAllDownloadItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_delete_all_download_item, null, false, null);
    }

    /**
     * The cast assumes the view was inflated from dialog_delete_all_download_item.
     */
    public static DialogDeleteAllDownloadItemBinding bind(@NonNull View view) {
        return (DialogDeleteAllDownloadItemBinding) bind(null, view, R.layout.dialog_delete_all_download_item);
    }
}
