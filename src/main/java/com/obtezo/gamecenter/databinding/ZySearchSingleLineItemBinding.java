/*
 * Gives typed access to the zy_search_single_line_item layout. Both inflate overloads parse that
 * layout and pass the root to bind, so every instance goes through the same checks. bind looks up
 * each required child id beneath the root in a fixed order and stops at the first one it cannot
 * find. It then turns that id into its resource name and throws. Only when every lookup succeeds
 * does it cast the root to ExposeLayout and wrap it, and getRoot later returns that same view.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.obtezo.gamecenter.widgets.ClickImageView;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZySearchSingleLineItemBinding implements ViewBinding {
  @NonNull
  public final com.obtezo.gamecenter.widgets.ExposeLayout rootView;

  /**
   * Every argument must be non-null. bind passes the same root object twice, once as rootView and
   * once as root.
   */
  public ZySearchSingleLineItemBinding(
      @NonNull com.obtezo.gamecenter.widgets.ExposeLayout rootView,
      @NonNull FlexboxLayout appNameContainer, @NonNull ExposeLayout root,
      @NonNull FrameLayout flAppImg, @NonNull FrameLayout flRecommendAllListContainer,
      @NonNull ImageView ivZennoRio, @NonNull ImageView ivCorner, @NonNull View lineView,
      @NonNull TypefaceTextView tvRecommendAppListTitle, @NonNull TypefaceTextView zyAdTagTxt,
      @NonNull LinearLayout zyAppCenterLayout, @NonNull TypefaceTextView zyAppChangeInRank,
      @NonNull TypefaceTextView zyAppDesc, @NonNull TypefaceTextView zyAppFrozen,
      @NonNull ClickImageView zyAppIconImg, @NonNull TypefaceTextView zyAppNameTxt,
      @NonNull View zyAppSeparator, @NonNull TypefaceTextView zyAppSizeText,
      @NonNull TypefaceTextView zyDownloadTimesTxt, @NonNull View zyFailureCover,
      @NonNull TypefaceTextView zyItemDivider, @NonNull LinearLayout zyRecommendAppContainer,
      @NonNull RelativeLayout zyRlParent, @NonNull ImageView zySearchAdBg,
      @NonNull DownLoadProgressButton zyStateAppBtn) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public com.obtezo.gamecenter.widgets.ExposeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySearchSingleLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller has to add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySearchSingleLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while still
    // returning the layout's own root rather than parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.zy_search_single_line_item, parent, false);
    // With attachToParent true, parent must not be null or addView throws; the view is added
    // before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySearchSingleLineItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the failure below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw with id still set to the lookup that failed. For example, if zy_app_desc is absent,
    // the ten lookups before it succeed. id is then set to R.id.zy_app_desc, the null check
    // breaks, and the message names zy_app_desc.
    missingId: {
      id = R.id.appNameContainer;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches; null is the only failure each check here
      // catches.
      FlexboxLayout appNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (appNameContainer == null) {
        break missingId;
      }

      // The root must be an ExposeLayout. Any other root type fails here with ClassCastException
      // instead of the missing-view message, and only after appNameContainer has been found.
      com.obtezo.gamecenter.widgets.ExposeLayout root = (com.obtezo.gamecenter.widgets.ExposeLayout) rootView;

      id = R.id.fl_appImg;
      FrameLayout flAppImg = ViewBindings.findChildViewById(rootView, id);
      if (flAppImg == null) {
        break missingId;
      }

      id = R.id.fl_recommend_all_list_container;
      FrameLayout flRecommendAllListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRecommendAllListContainer == null) {
        break missingId;
      }

      id = R.id.iv_zennoRio;
      ImageView ivZennoRio = ViewBindings.findChildViewById(rootView, id);
      if (ivZennoRio == null) {
        break missingId;
      }

      id = R.id.iv_corner;
      ImageView ivCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivCorner == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_recommend_app_list_title;
      TypefaceTextView tvRecommendAppListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendAppListTitle == null) {
        break missingId;
      }

      id = R.id.zy_ad_tag_txt;
      TypefaceTextView zyAdTagTxt = ViewBindings.findChildViewById(rootView, id);
      if (zyAdTagTxt == null) {
        break missingId;
      }

      id = R.id.zy_app_center_layout;
      LinearLayout zyAppCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (zyAppCenterLayout == null) {
        break missingId;
      }

      id = R.id.zy_app_change_in_rank;
      TypefaceTextView zyAppChangeInRank = ViewBindings.findChildViewById(rootView, id);
      if (zyAppChangeInRank == null) {
        break missingId;
      }

      id = R.id.zy_app_desc;
      TypefaceTextView zyAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDesc == null) {
        break missingId;
      }

      id = R.id.zy_app_frozen;
      TypefaceTextView zyAppFrozen = ViewBindings.findChildViewById(rootView, id);
      if (zyAppFrozen == null) {
        break missingId;
      }

      id = R.id.zy_app_icon_img;
      ClickImageView zyAppIconImg = ViewBindings.findChildViewById(rootView, id);
      if (zyAppIconImg == null) {
        break missingId;
      }

      id = R.id.zy_app_name_txt;
      TypefaceTextView zyAppNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (zyAppNameTxt == null) {
        break missingId;
      }

      id = R.id.zy_app_separator;
      View zyAppSeparator = ViewBindings.findChildViewById(rootView, id);
      if (zyAppSeparator == null) {
        break missingId;
      }

      id = R.id.zy_app_size_text;
      TypefaceTextView zyAppSizeText = ViewBindings.findChildViewById(rootView, id);
      if (zyAppSizeText == null) {
        break missingId;
      }

      id = R.id.zy_download_times_txt;
      TypefaceTextView zyDownloadTimesTxt = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadTimesTxt == null) {
        break missingId;
      }

      id = R.id.zy_failure_cover;
      View zyFailureCover = ViewBindings.findChildViewById(rootView, id);
      if (zyFailureCover == null) {
        break missingId;
      }

      id = R.id.zy_item_divider;
      TypefaceTextView zyItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (zyItemDivider == null) {
        break missingId;
      }

      id = R.id.zy_recommend_app_container;
      LinearLayout zyRecommendAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (zyRecommendAppContainer == null) {
        break missingId;
      }

      id = R.id.zy_rlParent;
      RelativeLayout zyRlParent = ViewBindings.findChildViewById(rootView, id);
      if (zyRlParent == null) {
        break missingId;
      }

      id = R.id.zy_search_ad_bg;
      ImageView zySearchAdBg = ViewBindings.findChildViewById(rootView, id);
      if (zySearchAdBg == null) {
        break missingId;
      }

      id = R.id.zy_state_app_btn;
      DownLoadProgressButton zyStateAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyStateAppBtn == null) {
        break missingId;
      }

      // Reached only if no lookup broke out of the block, so every argument is non-null as the
      // constructor requires.
      return new ZySearchSingleLineItemBinding(root, appNameContainer, root, flAppImg,
          flRecommendAllListContainer, ivZennoRio, ivCorner, lineView, tvRecommendAppListTitle,
          zyAdTagTxt, zyAppCenterLayout, zyAppChangeInRank, zyAppDesc, zyAppFrozen, zyAppIconImg,
          zyAppNameTxt, zyAppSeparator, zyAppSizeText, zyDownloadTimesTxt, zyFailureCover,
          zyItemDivider, zyRecommendAppContainer, zyRlParent, zySearchAdBg, zyStateAppBtn);
    }
    // getResourceName returns the full package:type/entry form, such as one ending in
    // id/zy_app_desc, so the message shows a readable name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any listed id therefore fails when it is bound, not later
    // when the view is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
