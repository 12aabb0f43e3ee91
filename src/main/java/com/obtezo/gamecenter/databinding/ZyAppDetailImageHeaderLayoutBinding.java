/*
 * Binds the inflated image-header layout, a RelativeLayout root holding one ImageView, to typed
 * fields. Both inflate overloads build the view tree from the layout resource and pass the root to
 * bind. bind looks up the image child by id and throws a NullPointerException naming the id if
 * that child is absent.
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

import com.evnotix.gamecenter.R;

public final class ZyAppDetailImageHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView zyAppDetailHeaderImage;

  public ZyAppDetailImageHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView zyAppDetailHeaderImage) {
    this.rootView = rootView;
    this.zyAppDetailHeaderImage = zyAppDetailHeaderImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppDetailImageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailImageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout params
    // without attaching the view, so attaching is done separately below, and parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zy_app_detail_image_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppDetailImageHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the constructor call, and id still
    // holds the id that was not found.
    missingId: {
      id = R.id.zy_app_detail_header_image;
      ImageView zyAppDetailHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailHeaderImage == null) {
        break missingId;
      }

      return new ZyAppDetailImageHeaderLayoutBinding((RelativeLayout) rootView,
          zyAppDetailHeaderImage);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
