/*
 * Binds a layout whose whole tree is one TypefaceTextView, so the binding only wraps that view as
 * its root. inflate creates it, and bind null-checks and casts it, with no child ids to resolve.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyTitleAnimViewBinding implements ViewBinding {
  @NonNull
  public final TypefaceTextView rootView;

  public ZyTitleAnimViewBinding(@NonNull TypefaceTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TypefaceTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyTitleAnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyTitleAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the TypefaceTextView itself; a true flag then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.zy_title_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyTitleAnimViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a binding with a null root, so null is rejected first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TypefaceTextView.
    return new ZyTitleAnimViewBinding((TypefaceTextView) rootView);
  }
}
