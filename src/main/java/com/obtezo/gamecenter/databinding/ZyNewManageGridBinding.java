/*
 * Binds the manage grid layout, whose LinearLayout root holds four RelativeLayout entries and a
 * red-dot ImageView. bind looks up nine descendants by ID in a fixed order, including four icon
 * ImageViews, but only the four entries, the red dot and the root are kept as fields. Any absent
 * ID stops the lookups and throws a NullPointerException naming that ID. The inflate overloads
 * create the layout and pass its root through bind.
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

import com.evnotix.gamecenter.R;

public final class ZyNewManageGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mineRlDownloadManage;

  @NonNull
  public final RelativeLayout mineRlReserve;

  @NonNull
  public final RelativeLayout mineRlUninstall;

  @NonNull
  public final RelativeLayout mineRlWishList;

  /**
   * This field is filled from the view with ID zy_wish_num_red, so its name differs from the
   * layout ID.
   */
  @NonNull
  public final ImageView redDot;

  /**
   * The constructor's parameters are positional and most share a type. At the call at the end of
   * bind, swapping two ImageView or two RelativeLayout arguments still compiles but binds the
   * wrong view to a field.
   */
  public ZyNewManageGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDownloadManage,
      @NonNull ImageView ivReserve, @NonNull ImageView ivUninstall, @NonNull ImageView ivWish,
      @NonNull RelativeLayout mineRlDownloadManage, @NonNull RelativeLayout mineRlReserve,
      @NonNull RelativeLayout mineRlUninstall, @NonNull RelativeLayout mineRlWishList,
      @NonNull ImageView zyWishNumRed) {
    this.rootView = rootView;
    this.mineRlDownloadManage = mineRlDownloadManage;
    this.mineRlReserve = mineRlReserve;
    this.mineRlUninstall = mineRlUninstall;
    this.mineRlWishList = mineRlWishList;
    this.redDot = zyWishNumRed;
  }

  @NonNull
  public static ZyNewManageGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If both iv_reserve and mine_rl_reserve were
      // absent, the exception would name iv_reserve, because it is checked first and the block is
      // left immediately.
      id = R.id.iv_downloadManage;
      ImageView ivDownloadManage = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadManage == null) {
        break missingId;
      }

      id = R.id.iv_reserve;
      ImageView ivReserve = ViewBindings.findChildViewById(rootView, id);
      if (ivReserve == null) {
        break missingId;
      }

      id = R.id.iv_uninstall;
      ImageView ivUninstall = ViewBindings.findChildViewById(rootView, id);
      if (ivUninstall == null) {
        break missingId;
      }

      id = R.id.iv_wish;
      ImageView ivWish = ViewBindings.findChildViewById(rootView, id);
      if (ivWish == null) {
        break missingId;
      }

      id = R.id.mine_rl_downloadManage;
      RelativeLayout mineRlDownloadManage = ViewBindings.findChildViewById(rootView, id);
      if (mineRlDownloadManage == null) {
        break missingId;
      }

      id = R.id.mine_rl_reserve;
      RelativeLayout mineRlReserve = ViewBindings.findChildViewById(rootView, id);
      if (mineRlReserve == null) {
        break missingId;
      }

      id = R.id.mine_rl_uninstall;
      RelativeLayout mineRlUninstall = ViewBindings.findChildViewById(rootView, id);
      if (mineRlUninstall == null) {
        break missingId;
      }

      id = R.id.mine_rl_wishList;
      RelativeLayout mineRlWishList = ViewBindings.findChildViewById(rootView, id);
      if (mineRlWishList == null) {
        break missingId;
      }

      id = R.id.zy_wish_num_red;
      ImageView zyWishNumRed = ViewBindings.findChildViewById(rootView, id);
      if (zyWishNumRed == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null. The cast needs the root
      // to be a LinearLayout, otherwise it throws ClassCastException.
      return new ZyNewManageGridBinding((LinearLayout) rootView, ivDownloadManage, ivReserve,
          ivUninstall, ivWish, mineRlDownloadManage, mineRlReserve, mineRlUninstall, mineRlWishList,
          zyWishNumRed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyNewManageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyNewManageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_new_manage_grid, parent, false);
    // If attachToParent is true and parent is null, this line throws, since addView is called on
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
