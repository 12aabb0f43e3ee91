/*
 * Binds the model_item_small_image_style layout and keeps its LinearLayout root. bind looks up
 * seven children: install button, exposure layout, image, app info block, subtitle, title and a
 * second title view. It breaks out on the first absent one to throw with its resource name;
 * otherwise it builds the binding from the cast root and the found views. Both inflate overloads
 * produce the layout unattached, add it to the parent when asked, and finish in bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ModelItemSmallImageStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ModelItemSmallImageStyleBinding(@NonNull LinearLayout rootView,
      @NonNull DownLoadProgressButton btnBigImageInstall, @NonNull ExposeLayout elExpose,
      @NonNull ClickImageView ivBigImage, @NonNull RelativeLayout rlAppInfo,
      @NonNull TypefaceTextView tvBigImageAppSubtitle, @NonNull TypefaceTextView tvBigImageAppTitle,
      @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelItemSmallImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelItemSmallImageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the result is this layout's root, not the parent, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.model_item_small_image_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelItemSmallImageStyleBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup underway, so after a break it names the missing view. For
    // example, a layout lacking rl_app_info fails with that name after the first three lookups
    // succeed.
    int id;
    missingId: {
      id = R.id.btn_bigImage_install;
      DownLoadProgressButton btnBigImageInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnBigImageInstall == null) {
        break missingId;
      }

      id = R.id.el_expose;
      ExposeLayout elExpose = ViewBindings.findChildViewById(rootView, id);
      if (elExpose == null) {
        break missingId;
      }

      id = R.id.iv_big_image;
      ClickImageView ivBigImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBigImage == null) {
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

      // This id comes from com.fenvezo.polyunion.R, not the app's R. The layout's title view must
      // carry that same id value or bind throws.
      id = com.fenvezo.polyunion.R.id.tv_title;
      TypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModelItemSmallImageStyleBinding((LinearLayout) rootView, btnBigImageInstall,
          elExpose, ivBigImage, rlAppInfo, tvBigImageAppSubtitle, tvBigImageAppTitle, tvTitle);
    }
    // getResourceName resolves id through the root's Resources. The tv_title id from the other R
    // must therefore also be known to those resources, or this call itself throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
