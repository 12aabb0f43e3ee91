/*
 * Wraps the universal item layout, whose root is a MaterialRippleLayout, in a binding that holds
 * only that root. No child views are looked up, so any inflated view of the right type binds.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtezo.gamecenter.widgets.MaterialRippleLayout;
import com.evnotix.gamecenter.R;

public final class ZyAppUniversalItemBinding implements ViewBinding {
  @NonNull
  public final MaterialRippleLayout rootView;

  public ZyAppUniversalItemBinding(@NonNull MaterialRippleLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppUniversalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppUniversalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when requested, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_app_universal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppUniversalItemBinding bind(@NonNull View rootView) {
    // The annotation enforces nothing at run time, so this check gives a null root a
    // NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with a ClassCastException.
    MaterialRippleLayout view = (MaterialRippleLayout) rootView;
    return new ZyAppUniversalItemBinding(view);
  }
}
