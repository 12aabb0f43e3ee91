/*
 * Gives typed access to the zy_setting_activity_layout layout: two text views plus six included
 * sub-layouts. bind finds each included root by its include id and hands it to that sub-layout's
 * own bind. Lookups run in a fixed order and stop at the first missing id, which is reported by
 * name in a NullPointerException. A failure inside a nested bind is thrown from that bind instead
 * and names the nested child's id. The root is cast to BounceNestedScrollView only after every
 * lookup has passed.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.BounceNestedScrollView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZySettingActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final BounceNestedScrollView rootView;

  @NonNull
  public final TypefaceTextView tvLogout;

  @NonNull
  public final TypefaceTextView tvSignOut;

  @NonNull
  public final ZySettingInstallUpdateItemLayoutBinding zySettingInstallItem;

  @NonNull
  public final ZySettingNotificationItemLayoutBinding notificationItem;

  @NonNull
  public final ZySettingOtherItemLayoutBinding zySettingOtherItem;

  @NonNull
  public final ZySettingTeenModeItemLayoutBinding teenModeItem;

  @NonNull
  public final ZySettingVideoPlayerItemLayoutBinding zySettingVideoPlayerItem;

  @NonNull
  public final ZySettingPrivacyItemLayoutBinding zySettingZyPrivacyItem;

  /**
   * Some fields drop part of their argument's name: zySettingInstallUpdateItem is stored as
   * zySettingInstallItem, zySettingNotificationItem as notificationItem, and zySettingTeenModeItem
   * as teenModeItem.
   */
  public ZySettingActivityLayoutBinding(@NonNull BounceNestedScrollView rootView,
      @NonNull TypefaceTextView tvLogout, @NonNull TypefaceTextView tvSignOut,
      @NonNull ZySettingInstallUpdateItemLayoutBinding zySettingInstallUpdateItem,
      @NonNull ZySettingNotificationItemLayoutBinding zySettingNotificationItem,
      @NonNull ZySettingOtherItemLayoutBinding zySettingOtherItem,
      @NonNull ZySettingTeenModeItemLayoutBinding zySettingTeenModeItem,
      @NonNull ZySettingVideoPlayerItemLayoutBinding zySettingVideoPlayerItem,
      @NonNull ZySettingPrivacyItemLayoutBinding zySettingZyPrivacyItem) {
    this.rootView = rootView;
    this.tvLogout = tvLogout;
    this.tvSignOut = tvSignOut;
    this.zySettingInstallItem = zySettingInstallUpdateItem;
    this.notificationItem = zySettingNotificationItem;
    this.zySettingOtherItem = zySettingOtherItem;
    this.teenModeItem = zySettingTeenModeItem;
    this.zySettingVideoPlayerItem = zySettingVideoPlayerItem;
    this.zySettingZyPrivacyItem = zySettingZyPrivacyItem;
  }

  @Override
  @NonNull
  public BounceNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params and returns the layout's own root,
    // which bind casts.
    View root = inflater.inflate(R.layout.zy_setting_activity_layout, parent, false);
    // Needs a non-null parent when true; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the failure below can name the missing view.
    int id;
    // Each null lookup breaks out of this block to the throw below, carrying the id that failed.
    missingId: {
      id = R.id.tv_logout;
      TypefaceTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_sign_out;
      TypefaceTextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.zy_setting_install_update_item;
      // The include is looked up as a plain View because only its id is known here; its typed
      // children are resolved by the nested bind that follows.
      View zySettingInstallUpdateItem = ViewBindings.findChildViewById(rootView, id);
      if (zySettingInstallUpdateItem == null) {
        break missingId;
      }
      // The nested bind runs its own checks and throws its own message. Its shown code casts the
      // included root to LinearLayout, so the view under zy_setting_install_update_item must be a
      // LinearLayout and must contain the three ids that bind needs.
      ZySettingInstallUpdateItemLayoutBinding binding_zySettingInstallUpdateItem = ZySettingInstallUpdateItemLayoutBinding.bind(zySettingInstallUpdateItem);

      id = R.id.zy_setting_notification_item;
      View zySettingNotificationItem = ViewBindings.findChildViewById(rootView, id);
      if (zySettingNotificationItem == null) {
        break missingId;
      }
      ZySettingNotificationItemLayoutBinding binding_zySettingNotificationItem = ZySettingNotificationItemLayoutBinding.bind(zySettingNotificationItem);

      id = R.id.zy_setting_other_item;
      View zySettingOtherItem = ViewBindings.findChildViewById(rootView, id);
      if (zySettingOtherItem == null) {
        break missingId;
      }
      ZySettingOtherItemLayoutBinding binding_zySettingOtherItem = ZySettingOtherItemLayoutBinding.bind(zySettingOtherItem);

      id = R.id.zy_setting_teen_mode_item;
      View zySettingTeenModeItem = ViewBindings.findChildViewById(rootView, id);
      if (zySettingTeenModeItem == null) {
        break missingId;
      }
      ZySettingTeenModeItemLayoutBinding binding_zySettingTeenModeItem = ZySettingTeenModeItemLayoutBinding.bind(zySettingTeenModeItem);

      id = R.id.zy_setting_video_player_item;
      View zySettingVideoPlayerItem = ViewBindings.findChildViewById(rootView, id);
      if (zySettingVideoPlayerItem == null) {
        break missingId;
      }
      ZySettingVideoPlayerItemLayoutBinding binding_zySettingVideoPlayerItem = ZySettingVideoPlayerItemLayoutBinding.bind(zySettingVideoPlayerItem);

      id = R.id.zy_setting_zy_privacy_item;
      View zySettingZyPrivacyItem = ViewBindings.findChildViewById(rootView, id);
      if (zySettingZyPrivacyItem == null) {
        break missingId;
      }
      ZySettingPrivacyItemLayoutBinding binding_zySettingZyPrivacyItem = ZySettingPrivacyItemLayoutBinding.bind(zySettingZyPrivacyItem);

      // The cast runs last, so a root that is not a BounceNestedScrollView is reported only after
      // every child and nested binding has been found.
      return new ZySettingActivityLayoutBinding((BounceNestedScrollView) rootView, tvLogout,
          tvSignOut, binding_zySettingInstallUpdateItem, binding_zySettingNotificationItem,
          binding_zySettingOtherItem, binding_zySettingTeenModeItem, binding_zySettingVideoPlayerItem,
          binding_zySettingZyPrivacyItem);
    }
    // Only a missing include id reaches here; a missing child inside an include has already been
    // thrown by that include's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
