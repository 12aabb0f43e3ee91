/*
 * Declares the view references and two variables, a download record and a list position, for a
 * my-games row, and leaves the abstract setters to a subclass. The constructor passes the shared
 * state to ViewDataBinding and keeps the five views it receives.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;

import common.app.core.download.model.DownloadEventInfo;

public abstract class ItemMyGamesBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final ImageView iconView;
    @androidx.annotation.NonNull
    public final TextView nameView;
    @androidx.annotation.NonNull
    public final TextView statusView;
    @androidx.annotation.NonNull
    public final TextView versionView;
    @androidx.annotation.NonNull
    public final ImageView moreView;

    @Bindable
    public DownloadEventInfo mGame;

    public ItemMyGamesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView nameView, TextView statusView, TextView versionView
        , ImageView moreView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameView = nameView;
        this.statusView = statusView;
        this.versionView = versionView;
        this.moreView = moreView;
    }

    /**
     * A plain int field; whether setting it affects any view depends entirely on the subclass's
     * setPosition.
     */
    public int mPosition;

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    @androidx.annotation.Nullable
    public DownloadEventInfo getGame() {
        return mGame;
    }

    /**
     * Implementations must store the record and schedule a rebind, or the icon, title and version
     * views keep their old values.
     */
    public abstract void setGame(@androidx.annotation.Nullable DownloadEventInfo Game);
}
