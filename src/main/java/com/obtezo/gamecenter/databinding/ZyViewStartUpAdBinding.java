/*
 * Binds the startup-ad layout, whose RelativeLayout root holds a skip area, a countdown text and
 * an ad image. Inflation funnels into bind, which finds the three children by id in order and
 * throws NullPointerException naming the first absent one. On success the constructor keeps the
 * root and those three views.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyViewStartUpAdBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from id rl_skip_detail.
   */
  @NonNull
  public final RelativeLayout rlSkipDetail;

  @NonNull
  public final TypefaceTextView zyCountdownSkip;

  /**
   * Filled from id zy_splash_ad_image.
   */
  @NonNull
  public final ImageView splashAdImage;

  public ZyViewStartUpAdBinding(
      @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSkipDetail,
      @NonNull TypefaceTextView zyCountdownSkip,
      @NonNull RelativeLayout root,
      @NonNull ImageView zySplashAdImage) {
    this.rootView = rootView;
    this.rlSkipDetail = rlSkipDetail;
    this.zyCountdownSkip = zyCountdownSkip;
    this.splashAdImage = zySplashAdImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyViewStartUpAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyViewStartUpAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. addView attaches the view, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.zy_view_start_up_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyViewStartUpAdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the absent view for the message after the
    // block.
    missingId:
    {
      id = R.id.rl_skip_detail;
      RelativeLayout rlSkipDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlSkipDetail == null) {
        break missingId;
      }

      id = R.id.zy_countdown_skip;
      TypefaceTextView zyCountdownSkip = ViewBindings.findChildViewById(rootView, id);
      if (zyCountdownSkip == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a root of another type fails with
      // ClassCastException only once those children were found. The same reference is passed for
      // both root arguments below.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.zy_splash_ad_image;
      ImageView zySplashAdImage = ViewBindings.findChildViewById(rootView, id);
      if (zySplashAdImage == null) {
        break missingId;
      }

      return new ZyViewStartUpAdBinding(root, rlSkipDetail, zyCountdownSkip,
          root, zySplashAdImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
