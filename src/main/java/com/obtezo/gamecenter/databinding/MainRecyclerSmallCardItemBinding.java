/*
 * Binds the main_recycler_small_card_item layout and stores its LinearLayout root. bind checks
 * eight required children in a fixed order and throws on the first one absent, naming it: exposure
 * layout, topic image, video tag, app info block, description, name, row and download button. Only
 * when all are present does it call the constructor, which keeps the root. Either inflate overload
 * creates the layout unattached and ends in bind.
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

import com.obtezo.gamecenter.widgets.ClickImageView;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class MainRecyclerSmallCardItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MainRecyclerSmallCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExposeLayout elExpose, @NonNull ClickImageView ivTopicBg,
      @NonNull ImageView ivVideoTag, @NonNull RelativeLayout rlAppInfo,
      @NonNull TypefaceTextView zyDiscoverAppDesc, @NonNull TypefaceTextView zyDiscoverAppName,
      @NonNull RelativeLayout zyDiscoverAppRl,
      @NonNull DownLoadProgressButton zyDiscoverStateAppBtn) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRecyclerSmallCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root receives no layout params from a parent, and with
    // attachToParent false no addView is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRecyclerSmallCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, which bind
    // can cast. Had true been passed, the parent would be returned instead.
    View root = inflater.inflate(R.layout.main_recycler_small_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRecyclerSmallCardItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when break leaves the block it still holds the id of
    // the view that failed. For example, if iv_video_tag is absent, the message names iv_video_tag
    // even though el_expose and iv_topic_bg were found.
    int id;
    missingId: {
      id = R.id.el_expose;
      ExposeLayout elExpose = ViewBindings.findChildViewById(rootView, id);
      if (elExpose == null) {
        break missingId;
      }

      id = R.id.iv_topic_bg;
      ClickImageView ivTopicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicBg == null) {
        break missingId;
      }

      id = R.id.iv_video_tag;
      ImageView ivVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoTag == null) {
        break missingId;
      }

      id = R.id.rl_app_info;
      RelativeLayout rlAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAppInfo == null) {
        break missingId;
      }

      id = R.id.zy_discover_app_desc;
      TypefaceTextView zyDiscoverAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (zyDiscoverAppDesc == null) {
        break missingId;
      }

      id = R.id.zy_discover_app_name;
      TypefaceTextView zyDiscoverAppName = ViewBindings.findChildViewById(rootView, id);
      if (zyDiscoverAppName == null) {
        break missingId;
      }

      id = R.id.zy_discover_app_rl;
      RelativeLayout zyDiscoverAppRl = ViewBindings.findChildViewById(rootView, id);
      if (zyDiscoverAppRl == null) {
        break missingId;
      }

      id = R.id.zy_discover_state_app_btn;
      DownLoadProgressButton zyDiscoverStateAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyDiscoverStateAppBtn == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new MainRecyclerSmallCardItemBinding((LinearLayout) rootView, elExpose, ivTopicBg,
          ivVideoTag, rlAppInfo, zyDiscoverAppDesc, zyDiscoverAppName, zyDiscoverAppRl,
          zyDiscoverStateAppBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
