/*
 * Declares the three text views of the delete-one dialog and one bindable variable, item, a
 * DownloadEventInfo that the subclass turns into view text. Code gets an instance by inflating or
 * binding, calls setItem, and can read the value back through getItem.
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
 * Binding for the delete-one-download dialog: the item's app name, then the cancel (sizeView) and delete (timeView) buttons.
 */
public abstract class DialogDeleteSingleDownloadItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.TextView sizeView;

    @NonNull
    public final android.widget.TextView timeView;

    /**
     * Holds the last value given to setItem, or null; getItem returns it as it is.
     */
    @Bindable
    protected common.app.core.download.model.DownloadEventInfo mItem;

    protected DialogDeleteSingleDownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView sizeView
        , android.widget.TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.sizeView = sizeView;
        this.timeView = timeView;
    }

    /**
     * Left abstract so the concrete binding can mark the item dirty and schedule a rebind when it
     * stores the value.
     */
    public abstract void setItem(@Nullable common.app.core.download.model.DownloadEventInfo item);

    @Nullable
    public common.app.core.download.model.DownloadEventInfo getItem() {
        return mItem;
    }

    @NonNull
    public static DialogDeleteSingleDownloadItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_delete_single_download_item, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent and without attaching; the caller places the returned root.
     */
    @NonNull
    public static DialogDeleteSingleDownloadItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_delete_single_download_item, null, false, null);
    }

    /**
     * The cast assumes the view was inflated from dialog_delete_single_download_item.
     */
    public static DialogDeleteSingleDownloadItemBinding bind(@NonNull View view) {
        return (DialogDeleteSingleDownloadItemBinding) bind(null, view, R.layout.dialog_delete_single_download_item);
    }
}
