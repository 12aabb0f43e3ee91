/*
 * Binds fragment_fullscreen_video, whose root is a FrameLayout. inflate builds the tree, and bind
 * checks that a StyledPlayerView with id zy_video_player_view sits below the root; if it does not,
 * bind throws a NullPointerException that names the id. The root view is passed twice to the
 * constructor, once as the root and once as rootLayout, because that argument is the root itself
 * rather than a looked-up child.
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

import com.google.exoplayer.ui.StyledPlayerView;
import com.evnotix.gamecenter.R;

public final class FragmentFullscreenVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentFullscreenVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull StyledPlayerView zyVideoPlayerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done afterwards with addView, so bind always receives the inflated FrameLayout
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenVideoBinding bind(@NonNull View rootView) {
    FrameLayout rootLayout = (FrameLayout) rootView;
    StyledPlayerView zyVideoPlayerView = ViewBindings.findChildViewById(rootView, R.id.zy_video_player_view);
    if (zyVideoPlayerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.zy_video_player_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentFullscreenVideoBinding(rootLayout, rootLayout, zyVideoPlayerView);
  }
}
