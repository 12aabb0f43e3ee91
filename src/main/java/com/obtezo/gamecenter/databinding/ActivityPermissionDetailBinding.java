/*
 * Binds activity_permission_detail, exposing a DefaultLoadingLayout, a NestedScrollView and a
 * RecyclerView from a RelativeLayout root. Both inflate overloads build the tree and pass it to
 * bind. bind requires four child ids, including permission_detail_tips, and throws a
 * NullPointerException naming the first one absent. Only after all four lookups succeed is the
 * root cast and the binding built.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.base.widget.DefaultLoadingLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ActivityPermissionDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DefaultLoadingLayout loadingLayout;

  @NonNull
  public final NestedScrollView permissionScrollView;

  @NonNull
  public final RecyclerView rvPermissionDetails;

  public ActivityPermissionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultLoadingLayout loadingLayout,
      @NonNull TypefaceTextView permissionDetailTips,
      @NonNull NestedScrollView permissionScrollView,
      @NonNull RecyclerView rvPermissionDetails) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.permissionScrollView = permissionScrollView;
    this.rvPermissionDetails = rvPermissionDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root pick up the parent's layout params, while the false flag
    // defers attachment to addView. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The order is loadingLayout, permission_detail_tips, permission_scrollView,
    // rv_permission_details. The ids mix camelCase and snake_case as named in R, so renaming one
    // in the layout means changing its reference here.
    missingId: {
      id = R.id.loadingLayout;
      DefaultLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.permission_detail_tips;
      // bind fails unless this view is present. The generic lookup casts on assignment, so a plain
      // TextView under this id throws ClassCastException.
      TypefaceTextView permissionDetailTips = ViewBindings.findChildViewById(rootView, id);
      if (permissionDetailTips == null) {
        break missingId;
      }

      id = R.id.permission_scrollView;
      NestedScrollView permissionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (permissionScrollView == null) {
        break missingId;
      }

      id = R.id.rv_permission_details;
      RecyclerView rvPermissionDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvPermissionDetails == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A root of another type throws ClassCastException only
      // after every child has been found.
      return new ActivityPermissionDetailBinding((RelativeLayout) rootView, loadingLayout,
          permissionDetailTips, permissionScrollView, rvPermissionDetails);
    }
    // Example message when the scroll view is missing: "Missing required view with ID:
    // <package>:id/permission_scrollView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
