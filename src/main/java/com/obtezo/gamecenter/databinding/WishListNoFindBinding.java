/*
 * Binds wish_list_no_find by wrapping its RelativeLayout root. bind looks up no children, so its
 * only checks are for a null view and, through the cast, for the root type.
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

public final class WishListNoFindBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public WishListNoFindBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishListNoFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishListNoFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wish_list_no_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishListNoFindBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is reported here with the
    // message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new WishListNoFindBinding((RelativeLayout) rootView);
  }
}
