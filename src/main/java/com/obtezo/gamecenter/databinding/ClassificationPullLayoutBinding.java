/*
 * Binds the classification pull layout, a RelativeLayout root holding a refresh icon and a refresh
 * tips text. The inflate methods inflate classification_pull_layout and pass the root to bind,
 * which requires both children and keeps only the root.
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

public final class ClassificationPullLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ClassificationPullLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRefreshIcon, @NonNull TypefaceTextView ivRefreshTips) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassificationPullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassificationPullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because the root is added to it with
    // addView.
    View root = inflater.inflate(R.layout.classification_pull_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassificationPullLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so when both views are missing the error names iv_refresh_icon.
      id = R.id.iv_refresh_icon;
      ImageView ivRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshIcon == null) {
        break missingId;
      }

      id = R.id.iv_refresh_tips;
      TypefaceTextView ivRefreshTips = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshTips == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, after both
      // children have been found.
      return new ClassificationPullLayoutBinding((RelativeLayout) rootView, ivRefreshIcon,
          ivRefreshTips);
    }
    // id holds whichever of the two ids was missing, and getResourceName turns it into the full
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
