/*
 * Binds the zy_app_detail_app_header_layout layout, whose LinearLayout root holds one included
 * app-info block. bind finds that block by zy_app_detail_app_header_content and hands it to
 * ZyAppDetailAppinfoInnerLayoutBinding.bind. It keeps the resulting nested binding as
 * zyAppDetailAppInfo. If the block is absent, bind throws NullPointerException naming that id.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyAppDetailAppHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Inner views are reached through this nested binding, e.g. zyAppDetailAppInfo.zyAppDetailName.
   */
  @NonNull
  public final ZyAppDetailAppinfoInnerLayoutBinding zyAppDetailAppInfo;

  public ZyAppDetailAppHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZyAppDetailAppinfoInnerLayoutBinding zyAppDetailAppHeaderContent,
      @NonNull LinearLayout zyDetailHeaderContent) {
    this.rootView = rootView;
    this.zyAppDetailAppInfo = zyAppDetailAppHeaderContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppDetailAppHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailAppHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies LayoutParams here, and attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.zy_app_detail_app_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppDetailAppHeaderLayoutBinding bind(@NonNull View rootView) {
    View zyAppDetailAppHeaderContent;
    int id;
    missingId: {
      // With a single lookup, id is assigned only on the miss path, just before the break.
      zyAppDetailAppHeaderContent = ViewBindings.findChildViewById(rootView, R.id.zy_app_detail_app_header_content);
      if (zyAppDetailAppHeaderContent == null) {
        id = R.id.zy_app_detail_app_header_content;
        break missingId;
      }
      // The nested bind requires its own eleven ids and a RelativeLayout at this view; otherwise
      // it throws before this binding is built.
      ZyAppDetailAppinfoInnerLayoutBinding binding_zyAppDetailAppHeaderContent = ZyAppDetailAppinfoInnerLayoutBinding.bind(zyAppDetailAppHeaderContent);

      // The root doubles as the zyDetailHeaderContent argument; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout zyDetailHeaderContent = (LinearLayout) rootView;

      return new ZyAppDetailAppHeaderLayoutBinding((LinearLayout) rootView,
          binding_zyAppDetailAppHeaderContent, zyDetailHeaderContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
