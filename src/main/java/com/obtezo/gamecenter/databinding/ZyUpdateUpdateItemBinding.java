/*
 * Turns the update-list item layout into a typed holder of sixteen fields rooted at an
 * ExposeLayout. The inflate overloads build the view tree and pass it to bind. bind casts the
 * root, looks up fourteen children by id in a fixed order, binds one of them through
 * ZyUpdateExpandViewBinding, and only then calls the constructor. The first absent id aborts the
 * whole bind with a NullPointerException naming that id, so a caller gets either every field
 * filled or no binding at all.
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

public final class ZyUpdateUpdateItemBinding implements ViewBinding {

  @NonNull
  public final ExposeLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root view for both arguments, so either field
   * reaches the same ExposeLayout.
   */
  @NonNull
  public final ExposeLayout root;

  @NonNull
  public final LinearLayout llVersionLayout;

  @NonNull
  public final View vDivider;

  @NonNull
  public final TypefaceTextView zyLookMoreUpdate;

  @NonNull
  public final ClickImageView zyUpdateAppImage;

  @NonNull
  public final RelativeLayout zyUpdateAppInfo;

  @NonNull
  public final TypefaceTextView zyUpdateAppName;

  @NonNull
  public final TypefaceTextView zyUpdateDownloadSpeed;

  /**
   * Holds a nested binding built from the zy_update_expand_view child rather than the child view
   * itself. The views inside that child are reached through this object.
   */
  @NonNull
  public final ZyUpdateExpandViewBinding zyUpdateExpandView;

  @NonNull
  public final RelativeLayout zyUpdateGroupTitle;

  @NonNull
  public final TypefaceTextView zyUpdateGroupTitleName;

  @NonNull
  public final DownLoadProgressButton zyUpdateOperateBtn;

  @NonNull
  public final TypefaceTextView zyUpdateOperateRestrict;

  @NonNull
  public final RelativeLayout zyUpdateRoot;

  @NonNull
  public final TypefaceTextView zyUpdateSize;

  /**
   * Stores each argument unchanged and does no lookups or checks of its own. Callers other than
   * bind must supply views that match the layout themselves.
   */
  public ZyUpdateUpdateItemBinding(
      @NonNull ExposeLayout rootView,
      @NonNull ExposeLayout root,
      @NonNull LinearLayout llVersionLayout,
      @NonNull View vDivider,
      @NonNull TypefaceTextView zyLookMoreUpdate,
      @NonNull ClickImageView zyUpdateAppImage,
      @NonNull RelativeLayout zyUpdateAppInfo,
      @NonNull TypefaceTextView zyUpdateAppName,
      @NonNull TypefaceTextView zyUpdateDownloadSpeed,
      @NonNull ZyUpdateExpandViewBinding zyUpdateExpandView,
      @NonNull RelativeLayout zyUpdateGroupTitle,
      @NonNull TypefaceTextView zyUpdateGroupTitleName,
      @NonNull DownLoadProgressButton zyUpdateOperateBtn,
      @NonNull TypefaceTextView zyUpdateOperateRestrict,
      @NonNull RelativeLayout zyUpdateRoot,
      @NonNull TypefaceTextView zyUpdateSize) {
    this.rootView = rootView;
    this.root = root;
    this.llVersionLayout = llVersionLayout;
    this.vDivider = vDivider;
    this.zyLookMoreUpdate = zyLookMoreUpdate;
    this.zyUpdateAppImage = zyUpdateAppImage;
    this.zyUpdateAppInfo = zyUpdateAppInfo;
    this.zyUpdateAppName = zyUpdateAppName;
    this.zyUpdateDownloadSpeed = zyUpdateDownloadSpeed;
    this.zyUpdateExpandView = zyUpdateExpandView;
    this.zyUpdateGroupTitle = zyUpdateGroupTitle;
    this.zyUpdateGroupTitleName = zyUpdateGroupTitleName;
    this.zyUpdateOperateBtn = zyUpdateOperateBtn;
    this.zyUpdateOperateRestrict = zyUpdateOperateRestrict;
    this.zyUpdateRoot = zyUpdateRoot;
    this.zyUpdateSize = zyUpdateSize;
  }

  @Override
  @NonNull
  public ExposeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateUpdateItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The view is attached by addView below, so
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.zy_update_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateUpdateItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the code after this labeled block can report which view was
    // missing. With fourteen lookups, a missing zy_update_size is reported only after the thirteen
    // before it were found.
    missingId:
    {
      // This cast runs before any lookup, so a root that is not an ExposeLayout fails with
      // ClassCastException rather than with the missing-view message.
      ExposeLayout root = (ExposeLayout) rootView;
      id = R.id.ll_version_layout;
      LinearLayout llVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llVersionLayout == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.zy_look_more_update;
      TypefaceTextView zyLookMoreUpdate = ViewBindings.findChildViewById(rootView, id);
      if (zyLookMoreUpdate == null) {
        break missingId;
      }

      id = R.id.zy_update_app_image;
      ClickImageView zyUpdateAppImage = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateAppImage == null) {
        break missingId;
      }

      id = R.id.zy_update_app_info;
      RelativeLayout zyUpdateAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateAppInfo == null) {
        break missingId;
      }

      id = R.id.zy_update_app_name;
      TypefaceTextView zyUpdateAppName = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateAppName == null) {
        break missingId;
      }

      id = R.id.zy_update_download_speed;
      TypefaceTextView zyUpdateDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.zy_update_expand_view;
      View zyUpdateExpandView = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateExpandView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the expand view is found, before the remaining ids are
      // checked. Its result, not the raw view, is what the constructor receives.
      ZyUpdateExpandViewBinding binding$zyUpdateExpandView = ZyUpdateExpandViewBinding.bind(zyUpdateExpandView);

      id = R.id.zy_update_group_title;
      RelativeLayout zyUpdateGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateGroupTitle == null) {
        break missingId;
      }

      id = R.id.zy_update_group_title_name;
      TypefaceTextView zyUpdateGroupTitleName = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateGroupTitleName == null) {
        break missingId;
      }

      id = R.id.zy_update_operate_btn;
      DownLoadProgressButton zyUpdateOperateBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateOperateBtn == null) {
        break missingId;
      }

      id = R.id.zy_update_operate_restrict;
      TypefaceTextView zyUpdateOperateRestrict = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateOperateRestrict == null) {
        break missingId;
      }

      id = R.id.zy_update_root;
      RelativeLayout zyUpdateRoot = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateRoot == null) {
        break missingId;
      }

      id = R.id.zy_update_size;
      TypefaceTextView zyUpdateSize = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateSize == null) {
        break missingId;
      }

      // Every local that reaches this call was checked non-null above, which is what lets all
      // fields carry NonNull.
      return new ZyUpdateUpdateItemBinding((ExposeLayout) rootView, root, llVersionLayout,
          vDivider, zyLookMoreUpdate, zyUpdateAppImage, zyUpdateAppInfo, zyUpdateAppName,
          zyUpdateDownloadSpeed, binding$zyUpdateExpandView, zyUpdateGroupTitle,
          zyUpdateGroupTitleName, zyUpdateOperateBtn, zyUpdateOperateRestrict, zyUpdateRoot,
          zyUpdateSize);
    }
    // Reached only through a break. getResourceName yields the full package:type/name of the
    // failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
