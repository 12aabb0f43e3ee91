/*
 * Binds activity_splash_select_basic_mode, exposing three Buttons and a TextView from a
 * ConstraintLayout root. Both inflate overloads end in bind. bind finds the four children in a
 * fixed order, and only then casts the root and builds the binding. A missing child ends in a
 * NullPointerException naming its id.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ActivitySplashSelectBasicModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button zyBasicModeBtn;

  @NonNull
  public final Button zyExitAppBtn;

  @NonNull
  public final Button zyFullModeBtn;

  @NonNull
  public final TextView zyTvTopContent;

  /**
   * The three Button parameters share a type, so their order (basic, exit, full) must match the
   * call in bind. A swap would compile and bind the wrong buttons.
   */
  public ActivitySplashSelectBasicModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button zyBasicModeBtn, @NonNull Button zyExitAppBtn, @NonNull Button zyFullModeBtn,
      @NonNull TextView zyTvTopContent) {
    this.rootView = rootView;
    this.zyBasicModeBtn = zyBasicModeBtn;
    this.zyExitAppBtn = zyExitAppBtn;
    this.zyFullModeBtn = zyFullModeBtn;
    this.zyTvTopContent = zyTvTopContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashSelectBasicModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashSelectBasicModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, and addView below does the attaching. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_splash_select_basic_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashSelectBasicModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups go zy_basic_mode_btn, zy_exit_app_btn, zy_full_mode_btn, zy_tv_top_content. With
    // all four absent, the message names only zy_basic_mode_btn.
    missingId: {
      id = R.id.zy_basic_mode_btn;
      // The generic lookup casts on assignment. A view of another type under this id throws
      // ClassCastException instead of the missing-view error.
      Button zyBasicModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyBasicModeBtn == null) {
        break missingId;
      }

      id = R.id.zy_exit_app_btn;
      Button zyExitAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyExitAppBtn == null) {
        break missingId;
      }

      id = R.id.zy_full_mode_btn;
      Button zyFullModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyFullModeBtn == null) {
        break missingId;
      }

      id = R.id.zy_tv_top_content;
      TextView zyTvTopContent = ViewBindings.findChildViewById(rootView, id);
      if (zyTvTopContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after all four children were
      // found.
      return new ActivitySplashSelectBasicModeBinding((ConstraintLayout) rootView, zyBasicModeBtn,
          zyExitAppBtn, zyFullModeBtn, zyTvTopContent);
    }
    // getResourceName turns the stored id into text such as "<package>:id/zy_exit_app_btn" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
