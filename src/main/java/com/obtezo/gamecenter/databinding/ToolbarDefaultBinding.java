/*
 * Binds toolbar_default, a ConstraintLayout toolbar, after confirming that its back image, search
 * image and title text children exist. bind runs the lookups in the order back, search, title, and
 * the first one that returns null ends the block with a NullPointerException naming that id. Both
 * inflate overloads end in bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ToolbarDefaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ToolbarDefaultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNewBack,
      @NonNull ImageView ivNewSearch, @NonNull ConstraintLayout toolbarRoot,
      @NonNull TypefaceTextView tvNewTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens through addView below,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.toolbar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDefaultBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_new_back;
      ImageView ivNewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBack == null) {
        break missingId;
      }

      id = R.id.iv_new_search;
      ImageView ivNewSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivNewSearch == null) {
        break missingId;
      }

      // toolbarRoot is the root itself, not a looked-up child, so it has no id check and cannot
      // trigger the missing-view path.
      ConstraintLayout toolbarRoot = (ConstraintLayout) rootView;

      id = R.id.tv_new_title;
      TypefaceTextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      return new ToolbarDefaultBinding((ConstraintLayout) rootView, ivNewBack, ivNewSearch,
          toolbarRoot, tvNewTitle);
    }
    // Reached only through break, with id set to the lookup that failed, such as
    // R.id.iv_new_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
