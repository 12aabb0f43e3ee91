/*
 * Inflates or wraps the video header layout and exposes its root frame, cover image and play
 * button as typed fields. Both inflate overloads load the layout and pass the root to bind. bind
 * looks up the child views by ID in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find. Fields are final, so a binding
 * always refers to the views it was built with.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.exoplayer.ui.StyledPlayerView;
import com.evnotix.gamecenter.R;

/**
 * Binding for the video header layout. The root, the video frame, the cover image and the start
 * button are kept as fields. The player view must still be present for binding to succeed.
 */
public final class ZyAppDetailVideoHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final ImageView zyAppDetailVideoCover;

  @NonNull
  public final ImageView zyAppDetailVideoPlay;

  /**
   * The player view argument is assigned to no field, so callers who need it must look it up from
   * the root themselves. The two image views are stored under different names: zyVideoImg becomes
   * the cover and zyVideoStart becomes the play button.
   */
  public ZyAppDetailVideoHeaderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoFrame, @NonNull StyledPlayerView zyAppDetailHeaderVideoView,
      @NonNull ImageView zyVideoImg, @NonNull ImageView zyVideoStart) {
    this.rootView = rootView;
    this.videoFrame = videoFrame;
    this.zyAppDetailVideoCover = zyVideoImg;
    this.zyAppDetailVideoPlay = zyVideoStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppDetailVideoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailVideoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and parent only supplies layout params; the root is added
    // to parent in the next step. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.zy_app_detail_video_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppDetailVideoHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the video frame, so videoFrame and rootView are the same object.
      // A root that is not a FrameLayout fails here with a ClassCastException before any ID is
      // checked.
      FrameLayout videoFrame = (FrameLayout) rootView;

      id = R.id.zy_app_detail_header_video_view;
      StyledPlayerView zyAppDetailHeaderVideoView = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailHeaderVideoView == null) {
        // Each break leaves the labeled block with id still holding the lookup that failed, and
        // the code after the block reports that ID.
        break missingId;
      }

      id = R.id.zy_video_img;
      ImageView zyVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoImg == null) {
        break missingId;
      }

      id = R.id.zy_video_start;
      ImageView zyVideoStart = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoStart == null) {
        break missingId;
      }

      return new ZyAppDetailVideoHeaderLayoutBinding((FrameLayout) rootView, videoFrame,
          zyAppDetailHeaderVideoView, zyVideoImg, zyVideoStart);
    }
    // Reached only through a break, so the message names the first absent ID in lookup order; if
    // the player view is missing, for example, the cover and play button are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
