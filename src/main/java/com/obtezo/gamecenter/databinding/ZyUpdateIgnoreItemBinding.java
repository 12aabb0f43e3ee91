/*
 * Binds the zy_update_ignore_item layout: a RelativeLayout root with eleven named views. Ten are
 * looked up below the root in a fixed order, and one, zyIgnoreRootLayout, is the root itself.
 * inflate creates the tree and passes it to bind, which throws naming the first absent child. The
 * ids zy_update_content and zy_update_expand_arrow are the same ones the expand-view binding in
 * this package looks up.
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

import com.obtezo.gamecenter.widgets.ClickImageView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.obtezo.gamecenter.widgets.UpdateExpandLayout;
import com.evnotix.gamecenter.R;

public final class ZyUpdateIgnoreItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyUpdateIgnoreItemBinding(@NonNull RelativeLayout rootView, @NonNull View vDivider,
      @NonNull ClickImageView zyIgnoreAppImage, @NonNull RelativeLayout zyIgnoreAppInfo,
      @NonNull TypefaceTextView zyIgnoreAppName, @NonNull TypefaceTextView zyIgnoreAppSize,
      @NonNull TypefaceTextView zyIgnoreCancel, @NonNull UpdateExpandLayout zyIgnoreExpandView,
      @NonNull RelativeLayout zyIgnoreRootLayout, @NonNull TypefaceTextView zyUpdateContent,
      @NonNull ImageView zyUpdateExpandArrow, @NonNull TypefaceTextView zyUpdateIgnoreRestrict) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateIgnoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateIgnoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, then adds to parent only on request, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.zy_update_ignore_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateIgnoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups follow, each first storing its id. For example, if only zy_ignore_cancel is
    // missing, the first five pass, the sixth breaks with id equal to R.id.zy_ignore_cancel, and
    // the last four are skipped.
    missingId: {
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.zy_ignore_app_image;
      // findChildViewById is generic, so a view with this id but another class throws
      // ClassCastException here rather than taking the missing-id path.
      ClickImageView zyIgnoreAppImage = ViewBindings.findChildViewById(rootView, id);
      if (zyIgnoreAppImage == null) {
        break missingId;
      }

      id = R.id.zy_ignore_app_info;
      RelativeLayout zyIgnoreAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (zyIgnoreAppInfo == null) {
        break missingId;
      }

      id = R.id.zy_ignore_app_name;
      TypefaceTextView zyIgnoreAppName = ViewBindings.findChildViewById(rootView, id);
      if (zyIgnoreAppName == null) {
        break missingId;
      }

      id = R.id.zy_ignore_app_size;
      TypefaceTextView zyIgnoreAppSize = ViewBindings.findChildViewById(rootView, id);
      if (zyIgnoreAppSize == null) {
        break missingId;
      }

      id = R.id.zy_ignore_cancel;
      TypefaceTextView zyIgnoreCancel = ViewBindings.findChildViewById(rootView, id);
      if (zyIgnoreCancel == null) {
        break missingId;
      }

      id = R.id.zy_ignore_expand_view;
      // UpdateExpandLayout here is a child found by id, whereas in zy_update_expand_view the same
      // class is the root.
      UpdateExpandLayout zyIgnoreExpandView = ViewBindings.findChildViewById(rootView, id);
      if (zyIgnoreExpandView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it sets no id. If the root is not a
      // RelativeLayout, the ClassCastException is thrown here, after seven lookups have already
      // passed.
      RelativeLayout zyIgnoreRootLayout = (RelativeLayout) rootView;

      // The remaining three lookups run after the root cast, so their absence is reported only
      // when every earlier check passed.
      id = R.id.zy_update_content;
      TypefaceTextView zyUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateContent == null) {
        break missingId;
      }

      id = R.id.zy_update_expand_arrow;
      ImageView zyUpdateExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateExpandArrow == null) {
        break missingId;
      }

      id = R.id.zy_update_ignore_restrict;
      TypefaceTextView zyUpdateIgnoreRestrict = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateIgnoreRestrict == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as zyIgnoreRootLayout.
      return new ZyUpdateIgnoreItemBinding((RelativeLayout) rootView, vDivider, zyIgnoreAppImage,
          zyIgnoreAppInfo, zyIgnoreAppName, zyIgnoreAppSize, zyIgnoreCancel, zyIgnoreExpandView,
          zyIgnoreRootLayout, zyUpdateContent, zyUpdateExpandArrow, zyUpdateIgnoreRestrict);
    }
    // Reached only through a break; id then holds the first lookup that returned null, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
