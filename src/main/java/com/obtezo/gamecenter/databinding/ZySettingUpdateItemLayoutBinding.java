/*
 * Wraps the zy_setting_update_item_layout view tree, rooted at a LinearLayout, and exposes its
 * CheckBox as switchButton. The tree can be inflated on its own or bound from an existing one, as
 * ZySettingOtherItemLayoutBinding does for its included update row. bind needs the switch and a
 * plain TextView title, and throws a NullPointerException naming the first missing id.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZySettingUpdateItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox switchButton;

  public ZySettingUpdateItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox versionUpdateSwitch, @NonNull TextView versionUpdateTitle) {
    this.rootView = rootView;
    this.switchButton = versionUpdateSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingUpdateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingUpdateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned; the manual addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zy_setting_update_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingUpdateItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id at that lookup's value; if the switch is found
    // but the title is not, the message names zy_setting_version_update_title.
    missingId: {
      id = R.id.zy_setting_version_update_switch;
      CheckBox versionUpdateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateSwitch == null) {
        break missingId;
      }

      id = R.id.zy_setting_version_update_title;
      TextView versionUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException; this holds for
      // the included root passed in by ZySettingOtherItemLayoutBinding as well.
      return new ZySettingUpdateItemLayoutBinding((LinearLayout) rootView, versionUpdateSwitch,
          versionUpdateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
