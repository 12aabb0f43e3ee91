/*
 * Binds the item_permission_sub_detail layout, a LinearLayout root holding a divider View and two
 * TypefaceTextViews. bind checks the three ids in order and throws a NullPointerException naming
 * the first missing one; inflate creates the tree and delegates to bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ItemPermissionSubDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemPermissionSubDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View subItemDivider, @NonNull TypefaceTextView tvPermissionDesc,
      @NonNull TypefaceTextView tvPermissionSubDesc) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionSubDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionSubDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_permission_sub_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionSubDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing every one of these views reports sub_item_divider in
      // the error.
      id = R.id.sub_item_divider;
      View subItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (subItemDivider == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc;
      TypefaceTextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_sub_desc;
      TypefaceTextView tvPermissionSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubDesc == null) {
        break missingId;
      }

      return new ItemPermissionSubDetailBinding((LinearLayout) rootView, subItemDivider,
          tvPermissionDesc, tvPermissionSubDesc);
    }
    // Only reached through a break, when id holds the id whose lookup returned null; with just the
    // description text absent, id is R.id.tv_permission_desc and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
