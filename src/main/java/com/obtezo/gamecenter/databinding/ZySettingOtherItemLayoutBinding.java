/*
 * Wraps the zy_setting_other_item_layout view tree, rooted at a LinearLayout. The tree holds a
 * recommendation switch, several tappable rows, an update dot and an embedded update-item layout.
 * bind looks up ten views by id in order and stops at the first missing one with a
 * NullPointerException naming its resource. The last lookup is the root of the included layout,
 * which goes through ZySettingUpdateItemLayoutBinding.bind so that the views inside it are checked
 * too. On success the constructor maps the found views onto public fields whose names differ from
 * the parameter names and order.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZySettingOtherItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout zySettingAbout;

  @NonNull
  public final RelativeLayout zyApplicationModel;

  @NonNull
  public final CheckBox recommendSwitch;

  @NonNull
  public final RelativeLayout zySettingContactUs;

  @NonNull
  public final ImageView updateDot;

  @NonNull
  public final RelativeLayout zySettingCheckSelfUpdate;

  @NonNull
  public final ZySettingUpdateItemLayoutBinding wifiAutoUpdateItem;

  /**
   * Four parameters are RelativeLayout and two are ImageView, so the argument order in bind must
   * match this list exactly; a swap still compiles but puts, for example, the about row into
   * zySettingContactUs.
   */
  public ZySettingOtherItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox marketRecommendSwitch, @NonNull TypefaceTextView marketRecommendTitle,
      @NonNull RelativeLayout applicationModel, @NonNull RelativeLayout aboutContainer,
      @NonNull RelativeLayout selfUpdateContainer, @NonNull RelativeLayout contactUsContainer,
      @NonNull ImageView selfUpdateArrow, @NonNull ImageView selfUpdateDot,
      @NonNull TypefaceTextView selfUpdateTitle,
      @NonNull ZySettingUpdateItemLayoutBinding updateItem) {
    this.rootView = rootView;
    this.zySettingAbout = aboutContainer;
    this.zyApplicationModel = applicationModel;
    this.recommendSwitch = marketRecommendSwitch;
    this.zySettingContactUs = contactUsContainer;
    this.updateDot = selfUpdateDot;
    this.zySettingCheckSelfUpdate = selfUpdateContainer;
    // The nested binding gives access to the included layout's switch through
    // wifiAutoUpdateItem.switchButton.
    this.wifiAutoUpdateItem = updateItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingOtherItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingOtherItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the call returns the layout root; the manual addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zy_setting_other_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingOtherItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if the first four views are present but zy_setting_check_selfUpdate is absent, the
    // break leaves id at that value and the thrown message names it.
    missingId: {
      id = R.id.zy_about_market_recommend_switch;
      CheckBox marketRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (marketRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.zy_about_market_recommend_title;
      TypefaceTextView marketRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketRecommendTitle == null) {
        break missingId;
      }

      id = R.id.zy_application_model;
      RelativeLayout applicationModel = ViewBindings.findChildViewById(rootView, id);
      if (applicationModel == null) {
        break missingId;
      }

      id = R.id.zy_setting_about;
      RelativeLayout aboutContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutContainer == null) {
        break missingId;
      }

      id = R.id.zy_setting_check_selfUpdate;
      RelativeLayout selfUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (selfUpdateContainer == null) {
        break missingId;
      }

      id = R.id.zy_setting_contact_us;
      RelativeLayout contactUsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactUsContainer == null) {
        break missingId;
      }

      id = R.id.zy_setting_selfUpdateArrow;
      ImageView selfUpdateArrow = ViewBindings.findChildViewById(rootView, id);
      if (selfUpdateArrow == null) {
        break missingId;
      }

      id = R.id.zy_setting_self_update_dot;
      ImageView selfUpdateDot = ViewBindings.findChildViewById(rootView, id);
      if (selfUpdateDot == null) {
        break missingId;
      }

      id = R.id.zy_setting_selfUpdateTitle;
      TypefaceTextView selfUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (selfUpdateTitle == null) {
        break missingId;
      }

      id = R.id.zy_setting_zy_update_item;
      // This is looked up as a plain View because it is the root of an included layout, not a
      // single widget.
      View updateItem = ViewBindings.findChildViewById(rootView, id);
      if (updateItem == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if zy_setting_version_update_switch or
      // zy_setting_version_update_title is missing inside the included layout. Its cast also
      // requires the included root to be a LinearLayout.
      ZySettingUpdateItemLayoutBinding binding_updateItem = ZySettingUpdateItemLayoutBinding.bind(updateItem);

      return new ZySettingOtherItemLayoutBinding((LinearLayout) rootView, marketRecommendSwitch,
          marketRecommendTitle, applicationModel, aboutContainer, selfUpdateContainer,
          contactUsContainer, selfUpdateArrow, selfUpdateDot, selfUpdateTitle,
          binding_updateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
