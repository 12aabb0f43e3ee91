/*
 * Wraps R.layout.common_item_type_big_card in a ViewBinding. inflate builds the view tree and
 * hands it to bind, which checks that eight required descendants exist before it constructs the
 * binding. The lookups run in a fixed order, and the first absent view aborts with a
 * NullPointerException naming its id, so a partly matching layout never yields a binding. The
 * binding holds the LinearLayout root, which getRoot returns.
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

public final class CommonItemTypeBigCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Receives the root and the eight views that bind located, in bind's lookup order; of these,
   * only the root is stored.
   */
  public CommonItemTypeBigCardBinding(@NonNull LinearLayout rootView,
      @NonNull DownLoadProgressButton commonItemTypeBigCardBtnDownload,
      @NonNull ClickImageView commonItemTypeBigCardIvImage,
      @NonNull ImageView commonItemTypeBigCardIvPlay,
      @NonNull RelativeLayout commonItemTypeBigCardRlRoot,
      @NonNull TypefaceTextView commonItemTypeBigCardTvDesc,
      @NonNull TypefaceTextView commonItemTypeBigCardTvName, @NonNull View commonItemTypeBigCardViewCover,
      @NonNull ExposeLayout elExpose) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemTypeBigCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to build layout params from for the layout's
    // root, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemTypeBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent's type, while the explicit addView below does the insertion.
    View root = inflater.inflate(R.layout.common_item_type_big_card, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the binding wraps the same instance that now sits in parent.
    return bind(root);
  }

  @NonNull
  public static CommonItemTypeBigCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break from this labeled block skips the return and falls through to the exception, with id
    // still holding the id of the lookup that failed.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself; when several
      // views are missing, the order of these checks decides which id is reported.
      id = R.id.common_item_type_big_card_btn_download;
      DownLoadProgressButton commonItemTypeBigCardBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTypeBigCardBtnDownload == null) {
        break missingId;
      }

      // For example, if the download button is found but this image view is not, id is now
      // common_item_type_big_card_iv_image, and that is the name the exception reports.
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

      // The cast assumes the inflated root is a LinearLayout; it runs only after all eight lookups
      // succeed, so a wrong root type surfaces as ClassCastException rather than as the
      // missing-view error.
      return new CommonItemTypeBigCardBinding((LinearLayout) rootView,
          commonItemTypeBigCardBtnDownload, commonItemTypeBigCardIvImage, commonItemTypeBigCardIvPlay,
          commonItemTypeBigCardRlRoot, commonItemTypeBigCardTvDesc, commonItemTypeBigCardTvName,
          commonItemTypeBigCardViewCover, elExpose);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
