/*
 * Binds the zy_search_attach_item_normal layout: a RelativeLayout root, which also fills the
 * zyPageSearchAttachLayout role, plus four required children. bind looks them up in order and
 * throws with the first missing one's resource name, so a binding is built only when every child
 * exists. The inflate overloads inflate the layout, optionally attach it, and call bind.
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

import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZySearchAttachItemNormalBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    public ZySearchAttachItemNormalBinding(
        @NonNull RelativeLayout rootView, 
        @NonNull ExposeLayout elExpose, 
        @NonNull RelativeLayout zyPageSearchAttachLayout, 
        @NonNull View vDivider, 
        @NonNull ImageView zySearchAttachIcon, 
        @NonNull TypefaceTextView zySearchAttachName
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZySearchAttachItemNormalBinding bind(@NonNull View rootView) {
        // After a break, names the child whose lookup returned null.
        int id;
        missingId: {
            // el_expose is checked first; if it is absent nothing else is examined.
            id = R.id.el_expose;
            ExposeLayout elExpose = ViewBindings.findChildViewById(rootView, id);
            if (elExpose == null) {
                break missingId;
            }

            // Not looked up: the root itself is this view. A root that is not a RelativeLayout
            // throws ClassCastException here, once el_expose was found.
            RelativeLayout zyPageSearchAttachLayout = (RelativeLayout) rootView;

            id = R.id.v_divider;
            // Typed only as View, so any widget with this ID satisfies the check.
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.zy_search_attach_icon;
            ImageView zySearchAttachIcon = ViewBindings.findChildViewById(rootView, id);
            if (zySearchAttachIcon == null) {
                break missingId;
            }

            id = R.id.zy_search_attach_name;
            TypefaceTextView zySearchAttachName = ViewBindings.findChildViewById(rootView, id);
            if (zySearchAttachName == null) {
                break missingId;
            }

            return new ZySearchAttachItemNormalBinding((RelativeLayout) rootView, elExpose,
                zyPageSearchAttachLayout, vDivider, zySearchAttachIcon, zySearchAttachName);
        }
        // The thrown type is NullPointerException, so a caller handling a layout with a missing
        // child must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZySearchAttachItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZySearchAttachItemNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the parent only shapes the LayoutParams; the add follows only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.zy_search_attach_item_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
