/*
 * Binds the zy_layout_activity_onekey_install layout, whose root is a ConstraintLayout, to a
 * holder exposing the install and skip text views and the RecyclerView. inflate builds the tree,
 * optionally adds it to a parent, and passes it to bind. bind casts the root and then checks six
 * children in a fixed order. It throws a NullPointerException naming the first missing id, so the
 * holder is built only when all checks pass.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyLayoutActivityOnekeyInstallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TypefaceTextView oneKeyInstall;

    /**
     * List view found by R.id.zy_one_key_recyclerView; bind only confirms that it exists and sets
     * no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView oneKeyRecyclerView;

    @NonNull
    public final TypefaceTextView oneKeySkip;

    public ZyLayoutActivityOnekeyInstallBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ConstraintLayout clRoot, @NonNull TypefaceTextView zyOneKeyInstall,
                                                 @NonNull TypefaceTextView zyOneKeyInstallWifi,
                                                 @NonNull RecyclerView zyOneKeyRecyclerView,
                                                 @NonNull TypefaceTextView zyOneKeySkip, @NonNull TypefaceTextView zyOneKeyTitle,
                                                 @NonNull View zyTimeVLine) {
        this.rootView = rootView;
        this.oneKeyInstall = zyOneKeyInstall;
        this.oneKeyRecyclerView = zyOneKeyRecyclerView;
        this.oneKeySkip = zyOneKeySkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyLayoutActivityOnekeyInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyLayoutActivityOnekeyInstallBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that bind receives the layout's own root; a non-null
        // parent still supplies the LayoutParams type for the root's layout attributes.
        View root = inflater.inflate(R.layout.zy_layout_activity_onekey_install, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZyLayoutActivityOnekeyInstallBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException instead of the missing-view error.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.zy_one_key_install;
            TypefaceTextView zyOneKeyInstall = ViewBindings.findChildViewById(rootView, id);
            if (zyOneKeyInstall == null) {
                break missingId;
            }

            // Each lookup sets id first, so at any break id holds the view that was not found. For
            // example, a layout without zy_one_key_install_wifi fails with that name, and the
            // recycler view is never searched for.
            id = R.id.zy_one_key_install_wifi;
            TypefaceTextView zyOneKeyInstallWifi = ViewBindings.findChildViewById(rootView, id);
            if (zyOneKeyInstallWifi == null) {
                break missingId;
            }

            id = R.id.zy_one_key_recyclerView;
            RecyclerView zyOneKeyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (zyOneKeyRecyclerView == null) {
                break missingId;
            }

            id = R.id.zy_one_key_skip;
            TypefaceTextView zyOneKeySkip = ViewBindings.findChildViewById(rootView, id);
            if (zyOneKeySkip == null) {
                break missingId;
            }

            id = R.id.zy_one_key_title;
            TypefaceTextView zyOneKeyTitle = ViewBindings.findChildViewById(rootView, id);
            if (zyOneKeyTitle == null) {
                break missingId;
            }

            id = R.id.zy_time_vLine;
            View zyTimeVLine = ViewBindings.findChildViewById(rootView, id);
            if (zyTimeVLine == null) {
                break missingId;
            }

            // Reached only if every lookup above returned non-null.
            return new ZyLayoutActivityOnekeyInstallBinding((ConstraintLayout) rootView, clRoot,
                    zyOneKeyInstall, zyOneKeyInstallWifi, zyOneKeyRecyclerView, zyOneKeySkip,
                    zyOneKeyTitle, zyTimeVLine);
        }
        // Resolves the failed id to its package:type/entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so a layout that lacks a required view
        // crashes at bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
