/*
 * Binds the model_item_big_image_style layout, whose root is an ExposeLayout. inflate builds the
 * layout unattached, optionally adds it to the given parent, and passes the root to bind. bind
 * looks up the install button, big image, app icon, app info block, subtitle and title one by one,
 * and throws an exception naming the first missing view. When all are found, the constructor
 * receives them and keeps the root.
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

public final class ModelItemBigImageStyleBinding implements ViewBinding {
  @NonNull
  public final ExposeLayout rootView;

  public ModelItemBigImageStyleBinding(@NonNull ExposeLayout rootView,
      @NonNull DownLoadProgressButton btnBigImageInstall, @NonNull ExposeLayout elExpose,
      @NonNull ClickImageView ivBigImage, @NonNull ImageView ivBigImageAppIcon,
      @NonNull RelativeLayout rlAppInfo, @NonNull TypefaceTextView tvBigImageAppSubtitle,
      @NonNull TypefaceTextView tvBigImageAppTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ExposeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelItemBigImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelItemBigImageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the returned view is this layout's root, which bind casts to
    // ExposeLayout.
    View root = inflater.inflate(R.layout.model_item_big_image_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelItemBigImageStyleBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. A break leaves it at the failing view's id, which
    // getResourceName then formats as package:type/entry for the message.
    int id;
    missingId: {
      id = R.id.btn_bigImage_install;
      DownLoadProgressButton btnBigImageInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnBigImageInstall == null) {
        break missingId;
      }

      // The exposure layout is the root itself, so it is cast rather than searched for; it and the
      // first constructor argument below are the same object.
      ExposeLayout elExpose = (ExposeLayout) rootView;

      id = R.id.iv_big_image;
      ClickImageView ivBigImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBigImage == null) {
        break missingId;
      }

      id = R.id.iv_bigImage_app_icon;
      ImageView ivBigImageAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBigImageAppIcon == null) {
        break missingId;
      }

      id = R.id.rl_app_info;
      RelativeLayout rlAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_bigImage_app_subtitle;
      TypefaceTextView tvBigImageAppSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigImageAppSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_bigImage_app_title;
      TypefaceTextView tvBigImageAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigImageAppTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not an ExposeLayout.
      return new ModelItemBigImageStyleBinding((ExposeLayout) rootView, btnBigImageInstall, elExpose,
          ivBigImage, ivBigImageAppIcon, rlAppInfo, tvBigImageAppSubtitle, tvBigImageAppTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
