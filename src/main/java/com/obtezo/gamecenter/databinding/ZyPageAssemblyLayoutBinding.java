/*
 * Binds the zy_page_assembly_layout, whose LinearLayout root is the only bound view and also
 * serves as pageAssemblyLayout. bind just checks and casts the root; the inflate overloads inflate
 * the layout, optionally add it to a parent, and then call bind.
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

public final class ZyPageAssemblyLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public ZyPageAssemblyLayoutBinding(
        @NonNull LinearLayout rootView, 
        @NonNull LinearLayout pageAssemblyLayout
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyPageAssemblyLayoutBinding bind(@NonNull View rootView) {
        // Without this check a null root would cast without error and produce a binding with a
        // null root, so it is rejected here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // pageAssemblyLayout is the root itself, so both constructor arguments are the same
        // object; a non-LinearLayout root throws ClassCastException.
        LinearLayout pageAssemblyLayout = (LinearLayout) rootView;

        return new ZyPageAssemblyLayoutBinding((LinearLayout) rootView, pageAssemblyLayout);
    }

    @NonNull
    public static ZyPageAssemblyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyPageAssemblyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zy_page_assembly_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
