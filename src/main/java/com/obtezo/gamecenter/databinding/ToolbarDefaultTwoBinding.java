/*
 * Binds toolbar_default_two, requiring just a back ImageView and a plain TextView title inside a
 * ConstraintLayout root. Both inflate overloads lead into bind, which throws on the first missing
 * id in the order iv_new_back, then tv_new_title.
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

public final class ToolbarDefaultTwoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ToolbarDefaultTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewBack, @NonNull ConstraintLayout toolbarRoot,
      @NonNull TextView tvNewTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDefaultTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDefaultTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added with addView only when attachToParent is set, so a
    // true flag with a null parent throws.
    View root = inflater.inflate(R.layout.toolbar_default_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDefaultTwoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_new_back;
      ImageView ivNewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBack == null) {
        break missingId;
      }

      // toolbarRoot is the root view itself, cast in the same way as in the constructor call
      // below, and needs no lookup.
      ConstraintLayout toolbarRoot = (ConstraintLayout) rootView;

      id = R.id.tv_new_title;
      TextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      return new ToolbarDefaultTwoBinding((ConstraintLayout) rootView, ivNewBack, toolbarRoot,
          tvNewTitle);
    }
    // If tv_new_title is absent, id was last set to R.id.tv_new_title, so that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
