/*
 * Binds the settings screen layout, whose root is a BounceNestedScrollView, to typed references
 * for its container and for the off, on and wifi rows with their icons. Callers use either inflate
 * overload, which inflates the layout and hands the root to bind, or call bind on a view that is
 * already inflated. bind looks up every required child in a fixed order and builds the instance
 * only when all of them are found. The fields are set once in the constructor and never
 * reassigned, so one instance stays tied to the view tree it was bound from.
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

import com.fenvezo.polyunion.R;
import com.obtezo.gamecenter.widgets.BounceNestedScrollView;

public final class ZySettingVideoPlayerActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final BounceNestedScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView offIcon;

  @NonNull
  public final RelativeLayout offContainer;

  @NonNull
  public final ImageView onIcon;

  @NonNull
  public final RelativeLayout onContainer;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final RelativeLayout wifiContainer;

  /**
   * Takes eight views but keeps seven, because no field holds the on title TextView; each kept
   * view is stored under a shorter field name such as offIcon or wifiContainer.
   */
  public ZySettingVideoPlayerActivityLayoutBinding(@NonNull BounceNestedScrollView rootView,
      @NonNull LinearLayout container, @NonNull ImageView zyVideoPlayerOff,
      @NonNull RelativeLayout zyVideoPlayerOffContainer, @NonNull ImageView zyVideoPlayerOn,
      @NonNull RelativeLayout zyVideoPlayerOnContainer, @NonNull TextView zyVideoPlayerOnTitle,
      @NonNull ImageView zyVideoPlayerWifi, @NonNull RelativeLayout zyVideoPlayerWifiContainer) {
    this.rootView = rootView;
    this.container = container;
    this.offIcon = zyVideoPlayerOff;
    this.offContainer = zyVideoPlayerOffContainer;
    this.onIcon = zyVideoPlayerOn;
    this.onContainer = zyVideoPlayerOnContainer;
    this.wifiIcon = zyVideoPlayerWifi;
    this.wifiContainer = zyVideoPlayerWifiContainer;
  }

  @Override
  @NonNull
  public BounceNestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-supplied layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ZySettingVideoPlayerActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater.inflate so the parent only supplies layout params, then adds
   * the root itself when attachToParent is true; passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ZySettingVideoPlayerActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.evnotix.gamecenter.R.layout.zy_setting_video_player_activity_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id it cannot find, so the layout must contain
   * every view looked up below.
   */
  @NonNull
  public static ZySettingVideoPlayerActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break out of this labeled block leaves id
    // holding the view that was not found; because the lookups run in a fixed order, only the
    // earlier of two missing views is reported.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_video_player_off;
      ImageView zyVideoPlayerOff = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoPlayerOff == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_video_player_off_container;
      RelativeLayout zyVideoPlayerOffContainer = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoPlayerOffContainer == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_video_player_on;
      ImageView zyVideoPlayerOn = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoPlayerOn == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_video_player_on_container;
      RelativeLayout zyVideoPlayerOnContainer = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoPlayerOnContainer == null) {
        break missingId;
      }

      // The title is checked like the other children even though the binding keeps no field for
      // it, so a layout without it fails here.
      id = com.evnotix.gamecenter.R.id.zy_video_player_on_title;
      TextView zyVideoPlayerOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoPlayerOnTitle == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_video_player_wifi;
      ImageView zyVideoPlayerWifi = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoPlayerWifi == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_video_player_wifi_container;
      RelativeLayout zyVideoPlayerWifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (zyVideoPlayerWifiContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a BounceNestedScrollView; binding any other root
      // throws ClassCastException.
      return new ZySettingVideoPlayerActivityLayoutBinding((BounceNestedScrollView) rootView,
          container, zyVideoPlayerOff, zyVideoPlayerOffContainer, zyVideoPlayerOn,
          zyVideoPlayerOnContainer, zyVideoPlayerOnTitle, zyVideoPlayerWifi,
          zyVideoPlayerWifiContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
