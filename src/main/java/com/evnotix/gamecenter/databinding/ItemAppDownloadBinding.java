/*
 * Typed handle for one row of the download list: eleven views fixed at construction plus a second
 * name for the download button, one bindable DownloadCenterBean, and factories to inflate
 * item_app_download under a parent or wrap a row already inflated. setDownloadCenterBean is
 * abstract and left to the concrete binding, while the getter returns whatever that setter stored.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.R;
import com.evnotix.gamecenter.ui.download.bean.DownloadCenterBean;

/**
 * Binding base for one row of the download centre, fed by one DownloadCenterBean.
 */
public abstract class ItemAppDownloadBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconView;

    @NonNull
    public final android.widget.TextView appNameView;

    @NonNull
    public final android.widget.TextView downloadButton;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.TextView stateView;

    @NonNull
    public final android.widget.TextView verAndSizeView;

    @NonNull
    public final android.widget.TextView resultView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout btnLayout;

    @NonNull
    public final android.widget.TextView leftTimeView;

    @NonNull
    public final android.widget.ImageView updateIcon;

    @NonNull
    public final android.widget.ImageView ivMore;

    // the download centre's adapter names the download button btnDownload
    @NonNull
    public final android.widget.TextView btnDownload;

    /**
     * Null until the concrete binding stores a bean.
     */
    @Bindable
    protected DownloadCenterBean mDownloadCenterBean;

    /**
     * Takes eleven views in a fixed order; btnDownload is not a parameter but is filled from
     * downloadButton.
     */
    protected ItemAppDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView appNameView
        , android.widget.TextView downloadButton
        , android.widget.ProgressBar progressBar
        , android.widget.TextView stateView
        , android.widget.TextView verAndSizeView
        , android.widget.TextView resultView
        , androidx.constraintlayout.widget.ConstraintLayout btnLayout
        , android.widget.TextView leftTimeView
        , android.widget.ImageView updateIcon
        , android.widget.ImageView ivMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.appNameView = appNameView;
        this.downloadButton = downloadButton;
        this.progressBar = progressBar;
        this.stateView = stateView;
        this.verAndSizeView = verAndSizeView;
        this.resultView = resultView;
        this.btnLayout = btnLayout;
        this.leftTimeView = leftTimeView;
        this.updateIcon = updateIcon;
        this.ivMore = ivMore;
        // Both names point to the same TextView, so a listener or text set through either is seen
        // through the other.
        this.btnDownload = downloadButton;
    }

    public abstract void setDownloadCenterBean(@Nullable DownloadCenterBean downloadCenterBean);

    @Nullable
    public DownloadCenterBean getDownloadCenterBean() {
        return mDownloadCenterBean;
    }

    /**
     * Passing the parent lets the row's layout params resolve against it; pass false for
     * attachToRoot when something else adds the row to its parent, as list adapters do.
     */
    @NonNull
    public static ItemAppDownloadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_app_download, root, attachToRoot, null);
    }

    /**
     * Wraps a row view already inflated from item_app_download, using the default binding
     * component.
     */
    public static ItemAppDownloadBinding bind(@NonNull View view) {
        return (ItemAppDownloadBinding) bind(null, view, R.layout.item_app_download);
    }
}
