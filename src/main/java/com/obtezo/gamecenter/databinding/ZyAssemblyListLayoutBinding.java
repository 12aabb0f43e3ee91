/*
 * Wraps the assembly list layout in a binding that refers only to its LinearLayout root, with no
 * child lookups.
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

public final class ZyAssemblyListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyAssemblyListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout assemblyListRoot) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAssemblyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAssemblyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_assembly_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAssemblyListLayoutBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and the result would be a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout view = (LinearLayout) rootView;
    // The same view fills both rootView and assemblyListRoot, and only rootView is stored.
    return new ZyAssemblyListLayoutBinding(view, view);
  }
}
