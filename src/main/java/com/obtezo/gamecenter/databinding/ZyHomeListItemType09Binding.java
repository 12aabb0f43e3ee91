/*
 * Binds the type 09 home list item layout, a ConstraintLayout root holding a plain view, a
 * discover title section and a FrameLayout container. The inflate overloads delegate to bind. bind
 * checks the children in that order, binds the title section through ZyDiscoverTitleViewBinding,
 * and throws a NullPointerException naming the first missing ID. Only the root is stored, so the
 * nested title binding and the container cannot be reached from this object.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyHomeListItemType09Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The root is passed as both the first and second argument, and every argument except the
     * first is discarded.
     */
    public ZyHomeListItemType09Binding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull View view, @NonNull ZyDiscoverTitleViewBinding zyDiscoverTitleViewBinding, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZyHomeListItemType09Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZyHomeListItemType09Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zy_home_list_item_type09, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZyHomeListItemType09Binding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root of the wrong type fails with
        // ClassCastException even when all children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.view);
        if (findChildViewById != null) {
            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.zy_discover_common_title);
            if (findChildViewById2 != null) {
                // The title section found here is handed to ZyDiscoverTitleViewBinding.bind before
                // the FrameLayout is looked up, so whatever that call does with a bad title
                // section happens first.
                ZyDiscoverTitleViewBinding bind = ZyDiscoverTitleViewBinding.bind(findChildViewById2);
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.zy_discover_normal_recyclerView);
                if (frameLayout != null) {
                    return new ZyHomeListItemType09Binding((ConstraintLayout) view, constraintLayout, findChildViewById, bind, frameLayout);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.zy_discover_normal_recyclerView)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.zy_discover_common_title)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.view)));
    }
}
