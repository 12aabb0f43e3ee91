/*
 * Binds the zy_search_attach_find_other layout, a LinearLayout root with a single required
 * TypefaceTextView, zy_search_attach_find_other. bind finds that child or throws with its resource
 * name. The inflate overloads create the tree, optionally attach it, and route it through bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZySearchAttachFindOtherBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public ZySearchAttachFindOtherBinding(
        @NonNull LinearLayout rootView, 
        @NonNull TypefaceTextView zySearchAttachFindOther
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZySearchAttachFindOtherBinding bind(@NonNull View rootView) {
        // Holds the looked-up ID so the error message can name it after the break.
        int id;
        missingId: {
            id = R.id.zy_search_attach_find_other;
            // The result is cast to TypefaceTextView; a view with this ID of another type throws
            // ClassCastException rather than the missing-view error.
            TypefaceTextView zySearchAttachFindOther = ViewBindings.findChildViewById(rootView, id);
            if (zySearchAttachFindOther == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only once the child is found.
            return new ZySearchAttachFindOtherBinding((LinearLayout) rootView,
                zySearchAttachFindOther);
        }
        // Reached only when the lookup returned null; the message carries the package:type/entry
        // name of the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZySearchAttachFindOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZySearchAttachFindOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, then adds the view by hand if asked; a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.zy_search_attach_find_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
