/*
 * Binds the basic-mode main screen: a LinearLayout root with a fragment container and a toolbar.
 * bind looks up five children and throws naming the first one missing. Only the container and the
 * search and switch-mode buttons are kept; the toolbar container and title are checked but not
 * stored.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ActivityBasicModeMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView switchModeButton;

  /**
   * Six views in, four kept; toolbarContainer and toolbarTitle are only validated by bind.
   */
  public ActivityBasicModeMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout toolbarContainer,
      @NonNull ImageView searchButton, @NonNull ImageView switchModeButton,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.searchButton = searchButton;
    this.switchModeButton = switchModeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasicModeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicModeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params resolve against it; attaching happens in the next
    // step, so the returned view stays the layout root.
    View root = inflater.inflate(R.layout.activity_basic_mode_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicModeMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id holding the lookup that failed; e.g. a missing zy_toolbar_search ends the
    // scan on its third step.
    missingId: {
      id = R.id.zy_basic_fl_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.zy_toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.zy_toolbar_search;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.zy_toolbar_switch_full_mode;
      ImageView switchModeButton = ViewBindings.findChildViewById(rootView, id);
      if (switchModeButton == null) {
        break missingId;
      }

      // Required by bind although the binding keeps no reference to it.
      id = R.id.zy_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityBasicModeMainBinding((LinearLayout) rootView, fragmentContainer,
          toolbarContainer, searchButton, switchModeButton, toolbarTitle);
    }
    // Maps the failed id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
