/*
 * Inflates or binds the zy_dialog_force_update layout and checks that thirteen required child
 * views exist. Ten of them are exposed under shorter field names: the cancel image, the
 * traffic-download label, the confirm button and its text, the progress row and bar, the content,
 * package-info and title texts, and the bounce scroll view. The constructor maps each layout-named
 * parameter onto its field, so callers use names such as confirmButton. Both inflate paths finish
 * in bind, which resolves one ID through a second package's R class.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.BounceNestedScrollView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyDialogForceUpdateBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot; the cast in bind is what guarantees this type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final TextView trafficDownloadText;

  /**
   * This is a LinearLayout from zy_ll_confirm_btn rather than a Button type, and the confirm label
   * is held separately in confirmText.
   */
  @NonNull
  public final LinearLayout confirmButton;

  /**
   * progressLayout (zy_ll_progress) and progressBar (zy_pb_process) are two distinct views, so
   * showing the row and updating the bar are separate calls.
   */
  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView confirmText;

  /**
   * Only this text field is a TypefaceTextView; the other text fields are plain TextViews.
   */
  @NonNull
  public final TypefaceTextView contentText;

  @NonNull
  public final TextView pkgInfoText;

  @NonNull
  public final TextView titleText;

  /**
   * The generic lookup in bind assigns to this type, so a different view class at
   * zy_update_scrollview fails there with ClassCastException.
   */
  @NonNull
  public final BounceNestedScrollView scrollView;

  /**
   * Takes every required view in the same order bind looks them up and copies ten of them into the
   * renamed fields.
   */
  public ZyDialogForceUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView droiUpdateCoverUp, @NonNull LinearLayout llRoot,
      @NonNull ImageView zyImgCancel, @NonNull TextView zyIsTrafficDownloadTv,
      @NonNull LinearLayout zyLlConfirmBtn, @NonNull LinearLayout zyLlProgress,
      @NonNull ProgressBar zyPbProcess, @NonNull TextView zyTvConfirm,
      @NonNull TypefaceTextView zyTvContent, @NonNull TextView zyTvPkgInfo,
      @NonNull TextView zyTvTitle, @NonNull TextView zyUpdateCoverUpTv,
      @NonNull BounceNestedScrollView zyUpdateScrollview) {
    this.rootView = rootView;
    this.cancelImage = zyImgCancel;
    this.trafficDownloadText = zyIsTrafficDownloadTv;
    this.confirmButton = zyLlConfirmBtn;
    this.progressLayout = zyLlProgress;
    this.progressBar = zyPbProcess;
    this.confirmText = zyTvConfirm;
    this.contentText = zyTvContent;
    this.pkgInfoText = zyTvPkgInfo;
    this.titleText = zyTvTitle;
    this.scrollView = zyUpdateScrollview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater size the root with the parent's layout
    // params. The manual addView that follows requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.zy_dialog_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDialogForceUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are checked one at a time in alphabetical order, and the first absent one ends the
      // block. For example, if zy_tv_title and zy_update_scrollview are both missing, the message
      // names zy_tv_title.
      id = R.id.droi_update_cover_up;
      ImageView droiUpdateCoverUp = ViewBindings.findChildViewById(rootView, id);
      if (droiUpdateCoverUp == null) {
        break missingId;
      }

      // This ID is resolved through com.fenvezo.polyunion.R, not the app's R, so the layout has to
      // use that package's ll_root ID.
      id = com.fenvezo.polyunion.R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.zy_img_cancel;
      ImageView zyImgCancel = ViewBindings.findChildViewById(rootView, id);
      if (zyImgCancel == null) {
        break missingId;
      }

      id = R.id.zy_is_traffic_download_tv;
      TextView zyIsTrafficDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (zyIsTrafficDownloadTv == null) {
        break missingId;
      }

      id = R.id.zy_ll_confirm_btn;
      LinearLayout zyLlConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyLlConfirmBtn == null) {
        break missingId;
      }

      id = R.id.zy_ll_progress;
      LinearLayout zyLlProgress = ViewBindings.findChildViewById(rootView, id);
      if (zyLlProgress == null) {
        break missingId;
      }

      id = R.id.zy_pb_process;
      ProgressBar zyPbProcess = ViewBindings.findChildViewById(rootView, id);
      if (zyPbProcess == null) {
        break missingId;
      }

      id = R.id.zy_tv_confirm;
      TextView zyTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (zyTvConfirm == null) {
        break missingId;
      }

      id = R.id.zy_tv_content;
      TypefaceTextView zyTvContent = ViewBindings.findChildViewById(rootView, id);
      if (zyTvContent == null) {
        break missingId;
      }

      id = R.id.zy_tv_pkgInfo;
      TextView zyTvPkgInfo = ViewBindings.findChildViewById(rootView, id);
      if (zyTvPkgInfo == null) {
        break missingId;
      }

      id = R.id.zy_tv_title;
      TextView zyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyTvTitle == null) {
        break missingId;
      }

      id = R.id.zy_update_cover_up_tv;
      TextView zyUpdateCoverUpTv = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateCoverUpTv == null) {
        break missingId;
      }

      id = R.id.zy_update_scrollview;
      BounceNestedScrollView zyUpdateScrollview = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateScrollview == null) {
        break missingId;
      }

      // Several arguments share a type, such as TextView or LinearLayout, so swapping two of them
      // would still compile but wire the wrong view to a field. Keep this order matching the
      // constructor's parameter list.
      return new ZyDialogForceUpdateBinding((FrameLayout) rootView, droiUpdateCoverUp, llRoot,
          zyImgCancel, zyIsTrafficDownloadTv, zyLlConfirmBtn, zyLlProgress, zyPbProcess,
          zyTvConfirm, zyTvContent, zyTvPkgInfo, zyTvTitle, zyUpdateCoverUpTv, zyUpdateScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
