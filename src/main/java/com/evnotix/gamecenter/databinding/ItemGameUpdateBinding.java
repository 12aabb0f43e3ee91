/*
 * Declares the typed view references and the item property for the item_game_update layout, plus
 * factory methods that inflate or bind that layout as this type. Views arrive in the constructor
 * from a subclass that located them, and every view field is final, so each reference stays fixed
 * for the life of the binding. The abstract setItem is implemented by the subclass, which stores
 * the App into mItem and schedules a rebind; getItem reads that field back.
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
 * Binding for one row of the game update list: icon and name of item, the update button, the brief line or the download line with its progress, the update notes with their fold arrow, and the divider.
 */
public abstract class ItemGameUpdateBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final com.evnotix.gamecenter.widget.DownLoadProgressButton dpbUpdate;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUpdateBrief;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUpdateDownload;

    @NonNull
    public final android.widget.TextView tvUpdateDownloadedSize;

    @NonNull
    public final android.widget.TextView tvUpdateDownloadedSpeed;

    @NonNull
    public final android.widget.ProgressBar pbUpdate;

    @NonNull
    public final android.widget.TextView tvUpdateExplain;

    @NonNull
    public final android.widget.TextView tvUpdateContent;

    @NonNull
    public final android.widget.ImageView ivArrow;

    @NonNull
    public final android.view.View vLine;

    /**
     * Holds the value last passed to setItem and stays null until then; the subclass reads it when
     * it binds the icon and name.
     */
    @Bindable
    protected com.evnotix.gamecenter.base.resp.App mItem;

    protected ItemGameUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvName
        , com.evnotix.gamecenter.widget.DownLoadProgressButton dpbUpdate
        , androidx.constraintlayout.widget.ConstraintLayout clUpdateBrief
        , androidx.constraintlayout.widget.ConstraintLayout clUpdateDownload
        , android.widget.TextView tvUpdateDownloadedSize
        , android.widget.TextView tvUpdateDownloadedSpeed
        , android.widget.ProgressBar pbUpdate
        , android.widget.TextView tvUpdateExplain
        , android.widget.TextView tvUpdateContent
        , android.widget.ImageView ivArrow
        , android.view.View vLine) {
        // _localFieldCount is the number of observable fields the binding tracks; the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.dpbUpdate = dpbUpdate;
        this.clUpdateBrief = clUpdateBrief;
        this.clUpdateDownload = clUpdateDownload;
        this.tvUpdateDownloadedSize = tvUpdateDownloadedSize;
        this.tvUpdateDownloadedSpeed = tvUpdateDownloadedSpeed;
        this.pbUpdate = pbUpdate;
        this.tvUpdateExplain = tvUpdateExplain;
        this.tvUpdateContent = tvUpdateContent;
        this.ivArrow = ivArrow;
        this.vLine = vLine;
    }

    public abstract void setItem(@Nullable com.evnotix.gamecenter.base.resp.App item);

    @Nullable
    public com.evnotix.gamecenter.base.resp.App getItem() {
        return mItem;
    }

    @NonNull
    public static ItemGameUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The last argument is a null binding component; with attachToRoot false, root only
        // supplies layout parameters and the view is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.item_game_update, root, attachToRoot, null);
    }

    @NonNull
    public static ItemGameUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container until
        // someone adds it to one.
        return DataBindingUtil.inflate(inflater, R.layout.item_game_update, null, false, null);
    }

    public static ItemGameUpdateBinding bind(@NonNull View view) {
        // The cast relies on the binding that bind produces for item_game_update being of this
        // type; no binding component is passed.
        return (ItemGameUpdateBinding) bind(null, view, R.layout.item_game_update);
    }
}
