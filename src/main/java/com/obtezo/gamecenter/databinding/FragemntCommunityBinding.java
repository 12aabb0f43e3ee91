/*
 * Binds a layout whose only exposed view is its ConstraintLayout root. inflate builds the layout
 * and bind wraps its top view after a null check.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnotix.gamecenter.R;

public final class FragemntCommunityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragemntCommunityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragemntCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragemntCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout itself rather than parent; attaching to
    // parent, when asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragemnt_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragemntCommunityBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because a cast of null would succeed and store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
    return new FragemntCommunityBinding((ConstraintLayout) rootView);
  }
}
