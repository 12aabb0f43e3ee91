/*
 * Binds the views of the zy_one_key_item layout, whose root is a ConstraintLayout, and exposes
 * that root. Either inflate overload inflates the layout without attaching it, optionally adds it
 * to a parent, and then hands it to bind. bind checks that every required child exists and fails
 * fast with the missing ID's resource name.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyOneKeyItemBinding implements ViewBinding {

    /**
     * Root of the bound layout as cast in bind; getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public ZyOneKeyItemBinding(
        @NonNull ConstraintLayout rootView, 
        @NonNull ConstraintLayout clItem, 
        @NonNull Space placeHolderSpace, 
        @NonNull View view, 
        @NonNull TextView zyOneKeyItemTitle, 
        @NonNull FrameLayout zyOneKeyRecyclerView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyOneKeyItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up, so after a break out of the labeled block it
        // names the first child that was not found.
        int id;
        missingId: {
            // The root itself is the clItem view. This cast runs before any lookup, so a root of
            // another type fails with ClassCastException rather than the missing-ID error.
            ConstraintLayout clItem = (ConstraintLayout) rootView;

            id = R.id.placeHolderSpace;
            // findChildViewById searches the root's descendants; each failed lookup jumps past the
            // return to the error path.
            Space placeHolderSpace = ViewBindings.findChildViewById(rootView, id);
            if (placeHolderSpace == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.zy_one_key_item_title;
            TextView zyOneKeyItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (zyOneKeyItemTitle == null) {
                break missingId;
            }

            id = R.id.zy_one_key_recyclerView;
            FrameLayout zyOneKeyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (zyOneKeyRecyclerView == null) {
                break missingId;
            }

            return new ZyOneKeyItemBinding((ConstraintLayout) rootView, clItem, placeHolderSpace,
                view, zyOneKeyItemTitle, zyOneKeyRecyclerView);
        }
        // getResourceName expands the int ID to its package:type/entry form; for example, a
        // missing title names the zy_one_key_item_title entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZyOneKeyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout_ attributes give it no LayoutParams until
        // something adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyOneKeyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build LayoutParams for that
        // parent type while leaving the attach to the next step. A true attachToParent needs a
        // non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.zy_one_key_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
