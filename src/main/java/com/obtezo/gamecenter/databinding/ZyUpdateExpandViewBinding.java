/*
 * Binds the zy_update_expand_view layout, whose root is the custom UpdateExpandLayout. bind looks
 * up five descendants: the content text, the arrow image, the ignore and uninstall texts, and a
 * bottom RelativeLayout. It takes the expand view as the root itself. inflate creates the tree and
 * delegates to bind, and getRoot returns the UpdateExpandLayout.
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
import com.obtezo.gamecenter.widgets.UpdateExpandLayout;
import com.evnotix.gamecenter.R;

public final class ZyUpdateExpandViewBinding implements ViewBinding {
  @NonNull
  public final UpdateExpandLayout rootView;

  public ZyUpdateExpandViewBinding(@NonNull UpdateExpandLayout rootView,
      @NonNull TypefaceTextView zyUpdateContent, @NonNull ImageView zyUpdateExpandArrow,
      @NonNull TypefaceTextView zyUpdateExpandIgnore,
      @NonNull TypefaceTextView zyUpdateExpandUninstall,
      @NonNull UpdateExpandLayout zyUpdateExpandView,
      @NonNull RelativeLayout zyUpdateExpandViewBottom) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UpdateExpandLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateExpandViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateExpandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflating with attach false.
    View root = inflater.inflate(R.layout.zy_update_expand_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateExpandViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are missing: the first null
    // breaks out with id still set to it.
    missingId: {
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

      id = R.id.zy_update_expand_ignore;
      TypefaceTextView zyUpdateExpandIgnore = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateExpandIgnore == null) {
        break missingId;
      }

      id = R.id.zy_update_expand_uninstall;
      TypefaceTextView zyUpdateExpandUninstall = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateExpandUninstall == null) {
        break missingId;
      }

      // This view comes from the root by cast, not from a lookup, so it sets no id and never
      // triggers the missing-id error. A root of another class throws ClassCastException here,
      // before the bottom view is checked.
      UpdateExpandLayout zyUpdateExpandView = (UpdateExpandLayout) rootView;

      // The last lookup. If only this view is missing, the four checks above pass and the message
      // names zy_update_expand_view_bottom.
      id = R.id.zy_update_expand_view_bottom;
      RelativeLayout zyUpdateExpandViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateExpandViewBottom == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as zyUpdateExpandView.
      return new ZyUpdateExpandViewBinding((UpdateExpandLayout) rootView, zyUpdateContent,
          zyUpdateExpandArrow, zyUpdateExpandIgnore, zyUpdateExpandUninstall, zyUpdateExpandView,
          zyUpdateExpandViewBottom);
    }
    // getResourceName maps the saved id back to its resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
