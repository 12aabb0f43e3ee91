/*
 * Binds a video screenshot item: a CardView root that holds a preview image, a StyledPlayerView
 * and a start image. inflate creates the tree and passes it to bind. bind casts the root, looks up
 * the three children in order and throws a NullPointerException naming the first one that is
 * absent. The resulting fields give callers direct access to the player and both images, and
 * cardView refers to the same view as rootView.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.exoplayer.ui.StyledPlayerView;
import com.evnotix.gamecenter.R;

public final class ZyAppDetailScreenShotVideoBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final StyledPlayerView videoPlayerView;

  @NonNull
  public final ImageView videoStart;

  public ZyAppDetailScreenShotVideoBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView zyVideoImg,
      @NonNull StyledPlayerView zyVideoPlayerView, @NonNull ImageView zyVideoStart) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.videoImage = zyVideoImg;
    this.videoPlayerView = zyVideoPlayerView;
    this.videoStart = zyVideoStart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppDetailScreenShotVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailScreenShotVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; the view joins parent through addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.zy_app_detail_screen_shot_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppDetailScreenShotVideoBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException before the missing-id check is reached.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      // Lookup order decides what gets reported: if the player view and the start image are both
      // absent, the break happens at zy_video_player_view, and that id is the one named.
      id = R.id.zy_video_img;
      ImageView zyVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoImg == null) {
        break missingId;
      }

      id = R.id.zy_video_player_view;
      StyledPlayerView zyVideoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoPlayerView == null) {
        break missingId;
      }

      id = R.id.zy_video_start;
      ImageView zyVideoStart = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoStart == null) {
        break missingId;
      }

      return new ZyAppDetailScreenShotVideoBinding((CardView) rootView, cardView, zyVideoImg,
          zyVideoPlayerView, zyVideoStart);
    }
    // id still holds the id whose lookup failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
