/*
 * Binds the small card item layout, whose root is an ExposeLayout, to a binding object. The
 * inflate overloads inflate assmbly_small_card_item and hand the root to bind. bind requires each
 * of seven child views to exist, from the topic background image to the download progress button.
 * Only the root is kept in a field, so callers reach the children through getRoot.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * getRoot is the only view this binding exposes.
 */
public final class AssmblySmallCardItemBinding implements ViewBinding {
  @NonNull
  public final ExposeLayout rootView;

  /**
   * The constructor receives the root twice, as rootView and as itemTopic, along with the children
   * bind found, and stores only rootView.
   */
  public AssmblySmallCardItemBinding(@NonNull ExposeLayout rootView,
      @NonNull ExposeLayout itemTopic, @NonNull ClickImageView ivTopicBg,
      @NonNull ImageView ivVideoTag, @NonNull RelativeLayout rlAppInfo,
      @NonNull TypefaceTextView zyDiscoverAppDesc, @NonNull TypefaceTextView zyDiscoverAppName,
      @NonNull RelativeLayout zyDiscoverAppRl,
      @NonNull DownLoadProgressButton zyDiscoverStateAppBtn) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ExposeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssmblySmallCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssmblySmallCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.assmbly_small_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssmblySmallCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an ExposeLayout throws
      // ClassCastException before any missing-child check can run.
      ExposeLayout itemTopic = (ExposeLayout) rootView;

      // As in the other bindings, id is assigned before each search so that a break leaves it
      // naming the missing view.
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

      // The root is cast to ExposeLayout a second time here for the constructor; it is the same
      // object as itemTopic.
      return new AssmblySmallCardItemBinding((ExposeLayout) rootView, itemTopic, ivTopicBg,
          ivVideoTag, rlAppInfo, zyDiscoverAppDesc, zyDiscoverAppName, zyDiscoverAppRl, zyDiscoverStateAppBtn);
    }
    // Reached only through a break, when id holds the first of the seven ids that was not found
    // under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
