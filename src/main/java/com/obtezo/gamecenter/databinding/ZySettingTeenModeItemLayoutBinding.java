/*
 * Wraps the zy_setting_teen_mode_item_layout view tree, rooted at a RelativeLayout, and exposes
 * its single CheckBox as switchButton; bind throws a NullPointerException naming the switch's id
 * if the switch is absent.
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

import com.evnotix.gamecenter.R;

public final class ZySettingTeenModeItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox switchButton;

  public ZySettingTeenModeItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox teenModeSwitch) {
    this.rootView = rootView;
    this.switchButton = teenModeSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingTeenModeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingTeenModeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root comes back; the manual attach needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zy_setting_teen_mode_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingTeenModeItemLayoutBinding bind(@NonNull View rootView) {
    // With only one required view, the id is used directly, and there is no labeled block to track
    // which lookup failed.
    CheckBox teenModeSwitch = ViewBindings.findChildViewById(rootView, R.id.zy_setting_teen_mode_switch);
    if (teenModeSwitch == null) {
      String missingId = rootView.getResources().getResourceName(R.id.zy_setting_teen_mode_switch);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new ZySettingTeenModeItemLayoutBinding((RelativeLayout) rootView, teenModeSwitch);
  }
}
