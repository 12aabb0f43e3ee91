/*
 * Binds the zy_page_scroll_app_item layout: a RelativeLayout root holding eight required child
 * views, among them an ExposeLayout, a ClickImageView and a DownLoadProgressButton. bind looks
 * each child up in turn, abandons at the first missing one and throws an error that names its
 * resource. The root is passed twice, once as the root and once as zyDiscoverApp. Both inflate
 * overloads feed freshly inflated trees through bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.ClickImageView;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyPageScrollAppItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    public ZyPageScrollAppItemBinding(
        @NonNull RelativeLayout rootView, 
        @NonNull ExposeLayout elExpose, 
        @NonNull FrameLayout flAppImg, 
        @NonNull ImageView ivZennoRio, 
        @NonNull ImageView zyDiscoverAppCorner, 
        @NonNull ClickImageView zyDiscoverAppImg, 
        @NonNull RelativeLayout zyDiscoverAppLeft, 
        @NonNull TypefaceTextView zyDiscoverAppName, 
        @NonNull RelativeLayout zyDiscoverApp, 
        @NonNull DownLoadProgressButton zyDiscoverStateAppBtn
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyPageScrollAppItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched; after a break it identifies which child was absent.
        int id;
        missingId: {
            // Lookups go in this fixed order, so when several children are missing only the first,
            // starting from el_expose, is reported.
            id = R.id.el_expose;
            ExposeLayout elExpose = ViewBindings.findChildViewById(rootView, id);
            if (elExpose == null) {
                break missingId;
            }

            id = R.id.fl_appImg;
            FrameLayout flAppImg = ViewBindings.findChildViewById(rootView, id);
            if (flAppImg == null) {
                break missingId;
            }

            id = R.id.iv_zennoRio;
            ImageView ivZennoRio = ViewBindings.findChildViewById(rootView, id);
            if (ivZennoRio == null) {
                break missingId;
            }

            id = R.id.zy_discover_app_corner;
            ImageView zyDiscoverAppCorner = ViewBindings.findChildViewById(rootView, id);
            if (zyDiscoverAppCorner == null) {
                break missingId;
            }

            id = R.id.zy_discover_app_img;
            ClickImageView zyDiscoverAppImg = ViewBindings.findChildViewById(rootView, id);
            if (zyDiscoverAppImg == null) {
                break missingId;
            }

            // Searched among all descendants, not only direct children, so this view may sit at
            // any depth under the root.
            id = R.id.zy_discover_app_left;
            RelativeLayout zyDiscoverAppLeft = ViewBindings.findChildViewById(rootView, id);
            if (zyDiscoverAppLeft == null) {
                break missingId;
            }

            id = R.id.zy_discover_app_name;
            TypefaceTextView zyDiscoverAppName = ViewBindings.findChildViewById(rootView, id);
            if (zyDiscoverAppName == null) {
                break missingId;
            }

            // Taken from the root rather than looked up; a root of another type throws
            // ClassCastException here, after the first seven lookups succeeded.
            RelativeLayout zyDiscoverApp = (RelativeLayout) rootView;

            id = R.id.zy_discover_state_app_btn;
            // The declared type forces a cast of the result, so a view with this ID that is not a
            // DownLoadProgressButton throws ClassCastException instead of reaching the missing-ID
            // path.
            DownLoadProgressButton zyDiscoverStateAppBtn = ViewBindings.findChildViewById(rootView, id);
            if (zyDiscoverStateAppBtn == null) {
                break missingId;
            }

            return new ZyPageScrollAppItemBinding((RelativeLayout) rootView, elExpose, flAppImg,
                ivZennoRio, zyDiscoverAppCorner, zyDiscoverAppImg, zyDiscoverAppLeft,
                zyDiscoverAppName, zyDiscoverApp, zyDiscoverStateAppBtn);
        }
        // getResourceName turns the stored int ID into its package:type/entry name for the
        // message. Callers handling a missing view must catch NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZyPageScrollAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyPageScrollAppItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false yields LayoutParams suited to that parent.
        // The add is done by hand afterwards, only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.zy_page_scroll_app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
