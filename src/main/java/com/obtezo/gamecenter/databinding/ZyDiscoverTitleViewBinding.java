/*
 * Inflates or wraps the discover title layout and checks that its four required children exist
 * before returning a binding that exposes the root. Both inflate overloads lead into bind. bind
 * walks the children in a fixed order, stops at the first one that is absent, and turns that
 * child's id into a resource name for a NullPointerException. The root itself serves as the title
 * container, so it is cast rather than looked up.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyDiscoverTitleViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ZyDiscoverTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout zyDiscoverTitleView, @NonNull TypefaceTextView zyDiscoverTitleAllTv,
      @NonNull LinearLayout zyDiscoverTitleMoreLl, @NonNull TypefaceTextView zyDiscoverTitleNameTv,
      @NonNull ImageView zyDiscoverTitleTipIv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDiscoverTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDiscoverTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to inflate, so inflate returns the new root, which is what bind
    // needs, and the parent only supplies layout params. If attachToParent is true, parent must
    // not be null, or addView below throws.
    View root = inflater.inflate(R.layout.zy_discover_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDiscoverTitleViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The root doubles as the title container view. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup.
      ConstraintLayout zyDiscoverTitleView = (ConstraintLayout) rootView;

      id = R.id.zy_discover_title_all_tv;
      TypefaceTextView zyDiscoverTitleAllTv = ViewBindings.findChildViewById(rootView, id);
      if (zyDiscoverTitleAllTv == null) {
        break missingId;
      }

      id = R.id.zy_discover_title_more_ll;
      LinearLayout zyDiscoverTitleMoreLl = ViewBindings.findChildViewById(rootView, id);
      if (zyDiscoverTitleMoreLl == null) {
        break missingId;
      }

      id = R.id.zy_discover_title_name_tv;
      TypefaceTextView zyDiscoverTitleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (zyDiscoverTitleNameTv == null) {
        break missingId;
      }

      id = R.id.zy_discover_title_tip_iv;
      ImageView zyDiscoverTitleTipIv = ViewBindings.findChildViewById(rootView, id);
      if (zyDiscoverTitleTipIv == null) {
        break missingId;
      }

      return new ZyDiscoverTitleViewBinding((ConstraintLayout) rootView, zyDiscoverTitleView,
          zyDiscoverTitleAllTv, zyDiscoverTitleMoreLl, zyDiscoverTitleNameTv, zyDiscoverTitleTipIv);
    }
    // Reached only by a break, when id still holds the first missing child. For example, with no
    // zy_discover_title_more_ll, the later name and tip checks are skipped and that id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
