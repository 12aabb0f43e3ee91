/*
 * Binds the model_item_horizontal_card_style layout, whose root is a CardView. bind searches the
 * root's children in this order: install button, an ExposeLayout, app icon, card image, app info
 * block, then the description and name texts. The first missing one ends the labeled block, and an
 * exception names it. When all are found, the CardView root is passed both as the root and as
 * itemLayout. The inflate overloads create the view unattached, optionally add it to the parent,
 * then call bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.ClickImageView;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ModelItemHorizontalCardStyleBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ModelItemHorizontalCardStyleBinding(@NonNull CardView rootView,
      @NonNull DownLoadProgressButton btnCardInstall, @NonNull ExposeLayout elExpose,
      @NonNull CardView itemLayout, @NonNull ImageView ivCardAppIcon,
      @NonNull ClickImageView ivHorCardImage, @NonNull RelativeLayout rlAppInfo,
      @NonNull TypefaceTextView tvCardAppDesc, @NonNull TypefaceTextView tvCardAppName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelItemHorizontalCardStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelItemHorizontalCardStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent, which the CardView
    // cast in bind relies on.
    View root = inflater.inflate(R.layout.model_item_horizontal_card_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelItemHorizontalCardStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_card_install;
      DownLoadProgressButton btnCardInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnCardInstall == null) {
        break missingId;
      }

      // Here the ExposeLayout is a child of the card rather than its root, so it has to be found
      // by lookup.
      id = R.id.el_expose;
      ExposeLayout elExpose = ViewBindings.findChildViewById(rootView, id);
      if (elExpose == null) {
        break missingId;
      }

      // itemLayout is the root itself. The cast happens before the remaining lookups, so a
      // non-CardView root throws ClassCastException even if later children are also missing.
      CardView itemLayout = (CardView) rootView;

      id = R.id.iv_card_app_icon;
      ImageView ivCardAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_hor_card_image;
      ClickImageView ivHorCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHorCardImage == null) {
        break missingId;
      }

      id = R.id.rl_app_info;
      RelativeLayout rlAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_card_appDesc;
      TypefaceTextView tvCardAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAppDesc == null) {
        break missingId;
      }

      id = R.id.tv_card_appName;
      TypefaceTextView tvCardAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAppName == null) {
        break missingId;
      }

      // itemLayout and the first argument are the same CardView.
      return new ModelItemHorizontalCardStyleBinding(itemLayout, btnCardInstall, elExpose,
          itemLayout, ivCardAppIcon, ivHorCardImage, rlAppInfo, tvCardAppDesc, tvCardAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
