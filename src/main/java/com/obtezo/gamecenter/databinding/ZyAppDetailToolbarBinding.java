/*
 * Binds the app-detail toolbar layout: a ConstraintLayout root holding back and search images, a
 * mask view and a title TextView. inflate creates the tree and hands it to bind. bind looks up
 * those four children in order, casting the root as bar partway through, and throws a
 * NullPointerException naming the first absent id. getRoot returns the ConstraintLayout.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyAppDetailToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ZyAppDetailToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView zyAppDetailToolbarBack, @NonNull ConstraintLayout bar,
      @NonNull View zyAppDetailToolbarMask, @NonNull ImageView zyAppDetailToolbarSearch,
      @NonNull TextView zyAppDetailToolbarTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but does not attach the view; addView below does
    // that, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_app_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppDetailToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zy_app_detail_toolbar_back;
      ImageView zyAppDetailToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailToolbarBack == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. The cast cannot trigger the break, but a
      // root that is not a ConstraintLayout throws ClassCastException here after the back-button
      // lookup has already succeeded.
      ConstraintLayout bar = (ConstraintLayout) rootView;

      id = R.id.zy_app_detail_toolbar_mask;
      // The mask is typed as a plain View, so a view of any type with this id passes the check.
      View zyAppDetailToolbarMask = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailToolbarMask == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_toolbar_search;
      ImageView zyAppDetailToolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailToolbarSearch == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_toolbar_title;
      TextView zyAppDetailToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailToolbarTitle == null) {
        break missingId;
      }

      return new ZyAppDetailToolbarBinding((ConstraintLayout) rootView, zyAppDetailToolbarBack,
          bar, zyAppDetailToolbarMask, zyAppDetailToolbarSearch, zyAppDetailToolbarTitle);
    }
    // id holds the id of the first view that was not found, and its full resource name becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
