/*
 * Declares the view references and the bindable page variable for a recommendation card, and
 * leaves the binding logic to a subclass. The constructor passes the shared state to
 * ViewDataBinding and keeps the banner, card, rating and name views it is given; only the subclass
 * holds the brief text view.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;

import com.evnotix.gamecenter.base.resp.CardPageBean;

public abstract class ItemRecommendCardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView bannerView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView nameView;
    @Bindable
    public CardPageBean mPage;

    public ItemRecommendCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView bannerView, CardView cardView, RatingBar ratingBar, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.cardView = cardView;
        this.ratingBar = ratingBar;
        this.nameView = nameView;
    }

    /**
     * Implementations must also mark the page dirty, since the views read it only during
     * executeBindings.
     */
    public abstract void setPage(@androidx.annotation.Nullable CardPageBean mPage);

    @androidx.annotation.Nullable
    public CardPageBean getPage() {
        return mPage;
    }
}
