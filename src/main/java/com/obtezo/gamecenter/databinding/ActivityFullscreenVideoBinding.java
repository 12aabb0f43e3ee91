/*
 * Binds activity_fullscreen_video, exposing a VerticalViewPager plus a strip with two ImageViews,
 * two TextViews, a RelativeLayout and a DownLoadProgressButton. Both inflate overloads create the
 * tree and call bind. bind resolves seven child ids in a fixed order, drawing some from the app's
 * R and some from com.fenvezo.polyunion.R, and stops at the first one missing with a
 * NullPointerException. The root is exposed twice, as rootView and rootLayout.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.VerticalViewPager;
import com.evnotix.gamecenter.R;

public final class ActivityFullscreenVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DownLoadProgressButton dpbAppBtn;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child for this
   * field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final VerticalViewPager fullScreenVideoVerticalViewpager;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlAppLayout;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvAppName;

  public ActivityFullscreenVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull DownLoadProgressButton dpbAppBtn, @NonNull RelativeLayout rootLayout,
      @NonNull VerticalViewPager fullScreenVideoVerticalViewpager, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlAppLayout, @NonNull TextView tvAppDesc,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.dpbAppBtn = dpbAppBtn;
    this.rootLayout = rootLayout;
    this.fullScreenVideoVerticalViewpager = fullScreenVideoVerticalViewpager;
    this.ivAppIcon = ivAppIcon;
    this.ivClose = ivClose;
    this.rlAppLayout = rlAppLayout;
    this.tvAppDesc = tvAppDesc;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params, and attaching is done by hand below. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order is dpb_app_btn, full_screen_video_vertical_viewpager, iv_app_icon, iv_close,
    // rl_app_layout, tv_app_desc, tv_app_name. Only the first missing id is reported, even if
    // later ones are missing too.
    missingId: {
      id = R.id.dpb_app_btn;
      DownLoadProgressButton dpbAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (dpbAppBtn == null) {
        break missingId;
      }

      // The cast sits between the first and second lookups. A root that is not a RelativeLayout
      // but lacks dpb_app_btn reports the missing id. One that has dpb_app_btn fails here with
      // ClassCastException before the pager is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.full_screen_video_vertical_viewpager;
      // findChildViewById is generic, so the assignment casts. A view of another type under this
      // id throws ClassCastException rather than the missing-view error.
      VerticalViewPager fullScreenVideoVerticalViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenVideoVerticalViewpager == null) {
        break missingId;
      }

      // This id, like iv_close and tv_app_name, comes from com.fenvezo.polyunion.R, not the app's R.
      // The layout's view must carry that id for the lookup to match.
      id = com.fenvezo.polyunion.R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = com.fenvezo.polyunion.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_app_layout;
      RelativeLayout rlAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAppLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_desc;
      TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = com.fenvezo.polyunion.R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and rootLayout end up
      // referencing one RelativeLayout.
      return new ActivityFullscreenVideoBinding((RelativeLayout) rootView, dpbAppBtn, rootLayout,
          fullScreenVideoVerticalViewpager, ivAppIcon, ivClose, rlAppLayout, tvAppDesc, tvAppName);
    }
    // getResourceName reports whichever R the failed id came from, so a missing iv_close is named
    // under that library's id rather than the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
