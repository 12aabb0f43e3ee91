/*
 * Declares the views and the inflate and bind entry points for the item_search_single_line layout,
 * with two bindable AppCardInfo values, app and appCard. Either one may be set. The subclass shows
 * appCard when it is non-null, falls back to app otherwise, and writes the chosen value's icon and
 * apkName into ivIcon and tvName. tvDownloadInfo, downloadButton and delete are only public fields
 * and get no data here.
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
 * Binding for one app row of the search results: icon and name of the app (set as app or as appCard), its download line and button, and a delete icon.
 */
public abstract class ItemSearchSingleLineBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvDownloadInfo;

    @NonNull
    public final com.evnotix.gamecenter.widget.DownLoadProgressButton downloadButton;

    @NonNull
    public final android.widget.ImageView delete;

    /**
     * The fallback source, used only while mAppCard is null. getApp returns it unchanged.
     */
    @Bindable
    protected com.evnotix.gamecenter.base.resp.AppCardInfo mApp;

    /**
     * The preferred source. When it is non-null it is shown instead of mApp.
     */
    @Bindable
    protected com.evnotix.gamecenter.base.resp.AppCardInfo mAppCard;

    /**
     * Keeps the five views found in the layout. The first three arguments go unchanged to
     * ViewDataBinding.
     */
    protected ItemSearchSingleLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvName
        , android.widget.TextView tvDownloadInfo
        , com.evnotix.gamecenter.widget.DownLoadProgressButton downloadButton
        , android.widget.ImageView delete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvDownloadInfo = tvDownloadInfo;
        this.downloadButton = downloadButton;
        this.delete = delete;
    }

    /**
     * Setting either value rebinds both shown views, because each pass chooses again between
     * appCard and app.
     */
    public abstract void setApp(@Nullable com.evnotix.gamecenter.base.resp.AppCardInfo app);

    @Nullable
    public com.evnotix.gamecenter.base.resp.AppCardInfo getApp() {
        return mApp;
    }

    public abstract void setAppCard(@Nullable com.evnotix.gamecenter.base.resp.AppCardInfo appCard);

    @Nullable
    public com.evnotix.gamecenter.base.resp.AppCardInfo getAppCard() {
        return mAppCard;
    }

    @NonNull
    public static ItemSearchSingleLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_single_line, root, attachToRoot, null);
    }

    @NonNull
    public static ItemSearchSingleLineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_single_line, null, false, null);
    }

    public static ItemSearchSingleLineBinding bind(@NonNull View view) {
        return (ItemSearchSingleLineBinding) bind(null, view, R.layout.item_search_single_line);
    }
}
