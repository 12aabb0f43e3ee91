/*
 * Binds a screenshot item whose whole layout is a single AppCompatImageView, so the root and the
 * image field refer to the same view. inflate builds the view from the layout resource, and bind
 * wraps it without any child lookup.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.evnotix.gamecenter.R;

public final class ZyAppDetailScreenShotHorizontalImageBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView image;

  public ZyAppDetailScreenShotHorizontalImageBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppDetailScreenShotHorizontalImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailScreenShotHorizontalImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation; attaching happens only through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_app_detail_screen_shot_horizontal_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppDetailScreenShotHorizontalImageBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the cast and end
    // up in both fields; the check makes it fail at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root must be an AppCompatImageView, otherwise this cast throws
    // ClassCastException.
    AppCompatImageView image = (AppCompatImageView) rootView;

    return new ZyAppDetailScreenShotHorizontalImageBinding((AppCompatImageView) rootView, image);
  }
}
