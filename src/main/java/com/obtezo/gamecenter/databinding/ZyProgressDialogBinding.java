/*
 * Binds the zy_progress_dialog layout, a RelativeLayout root with one required TextView,
 * zy_loading_message. bind confirms that child exists below the root or throws with its resource
 * name; both inflate overloads inflate the tree and pass it through bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyProgressDialogBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    public ZyProgressDialogBinding(
        @NonNull RelativeLayout rootView, 
        @NonNull TextView zyLoadingMessage
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyProgressDialogBinding bind(@NonNull View rootView) {
        // The only lookup's ID; after the break it is the ID that getResourceName reports.
        int id;
        missingId: {
            id = R.id.zy_loading_message;
            // Searched among the root's descendants, not the root itself, so a root carrying this
            // ID would not satisfy the check.
            TextView zyLoadingMessage = ViewBindings.findChildViewById(rootView, id);
            if (zyLoadingMessage == null) {
                break missingId;
            }

            // The root cast happens only after the child is found; a non-RelativeLayout root
            // throws ClassCastException.
            return new ZyProgressDialogBinding((RelativeLayout) rootView, zyLoadingMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZyProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false yields LayoutParams for it without attaching; a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.zy_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
