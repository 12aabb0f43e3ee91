/*
 * Binds item_big_card, whose root is a CardView holding a progress button, an ExposeLayout, an
 * inner LinearLayout, two image views, a RelativeLayout and two TypefaceTextViews. inflate builds
 * the card from the app layout, and bind looks up those eight children one by one in the order
 * written, each time first recording the id it is about to search. A missing child breaks out of
 * the labeled block, so the constructor is never reached and a NullPointerException names that id.
 * A complete card is returned as a single binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.ClickImageView;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ItemBigCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ItemBigCardBinding(@NonNull CardView rootView,
      @NonNull DownLoadProgressButton btnCardInstall, @NonNull ExposeLayout elExpose,
      @NonNull LinearLayout horizontalCardView, @NonNull ImageView ivCardAppIcon,
      @NonNull ClickImageView ivHorCardImage, @NonNull RelativeLayout rlHorCardBottom,
      @NonNull TypefaceTextView tvCardAppDesc, @NonNull TypefaceTextView tvCardAppName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_big_card, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument inflate avoids this by
    // always passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigCardBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_card_appDesc is missing, the six earlier lookups succeed, id holds
    // tv_card_appDesc when the break happens, and tv_card_appName is never searched.
    missingId: {
      id = R.id.btn_card_install;
      DownLoadProgressButton btnCardInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnCardInstall == null) {
        break missingId;
      }

      id = R.id.el_expose;
      ExposeLayout elExpose = ViewBindings.findChildViewById(rootView, id);
      if (elExpose == null) {
        break missingId;
      }

      id = R.id.horizontal_cardView;
      LinearLayout horizontalCardView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCardView == null) {
        break missingId;
      }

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

      id = R.id.rl_hor_card_bottom;
      RelativeLayout rlHorCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlHorCardBottom == null) {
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

      // A root that is not a CardView fails this cast with ClassCastException, and only after all
      // eight lookups have succeeded.
      return new ItemBigCardBinding((CardView) rootView, btnCardInstall, elExpose, horizontalCardView,
          ivCardAppIcon, ivHorCardImage, rlHorCardBottom, tvCardAppDesc, tvCardAppName);
    }
    // getResourceName produces a package:type/entry string, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
