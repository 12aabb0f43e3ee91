/*
 * Wraps the zy_setting_notification_item_layout view tree, rooted at a RelativeLayout, and exposes
 * its CheckBox as switchButton. inflate builds the tree and passes it to bind. bind needs both the
 * switch and the title view to be present, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZySettingNotificationItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox switchButton;

  public ZySettingNotificationItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox notificationSwitch, @NonNull TypefaceTextView notificationTitle) {
    this.rootView = rootView;
    // The checkbox found under zy_setting_ad_notification_switch is exposed under the field name
    // switchButton.
    this.switchButton = notificationSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingNotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingNotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned; the manual attach below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zy_setting_notification_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingNotificationItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the switch is found but the title is not, the break leaves id at
    // R.id.zy_setting_notification_title and the message names it.
    missingId: {
      id = R.id.zy_setting_ad_notification_switch;
      CheckBox notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.zy_setting_notification_title;
      TypefaceTextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ZySettingNotificationItemLayoutBinding((RelativeLayout) rootView,
          notificationSwitch, notificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
