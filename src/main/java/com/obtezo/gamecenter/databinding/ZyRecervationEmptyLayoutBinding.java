/*
 * Wraps the zy_recervation_empty_layout, exposing only its LinearLayout root; no child views are
 * looked up. bind rejects a null root and casts it, and the inflate overloads inflate the layout,
 * optionally add it to a parent, and then bind it.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnotix.gamecenter.R;

public final class ZyRecervationEmptyLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public ZyRecervationEmptyLayoutBinding(
        @NonNull LinearLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyRecervationEmptyLayoutBinding bind(@NonNull View rootView) {
        // Rejects null with a NullPointerException naming rootView; a cast of null would otherwise
        // succeed and yield a binding with no root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout throws ClassCastException.
        return new ZyRecervationEmptyLayoutBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ZyRecervationEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyRecervationEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.zy_recervation_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
