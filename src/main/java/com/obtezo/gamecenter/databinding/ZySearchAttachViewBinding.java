/*
 * Binds a layout whose root is a LinearLayout and checks that it holds the attach list
 * RecyclerView. Both inflate overloads inflate the layout, optionally add it to a parent, and end
 * in bind, which callers may also call directly with a root they inflated themselves. bind checks
 * the child before it builds the binding, and a missing child becomes an exception that names its
 * resource.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZySearchAttachViewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public ZySearchAttachViewBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView attachList) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ZySearchAttachViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZySearchAttachViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root; passing
        // true here would make inflate return the parent instead of the new root, and bind needs
        // the root.
        View root = inflater.inflate(R.layout.zy_search_attach_view, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZySearchAttachViewBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the resource id that is reported.
        int id;
        missingId: {
            RecyclerView attachList = ViewBindings.findChildViewById(rootView, R.id.zy_search_attach_list);
            if (attachList == null) {
                id = R.id.zy_search_attach_list;
                break missingId;
            }
            // The cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new ZySearchAttachViewBinding((LinearLayout) rootView,
                    attachList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
