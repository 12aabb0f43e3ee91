/*
 * Declares the typed view references and the bindable page variable for a leaderboard row, and
 * leaves the rebind logic to a subclass. The constructor only hands the shared state to
 * ViewDataBinding and stores the five views it is given; the subclass that calls it decides which
 * layout view fills each parameter.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.Bindable;

import com.evnotix.gamecenter.base.resp.CardPageBean;
import com.evnotix.gamecenter.widget.DownLoadProgressButton;

public abstract class ItemLeaderBoardBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView briefView;
    @androidx.annotation.NonNull
    public final DownLoadProgressButton downloadButton;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    @androidx.annotation.NonNull
    public final RatingBar ratingBar;
    @androidx.annotation.NonNull
    public final TextView nameView;

    @Bindable
    public CardPageBean mPage;

    public ItemLeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView briefView, DownLoadProgressButton downloadButton, ImageView iconView
        , RatingBar ratingBar, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.briefView = briefView;
        this.downloadButton = downloadButton;
        this.iconView = iconView;
        this.ratingBar = ratingBar;
        this.nameView = nameView;
    }

    /**
     * Implementations must store the page and also mark it dirty, because a bare field write would
     * leave the views unrefreshed.
     */
    public abstract void setPage(@androidx.annotation.Nullable com.evnotix.gamecenter.base.resp.CardPageBean Page);

    @androidx.annotation.Nullable
    public CardPageBean getPage() {
        return mPage;
    }
}
