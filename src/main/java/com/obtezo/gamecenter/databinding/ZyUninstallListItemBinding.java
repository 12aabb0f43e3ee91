/*
 * Binds the zy_uninstall_list_item layout, whose root is a RelativeLayout. inflate builds the view
 * tree and hands it to bind. bind looks up five child views by id in a fixed order and throws as
 * soon as one is absent, so a tree that lacks any of them yields no binding. getRoot returns the
 * root for use as a list row.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.ClickImageView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyUninstallListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyUninstallListItemBinding(@NonNull RelativeLayout rootView, @NonNull View vDivider,
      @NonNull TypefaceTextView zyUninstallAppBtn, @NonNull ClickImageView zyUninstallAppImg,
      @NonNull TypefaceTextView zyUninstallAppName, @NonNull TypefaceTextView zyUninstallAppSize) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUninstallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUninstallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view while still using parent for its layout
    // params. The add is done below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.zy_uninstall_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUninstallListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, with no zy_uninstall_app_img child, the checks stop there and the last
    // two are never tried.
    missingId: {
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.zy_uninstall_app_btn;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException here rather than taking the missing-id path.
      TypefaceTextView zyUninstallAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyUninstallAppBtn == null) {
        break missingId;
      }

      id = R.id.zy_uninstall_app_img;
      ClickImageView zyUninstallAppImg = ViewBindings.findChildViewById(rootView, id);
      if (zyUninstallAppImg == null) {
        break missingId;
      }

      id = R.id.zy_uninstall_app_name;
      TypefaceTextView zyUninstallAppName = ViewBindings.findChildViewById(rootView, id);
      if (zyUninstallAppName == null) {
        break missingId;
      }

      id = R.id.zy_uninstall_app_size;
      TypefaceTextView zyUninstallAppSize = ViewBindings.findChildViewById(rootView, id);
      if (zyUninstallAppSize == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new ZyUninstallListItemBinding((RelativeLayout) rootView, vDivider, zyUninstallAppBtn,
          zyUninstallAppImg, zyUninstallAppName, zyUninstallAppSize);
    }
    // getResourceName turns the saved numeric id into its full resource name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
