/*
 * Binds the common main fragment layout, a RelativeLayout root with an install switch text view
 * and a FrameLayout container, and exposes the container as flLayout. The inflate overloads
 * delegate to bind. bind checks the text view before the container and throws a
 * NullPointerException naming whichever ID it could not find first.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyFragmentMainCommonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flLayout;
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The install switch text view is required by bind but dropped here, so only the root and
     * flLayout can be reached from this binding.
     */
    public ZyFragmentMainCommonBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull FrameLayout frameLayout) {
        this.rootView = relativeLayout;
        this.flLayout = frameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZyFragmentMainCommonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZyFragmentMainCommonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zy_fragment_main_common, viewGroup, false);
        // Inflation never attaches. When z is true the view is added to the parent here, which
        // requires a non-null parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZyFragmentMainCommonBinding bind(@NonNull View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_install_switch);
        if (textView != null) {
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.zy_common_fl_layout);
            if (frameLayout != null) {
                return new ZyFragmentMainCommonBinding((RelativeLayout) view, textView, frameLayout);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.zy_common_fl_layout)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_install_switch)));
    }
}
