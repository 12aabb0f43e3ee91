/*
 * Binds zy_about_main_layout, whose root is a BounceNestedScrollView, and checks eleven required
 * children before building the binding. Of the checked children, only the two recommendation
 * CheckBoxes, the version TextView and the personal recommendation setting RelativeLayout are kept
 * as fields alongside the root, giving callers direct access to them. inflate leads into bind,
 * which throws on the first absent id, so a returned binding always has every field set.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.obtezo.gamecenter.widgets.TypefaceTextView;

/**
 * Binds zy_about_main_layout. The ids container and tv_app_name come from the imported
 * com.fenvezo.polyunion.R. The layout and every other id come from com.evnotix.gamecenter.R.
 */
public final class ZyAboutMainLayoutBinding implements ViewBinding {
  @NonNull
  public final BounceNestedScrollView rootView;

  /**
   * Bound from the id zy_about_ad_recommend_switch.
   */
  @NonNull
  public final CheckBox adRecommendSwitch;

  /**
   * Bound from the id zy_about_market_recommend_switch.
   */
  @NonNull
  public final CheckBox marketRecommendSwitch;

  /**
   * Bound from zy_about_version_name, as a plain TextView.
   */
  @NonNull
  public final TextView versionName;

  /**
   * Bound from zy_personal_recommend_setting_view, the last id bind checks, so it is set only when
   * every earlier lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout personalRecommendSettingView;

  public ZyAboutMainLayoutBinding(@NonNull BounceNestedScrollView rootView,
      @NonNull LinearLayout container, @NonNull RelativeLayout rlAdRecommendSwitch,
      @NonNull TextView tvAppName, @NonNull View vLine1, @NonNull CheckBox adRecommendSwitch,
      @NonNull TextView zyAboutAdRecommendTitle, @NonNull ImageView zyAboutAppLogo,
      @NonNull CheckBox marketRecommendSwitch,
      @NonNull TypefaceTextView zyAboutMarketRecommendTitle, @NonNull TextView versionName,
      @NonNull RelativeLayout personalRecommendSettingView) {
    this.rootView = rootView;
    this.adRecommendSwitch = adRecommendSwitch;
    this.marketRecommendSwitch = marketRecommendSwitch;
    this.versionName = versionName;
    this.personalRecommendSettingView = personalRecommendSettingView;
  }

  @Override
  @NonNull
  public BounceNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAboutMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAboutMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This reference is fully qualified because the bare name R here resolves to
    // com.fenvezo.polyunion.R, not the app's resources.
    View root = inflater.inflate(com.evnotix.gamecenter.R.layout.zy_about_main_layout, parent,
        false);
    // With attachToParent true, the parent must be non-null, since the inflater was told not to
    // attach and addView does it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAboutMainLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // This id is read from com.fenvezo.polyunion.R, so the layout's container must carry that same
      // id value or this lookup fails.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // From here on, ids written fully qualified resolve in the app's resource class rather than
      // the imported one.
      id = com.evnotix.gamecenter.R.id.rl_ad_recommend_switch;
      RelativeLayout rlAdRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlAdRecommendSwitch == null) {
        break missingId;
      }

      // Like container, tv_app_name is taken from com.fenvezo.polyunion.R rather than the app's R.
      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // vLine1 is typed as a plain View, so a view of any type with this id passes the lookup.
      id = com.evnotix.gamecenter.R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_about_ad_recommend_switch;
      CheckBox adRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adRecommendSwitch == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_about_ad_recommend_title;
      TextView zyAboutAdRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyAboutAdRecommendTitle == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_about_app_logo;
      ImageView zyAboutAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (zyAboutAppLogo == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_about_market_recommend_switch;
      CheckBox marketRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (marketRecommendSwitch == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_about_market_recommend_title;
      // The market title is a TypefaceTextView while the ad title above is a plain TextView. A
      // view of another class under this id makes the assignment throw ClassCastException rather
      // than reporting a missing id.
      TypefaceTextView zyAboutMarketRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyAboutMarketRecommendTitle == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_about_version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_personal_recommend_setting_view;
      RelativeLayout personalRecommendSettingView = ViewBindings.findChildViewById(rootView, id);
      if (personalRecommendSettingView == null) {
        break missingId;
      }

      // All eleven lookups have passed here. The root cast to BounceNestedScrollView is the last
      // check and throws ClassCastException for any other root.
      return new ZyAboutMainLayoutBinding((BounceNestedScrollView) rootView, container,
          rlAdRecommendSwitch, tvAppName, vLine1, adRecommendSwitch, zyAboutAdRecommendTitle,
          zyAboutAppLogo, marketRecommendSwitch, zyAboutMarketRecommendTitle, versionName,
          personalRecommendSettingView);
    }
    // id names the failed lookup, for example com.evnotix.gamecenter.R.id.v_line1 when that view
    // is absent. For container or tv_app_name, the imported class's value is what gets looked up
    // in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
