/*
 * Binds a screenshot layout made of a FrameLayout root with one ImageView child. inflate creates
 * the tree from the layout resource and passes it to bind. bind casts the root, finds the image by
 * id, and either builds the binding or throws a NullPointerException naming the missing id.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyAppDetailScreenshotLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ZyAppDetailScreenshotLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layout, @NonNull ImageView zyAppDetailScreenshotView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppDetailScreenshotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailScreenshotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params; attaching is a
    // separate step that requires parent to be non-null.
    View root = inflater.inflate(R.layout.zy_app_detail_screenshot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppDetailScreenshotLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as the layout view, so this step cannot take the missing-id path,
      // though a root that is not a FrameLayout throws ClassCastException.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.zy_app_detail_screenshot_view;
      ImageView zyAppDetailScreenshotView = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailScreenshotView == null) {
        break missingId;
      }

      return new ZyAppDetailScreenshotLayoutBinding((FrameLayout) rootView, layout,
          zyAppDetailScreenshotView);
    }
    // getResourceName turns the failed id into its full resource name so the message identifies
    // the absent image view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
