/*
 * Binds the zy_progress_bar_intern layout, whose root is a DefaultLoadingLayout and whose only
 * exposed view is that same root. bind checks for null and casts; the inflate overloads inflate,
 * optionally attach, and then bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtezo.gamecenter.base.widget.DefaultLoadingLayout;
import com.evnotix.gamecenter.R;

public final class ZyProgressBarInternBinding implements ViewBinding {

    @NonNull
    public final DefaultLoadingLayout rootView;

    /**
     * Same object as rootView: bind passes the root for both constructor arguments, so this field
     * is an alias of the root.
     */
    @NonNull
    public final DefaultLoadingLayout zyLoadingDataPage;

    public ZyProgressBarInternBinding(
        @NonNull DefaultLoadingLayout rootView, 
        @NonNull DefaultLoadingLayout rootLayout
    ) {
        this.rootView = rootView;
        this.zyLoadingDataPage = rootLayout;
    }

    @Override
    @NonNull
    public DefaultLoadingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyProgressBarInternBinding bind(@NonNull View rootView) {
        // A null root would otherwise cast silently and leave both fields null, so it is rejected
        // here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the layout's root is not a DefaultLoadingLayout.
        DefaultLoadingLayout rootLayout = (DefaultLoadingLayout) rootView;

        return new ZyProgressBarInternBinding((DefaultLoadingLayout) rootView, rootLayout);
    }

    @NonNull
    public static ZyProgressBarInternBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyProgressBarInternBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides LayoutParams here; attaching is left to the next step, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.zy_progress_bar_intern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
