/*
 * Wraps the LinearLayout root of the zy_uninstall_empty_app_list layout so callers can inflate it
 * or bind an existing view, then reach that root through getRoot. No child views are looked up, so
 * bind only checks for null and casts.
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

public final class ZyUninstallEmptyAppListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyUninstallEmptyAppListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUninstallEmptyAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUninstallEmptyAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent for the root's layout params without adding it.
    // The add happens below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_uninstall_empty_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUninstallEmptyAppListBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what stops a null root from becoming a
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZyUninstallEmptyAppListBinding((LinearLayout) rootView);
  }
}
