/*
 * Binds the body of a screen whose root is a BounceNestedScrollView, exposing feedback and setting
 * rows, an update section with three icons, a badge text, a title and a nested binding for the
 * view under the service ID. inflate inflates the layout and delegates to bind. bind looks up the
 * children in a fixed order, builds the nested binding from the service view in the middle of that
 * sequence, and throws a NullPointerException naming the first missing ID.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.BounceNestedScrollView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyMineBodyViewBinding implements ViewBinding {
  @NonNull
  public final BounceNestedScrollView rootView;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final TypefaceTextView updateBadge;

  @NonNull
  public final RelativeLayout zyMineM1Relative;

  @NonNull
  public final RelativeLayout rlSetting;

  /**
   * Nested binding for the subtree under the service ID, so callers reach that subtree's views
   * through this field without looking them up again.
   */
  @NonNull
  public final ZyNewManageGridBinding zyMineService;

  @NonNull
  public final ImageView updateIcon0;

  @NonNull
  public final ImageView updateIcon2;

  @NonNull
  public final ImageView updateIcon1;

  @NonNull
  public final TypefaceTextView updateTitle;

  public ZyMineBodyViewBinding(@NonNull BounceNestedScrollView rootView,
      @NonNull ImageView helpIcon, @NonNull ImageView helpArrowIcon, @NonNull ImageView settingIcon,
      @NonNull ImageView settingArrowIcon, @NonNull LinearLayout updateManageEndLayout,
      @NonNull BounceNestedScrollView rootScrollView, @NonNull RelativeLayout feedbackLayout,
      @NonNull RelativeLayout settingLayout, @NonNull ImageView rightIcon,
      @NonNull ImageView updateOneIcon, @NonNull ImageView updateThreeIcon,
      @NonNull ImageView updateTwoIcon,
      @NonNull TypefaceTextView m1NumberText, @NonNull RelativeLayout m1Layout,
      @NonNull ZyNewManageGridBinding serviceBinding, @NonNull TypefaceTextView updateTitle) {
    this.rootView = rootView;
    this.rlFeedback = feedbackLayout;
    this.updateBadge = m1NumberText;
    this.zyMineM1Relative = m1Layout;
    this.rlSetting = settingLayout;
    this.zyMineService = serviceBinding;
    // The icons are assigned crosswise to their ID suffixes: updateIcon0 gets the one view,
    // updateIcon1 the two view and updateIcon2 the three view.
    this.updateIcon0 = updateOneIcon;
    this.updateIcon2 = updateThreeIcon;
    this.updateIcon1 = updateTwoIcon;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public BounceNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyMineBodyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyMineBodyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is inflated unattached and
    // then added with addView.
    View root = inflater.inflate(R.layout.zy_mine_body_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyMineBodyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_help;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.iv_help_arrow;
      ImageView helpArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting_arrow;
      ImageView settingArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingArrowIcon == null) {
        break missingId;
      }

      id = R.id.mine_ll_updateManageEnd;
      LinearLayout updateManageEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateManageEndLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of another type throws ClassCastException
      // after the first five children were found and before the feedback row is searched.
      BounceNestedScrollView rootScrollView = (BounceNestedScrollView) rootView;

      id = R.id.rl_feedback;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.zy_iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.zy_iv_update_one;
      ImageView updateOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateOneIcon == null) {
        break missingId;
      }

      id = R.id.zy_iv_update_three;
      ImageView updateThreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateThreeIcon == null) {
        break missingId;
      }

      id = R.id.zy_iv_update_two;
      ImageView updateTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateTwoIcon == null) {
        break missingId;
      }

      id = R.id.zy_mine_m1_number;
      TypefaceTextView m1NumberText = ViewBindings.findChildViewById(rootView, id);
      if (m1NumberText == null) {
        break missingId;
      }

      id = R.id.zy_mine_m1_relative;
      RelativeLayout m1Layout = ViewBindings.findChildViewById(rootView, id);
      if (m1Layout == null) {
        break missingId;
      }

      id = R.id.zy_mine_service;
      // Looked up as a plain View and handed to the nested class's bind, which resolves children
      // within that subtree; a null here is reported under this outer ID.
      View serviceView = ViewBindings.findChildViewById(rootView, id);
      if (serviceView == null) {
        break missingId;
      }
      // The nested bind runs before the update title lookup, so anything it throws surfaces before
      // that last child is checked.
      ZyNewManageGridBinding serviceBinding = ZyNewManageGridBinding.bind(serviceView);

      id = R.id.zy_tv_update_title;
      TypefaceTextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      // rootScrollView is passed twice, once as the root and once as the scroll view argument, so
      // both refer to the same object.
      return new ZyMineBodyViewBinding(rootScrollView, helpIcon, helpArrowIcon,
          settingIcon, settingArrowIcon, updateManageEndLayout, rootScrollView, feedbackLayout,
          settingLayout, rightIcon, updateOneIcon, updateThreeIcon, updateTwoIcon, m1NumberText,
          m1Layout, serviceBinding, updateTitle);
    }
    // If, for example, the feedback row is absent, id still holds R.id.rl_feedback and the message
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
