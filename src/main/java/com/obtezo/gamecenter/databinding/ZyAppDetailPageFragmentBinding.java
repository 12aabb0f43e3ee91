/*
 * Binds the app-detail page layout, whose root is a NestedScrollView, after checking that every
 * view it needs is present. Both inflate overloads create the tree from the layout resource and
 * send it through bind. bind looks up twenty child views one at a time in a fixed order and stops
 * at the first one missing. Only when all lookups succeed is the binding constructed, and getRoot
 * then returns the scroll view.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.evnotix.gamecenter.R;

public final class ZyAppDetailPageFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Takes the root, then the resolved views in the same order bind looks them up; the root appears
   * a second time as zyAppDetailPageFragment.
   */
  public ZyAppDetailPageFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llAllLayout, @NonNull RelativeLayout rlAboutApp,
      @NonNull RelativeLayout rlFeedback, @NonNull NestedScrollView zyAppDetailPageFragment,
      @NonNull TypefaceTextView tvMore, @NonNull RelativeLayout zppFrozenTag,
      @NonNull TypefaceTextView zyAppDescDetailContent, @NonNull TypefaceTextView zyAppDetailDesc,
      @NonNull RelativeLayout zyAppDetailPermissionDetail,
      @NonNull RelativeLayout zyAppDetailPrivacyPolicy,
      @NonNull RelativeLayout zyAppDetailRecommendContainer,
      @NonNull RecyclerView zyAppDetailRecommendList, @NonNull RecyclerView zyAppDetailShotList,
      @NonNull TypefaceTextView zyDescTitle, @NonNull TagFlowLayout zyDetailsLable,
      @NonNull TypefaceTextView zyDeveloperContent, @NonNull TypefaceTextView zyDeveloperTitle,
      @NonNull TypefaceTextView zyDiscoverTitleNameTv, @NonNull TypefaceTextView zyFrozenTagSetting,
      @NonNull TypefaceTextView zyFrozenTagTitle, @NonNull TypefaceTextView zyTvVersionName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppDetailPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params, and attaching
    // is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_app_detail_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppDetailPageFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the last value assigned inside it survives
    // a break and can be reported after the block.
    int id;
    missingId: {
      // Lookups run in this order, and only the first absent view is reported. For example, if
      // rl_feedback and tv_more are both missing, the break happens while id is R.id.rl_feedback,
      // and the exception names rl_feedback.
      id = R.id.ll_all_layout;
      LinearLayout llAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAllLayout == null) {
        break missingId;
      }

      id = R.id.rl_about_app;
      RelativeLayout rlAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutApp == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      // The root scroll view is itself one of the bound views, so it needs no lookup and cannot
      // take the missing-id path. A root of any other type throws ClassCastException here instead.
      NestedScrollView zyAppDetailPageFragment = (NestedScrollView) rootView;

      id = R.id.tv_more;
      TypefaceTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.zppFrozenTag;
      RelativeLayout zppFrozenTag = ViewBindings.findChildViewById(rootView, id);
      if (zppFrozenTag == null) {
        break missingId;
      }

      id = R.id.zy_app_desc_detail_content;
      TypefaceTextView zyAppDescDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDescDetailContent == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_desc;
      TypefaceTextView zyAppDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailDesc == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_permission_detail;
      RelativeLayout zyAppDetailPermissionDetail = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailPermissionDetail == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_privacy_policy;
      RelativeLayout zyAppDetailPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_recommend_container;
      RelativeLayout zyAppDetailRecommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailRecommendContainer == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_recommend_list;
      RecyclerView zyAppDetailRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailRecommendList == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_shot_list;
      RecyclerView zyAppDetailShotList = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailShotList == null) {
        break missingId;
      }

      id = R.id.zy_desc_title;
      TypefaceTextView zyDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyDescTitle == null) {
        break missingId;
      }

      id = R.id.zy_details_lable;
      TagFlowLayout zyDetailsLable = ViewBindings.findChildViewById(rootView, id);
      if (zyDetailsLable == null) {
        break missingId;
      }

      id = R.id.zy_developer_content;
      TypefaceTextView zyDeveloperContent = ViewBindings.findChildViewById(rootView, id);
      if (zyDeveloperContent == null) {
        break missingId;
      }

      id = R.id.zy_developer_title;
      TypefaceTextView zyDeveloperTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyDeveloperTitle == null) {
        break missingId;
      }

      id = R.id.zy_discover_title_name_tv;
      TypefaceTextView zyDiscoverTitleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (zyDiscoverTitleNameTv == null) {
        break missingId;
      }

      id = R.id.zy_frozen_tag_setting;
      TypefaceTextView zyFrozenTagSetting = ViewBindings.findChildViewById(rootView, id);
      if (zyFrozenTagSetting == null) {
        break missingId;
      }

      id = R.id.zy_frozen_tag_title;
      TypefaceTextView zyFrozenTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyFrozenTagTitle == null) {
        break missingId;
      }

      id = R.id.zy_tv_version_name;
      TypefaceTextView zyTvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (zyTvVersionName == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null views. rootView is cast again for
      // the root parameter.
      return new ZyAppDetailPageFragmentBinding((NestedScrollView) rootView, llAllLayout,
          rlAboutApp, rlFeedback, zyAppDetailPageFragment, tvMore, zppFrozenTag,
          zyAppDescDetailContent, zyAppDetailDesc, zyAppDetailPermissionDetail,
          zyAppDetailPrivacyPolicy, zyAppDetailRecommendContainer, zyAppDetailRecommendList,
          zyAppDetailShotList, zyDescTitle, zyDetailsLable, zyDeveloperContent, zyDeveloperTitle,
          zyDiscoverTitleNameTv, zyFrozenTagSetting, zyFrozenTagTitle, zyTvVersionName);
    }
    // id holds the id whose lookup returned null, and getResourceName converts it into the full
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
