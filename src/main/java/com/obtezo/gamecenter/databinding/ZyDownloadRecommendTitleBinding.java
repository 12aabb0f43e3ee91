/*
 * Inflates or wraps the recommend title layout, a LinearLayout root with two required children, an
 * image and a text view. bind checks the image first, then the text. It throws a
 * NullPointerException naming the first missing id, or otherwise returns the binding around the
 * root.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyDownloadRecommendTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyDownloadRecommendTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zyCommonEmptyImg, @NonNull TypefaceTextView zyCommonEmptyTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's own layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The add is done by hand so that this call returns
    // the root.
    View root = inflater.inflate(R.layout.zy_download_recommend_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadRecommendTitleBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // If the image is absent the text view is never checked, so the message names the image id
      // even when both are gone.
      id = R.id.zy_common_empty_img;
      ImageView zyCommonEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (zyCommonEmptyImg == null) {
        break missingId;
      }

      id = R.id.zy_common_empty_tv;
      TypefaceTextView zyCommonEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (zyCommonEmptyTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZyDownloadRecommendTitleBinding((LinearLayout) rootView, zyCommonEmptyImg,
          zyCommonEmptyTv);
    }
    // The message carries the id's resource name, not its integer value. For example, it ends in
    // id/zy_common_empty_tv when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
