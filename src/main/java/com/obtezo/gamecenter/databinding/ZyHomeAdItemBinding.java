/*
 * Binds a home ad item layout whose root is itself the only view, an ImageView. There are no
 * children to look up, so bind cannot fail on a missing ID.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnotix.gamecenter.R;

import java.util.Objects;

public final class ZyHomeAdItemBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    /**
     * Both parameters receive the same ImageView from bind; only the first is stored.
     */
    public ZyHomeAdItemBinding(@NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZyHomeAdItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZyHomeAdItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zy_home_ad_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZyHomeAdItemBinding bind(@NonNull View view) {
        // A null view is rejected with a NullPointerException whose message is rootView. A root
        // that is not an ImageView fails the cast on the next line.
        Objects.requireNonNull(view, "rootView");
        ImageView imageView = (ImageView) view;
        return new ZyHomeAdItemBinding(imageView, imageView);
    }
}
