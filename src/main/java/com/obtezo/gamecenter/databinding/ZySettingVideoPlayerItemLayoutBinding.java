/*
 * Binds the video player settings item row, which has a LinearLayout root, to its RelativeLayout
 * and its state TextView. Both inflate overloads send the inflated root through bind, which checks
 * three children in order and throws naming the first one missing.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZySettingVideoPlayerItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout zySettingVideoPlayerLin;

  @NonNull
  public final TextView videoPlayerState;

  /**
   * Receives the right-hand ImageView only so that bind can require it, and no field keeps it; the
   * policy TextView is stored as videoPlayerState.
   */
  public ZySettingVideoPlayerItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zyIvRightVideoPlayer, @NonNull RelativeLayout zySettingVideoPlayerLin,
      @NonNull TextView zySettingVideoPlayerPolicy) {
    this.rootView = rootView;
    this.zySettingVideoPlayerLin = zySettingVideoPlayerLin;
    this.videoPlayerState = zySettingVideoPlayerPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingVideoPlayerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout params; the root is
   * added afterwards when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ZySettingVideoPlayerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_setting_video_player_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingVideoPlayerItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view for the exception
    // below.
    missingId: {
      id = R.id.zy_iv_right_video_player;
      ImageView zyIvRightVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (zyIvRightVideoPlayer == null) {
        break missingId;
      }

      id = R.id.zy_setting_video_player_lin;
      RelativeLayout zySettingVideoPlayerLin = ViewBindings.findChildViewById(rootView, id);
      if (zySettingVideoPlayerLin == null) {
        break missingId;
      }

      id = R.id.zy_setting_video_player_policy;
      TextView zySettingVideoPlayerPolicy = ViewBindings.findChildViewById(rootView, id);
      if (zySettingVideoPlayerPolicy == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ZySettingVideoPlayerItemLayoutBinding((LinearLayout) rootView, zyIvRightVideoPlayer,
          zySettingVideoPlayerLin, zySettingVideoPlayerPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
