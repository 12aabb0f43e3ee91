/*
 * Binds the zy_update_main_layout layout, whose RelativeLayout root is its only named view. bind
 * looks nothing up: it checks the root for null and passes that same root as both constructor
 * arguments. inflate creates the tree and delegates to bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnotix.gamecenter.R;

public final class ZyUpdateMainLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyUpdateMainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout zyUpdateMainLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.zy_update_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateMainLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a null root from becoming a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup, so the missing-id error of the other bindings cannot arise here. A root of
    // another class fails this cast with ClassCastException.
    RelativeLayout zyUpdateMainLayout = (RelativeLayout) rootView;

    // The same root object fills both constructor arguments.
    return new ZyUpdateMainLayoutBinding((RelativeLayout) rootView, zyUpdateMainLayout);
  }
}
