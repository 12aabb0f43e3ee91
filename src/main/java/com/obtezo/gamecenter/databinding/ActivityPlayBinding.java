/*
 * Binds activity_play, which holds a FloatMenuView, a FrameLayout container and an included
 * loading view, under a FrameLayout root. Both inflate overloads build the tree and call bind.
 * bind looks up float_menu, loading_ll and play_container in that order, and wraps loading_ll in a
 * LoadingViewBinding before the last lookup. Any missing id ends in a NullPointerException naming
 * it.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.module.cloud.view.FloatMenuView;
import com.evnotix.gamecenter.R;

public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FloatMenuView floatMenu;

  /**
   * Holds a nested binding rather than a View, built by LoadingViewBinding.bind from the view with
   * id loading_ll.
   */
  @NonNull
  public final LoadingViewBinding loadingLl;

  @NonNull
  public final FrameLayout playContainer;

  public ActivityPlayBinding(@NonNull FrameLayout rootView, @NonNull FloatMenuView floatMenu,
      @NonNull LoadingViewBinding loadingLl, @NonNull FrameLayout playContainer) {
    this.rootView = rootView;
    this.floatMenu = floatMenu;
    this.loadingLl = loadingLl;
    this.playContainer = playContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand with addView, so the parent here only supplies layout params. It
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.float_menu;
      FloatMenuView floatMenu = ViewBindings.findChildViewById(rootView, id);
      if (floatMenu == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      // Looked up as a plain View and handed to LoadingViewBinding.bind, so this class puts no
      // type requirement on it.
      View loadingLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingLl == null) {
        break missingId;
      }
      // Runs before play_container is checked, so the nested binding is built even when the last
      // lookup then fails.
      LoadingViewBinding binding_loadingLl = LoadingViewBinding.bind(loadingLl);

      id = R.id.play_container;
      FrameLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityPlayBinding((FrameLayout) rootView, floatMenu, binding_loadingLl,
          playContainer);
    }
    // id is the failed lookup's id, e.g. "Missing required view with ID:
    // <package>:id/play_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
