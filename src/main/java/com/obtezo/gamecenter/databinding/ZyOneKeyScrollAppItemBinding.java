/*
 * Binds the zy_one_key_scroll_app_item layout, whose RelativeLayout root also fills the
 * zyDiscoverApp role. bind looks up six child views by ID in a fixed order, stops at the first
 * absent one and throws with that ID's resource name. The inflate overloads create the view tree
 * and route it through bind, so a binding exists only once every required child was found.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.ClickImageView;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyOneKeyScrollAppItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    public ZyOneKeyScrollAppItemBinding(
        @NonNull RelativeLayout rootView, 
        @NonNull RelativeLayout discoverAppLeft, 
        @NonNull ImageView oneKeyCheck, 
        @NonNull TypefaceTextView onrKeyAppFileSize, 
        @NonNull ClickImageView onrKeyDiscoverAppImg, 
        @NonNull TypefaceTextView onrKeyDiscoverAppName, 
        @NonNull RelativeLayout zyDiscoverApp, 
        @NonNull ExposeLayout zyOnrKeyElExpose
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyOneKeyScrollAppItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path reports exactly the ID whose lookup failed.
        int id;
        missingId: {
            // Lookups run in this order; if several children are absent, only the first in this
            // sequence is reported.
            id = R.id.zy_discover_app_left;
            RelativeLayout discoverAppLeft = ViewBindings.findChildViewById(rootView, id);
            if (discoverAppLeft == null) {
                break missingId;
            }

            id = R.id.zy_one_key_check;
            ImageView oneKeyCheck = ViewBindings.findChildViewById(rootView, id);
            if (oneKeyCheck == null) {
                break missingId;
            }

            id = R.id.zy_onr_key_app_file_size;
            TypefaceTextView onrKeyAppFileSize = ViewBindings.findChildViewById(rootView, id);
            if (onrKeyAppFileSize == null) {
                break missingId;
            }

            id = R.id.zy_onr_key_discover_app_img;
            // The result is cast to the declared ClickImageView type, so a different widget under
            // this ID raises ClassCastException instead of the missing-ID error.
            ClickImageView onrKeyDiscoverAppImg = ViewBindings.findChildViewById(rootView, id);
            if (onrKeyDiscoverAppImg == null) {
                break missingId;
            }

            id = R.id.zy_onr_key_discover_app_name;
            TypefaceTextView onrKeyDiscoverAppName = ViewBindings.findChildViewById(rootView, id);
            if (onrKeyDiscoverAppName == null) {
                break missingId;
            }

            // Not looked up: the root itself is the zyDiscoverApp view. A root of another type
            // throws ClassCastException here, after the earlier lookups already succeeded.
            RelativeLayout zyDiscoverApp = (RelativeLayout) rootView;

            id = R.id.zy_onr_key_el_expose;
            ExposeLayout zyOnrKeyElExpose = ViewBindings.findChildViewById(rootView, id);
            if (zyOnrKeyElExpose == null) {
                break missingId;
            }

            return new ZyOneKeyScrollAppItemBinding((RelativeLayout) rootView, discoverAppLeft,
                oneKeyCheck, onrKeyAppFileSize, onrKeyDiscoverAppImg, onrKeyDiscoverAppName,
                zyDiscoverApp, zyOnrKeyElExpose);
        }
        // Reached only through a break; id still holds the failed lookup's ID, which
        // getResourceName expands to its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZyOneKeyScrollAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyOneKeyScrollAppItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent because addView is called on it
        // directly. The attach happens before bind, so if a child is missing, bind throws after
        // the view is already in the parent.
        View root = inflater.inflate(R.layout.zy_one_key_scroll_app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
