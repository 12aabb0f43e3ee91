/*
 * Binds the views of the item_horizontal_big_card layout and exposes its LinearLayout root. The
 * inflate overloads build the view tree and hand it to bind, which looks up eight required
 * descendants by id in a fixed order. bind throws a NullPointerException naming the first one that
 * is absent, so a binding exists only once every lookup has succeeded.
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

public final class ItemHorizontalBigCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Called from bind with the root cast to LinearLayout and the eight descendants that bind has
   * already checked to be non-null.
   */
  public ItemHorizontalBigCardBinding(@NonNull LinearLayout rootView,
      @NonNull DownLoadProgressButton commonItemTypeBigCardBtnDownload,
      @NonNull ClickImageView commonItemTypeBigCardIvImage,
      @NonNull ImageView commonItemTypeBigCardIvPlay,
      @NonNull RelativeLayout commonItemTypeBigCardRlRoot,
      @NonNull TypefaceTextView commonItemTypeBigCardTvDesc,
      @NonNull TypefaceTextView commonItemTypeBigCardTvName,
      @NonNull View commonItemTypeBigCardViewCover, @NonNull ExposeLayout elExpose) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalBigCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachToRoot, so the parent only supplies layout params
    // and attaching is done by hand below; with a null parent no params are generated.
    View root = inflater.inflate(R.layout.item_horizontal_big_card, parent, false);
    // A true flag needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalBigCardBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup returns null and the block is left, id still
    // holds the id that was being searched for.
    int id;
    missingId: {
      // Lookups run in this order, so only the first absent view is reported; with both the play
      // icon and the name text missing, the message names common_item_type_big_card_iv_play.
      id = R.id.common_item_type_big_card_btn_download;
      DownLoadProgressButton commonItemTypeBigCardBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTypeBigCardBtnDownload == null) {
        break missingId;
      }

      id = R.id.common_item_type_big_card_iv_image;
      ClickImageView commonItemTypeBigCardIvImage = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTypeBigCardIvImage == null) {
        break missingId;
      }

      id = R.id.common_item_type_big_card_iv_play;
      ImageView commonItemTypeBigCardIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTypeBigCardIvPlay == null) {
        break missingId;
      }

      id = R.id.common_item_type_big_card_rl_root;
      RelativeLayout commonItemTypeBigCardRlRoot = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTypeBigCardRlRoot == null) {
        break missingId;
      }

      id = R.id.common_item_type_big_card_tv_desc;
      TypefaceTextView commonItemTypeBigCardTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTypeBigCardTvDesc == null) {
        break missingId;
      }

      id = R.id.common_item_type_big_card_tv_name;
      TypefaceTextView commonItemTypeBigCardTvName = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTypeBigCardTvName == null) {
        break missingId;
      }

      id = R.id.common_item_type_big_card_view_cover;
      View commonItemTypeBigCardViewCover = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTypeBigCardViewCover == null) {
        break missingId;
      }

      id = R.id.el_expose;
      ExposeLayout elExpose = ViewBindings.findChildViewById(rootView, id);
      if (elExpose == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root fails here with
      // ClassCastException rather than the missing-view error.
      return new ItemHorizontalBigCardBinding((LinearLayout) rootView,
          commonItemTypeBigCardBtnDownload, commonItemTypeBigCardIvImage,
          commonItemTypeBigCardIvPlay, commonItemTypeBigCardRlRoot, commonItemTypeBigCardTvDesc,
          commonItemTypeBigCardTvName, commonItemTypeBigCardViewCover, elExpose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
