/*
 * Binds the item_permission_detail layout, whose root is a RelativeLayout. bind checks for six
 * required descendants: an ImageView, a LinearLayout, a RecyclerView, a TypefaceTextView and two
 * plain Views. It throws a NullPointerException naming the first id it cannot find, and otherwise
 * returns a binding over the root; inflate builds the tree and passes it to bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ItemPermissionDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemPermissionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPermissionIcon, @NonNull LinearLayout llPermissionTitle,
      @NonNull RecyclerView rvSubPermission, @NonNull TypefaceTextView tvPermissionTitle,
      @NonNull View vItemDivider, @NonNull View vTitleDivider) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attachToRoot even when attaching is requested; the addView below
    // does the attach, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_permission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.iv_permission_icon;
      ImageView ivPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionIcon == null) {
        break missingId;
      }

      id = R.id.ll_permission_title;
      LinearLayout llPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionTitle == null) {
        break missingId;
      }

      id = R.id.rv_sub_permission;
      RecyclerView rvSubPermission = ViewBindings.findChildViewById(rootView, id);
      if (rvSubPermission == null) {
        break missingId;
      }

      // This id is read from the com.fenvezo.polyunion R class, unlike the other ids in this
      // method, which use the imported com.evnotix.gamecenter R class.
      id = com.fenvezo.polyunion.R.id.tv_permission_title;
      TypefaceTextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.v_item_divider;
      View vItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (vItemDivider == null) {
        break missingId;
      }

      id = R.id.v_title_divider;
      View vTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTitleDivider == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast fails with
      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new ItemPermissionDetailBinding((RelativeLayout) rootView, ivPermissionIcon,
          llPermissionTitle, rvSubPermission, tvPermissionTitle, vItemDivider, vTitleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
