/*
 * Inflates or binds the zy_dialog_non_wifi_download layout under a ConstraintLayout root,
 * requiring a CheckBox, four TypefaceTextViews and a divider view. Four of them are exposed as
 * fields: the ignore checkbox and the download, title and wait-for-Wi-Fi texts. Both inflate
 * overloads route through bind, which checks each ID in turn and throws with the name of the first
 * missing one. It builds the binding only when all six are present.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyDialogNonWifiDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to dialog_wifi_download_tip_cb_ignore.
   */
  @NonNull
  public final CheckBox ignoreCheckBox;

  /**
   * The field names drop the dialog_wifi_download_tip_ prefix: downloadText comes from
   * tv_download, titleText from tv_title and waitWifiText from tv_waitWifi.
   */
  @NonNull
  public final TypefaceTextView downloadText;

  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final TypefaceTextView waitWifiText;

  /**
   * Four TypefaceTextView parameters sit side by side, so only their position ties each one to the
   * right field. The order matches the lookup order in bind.
   */
  public ZyDialogNonWifiDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox dialogWifiDownloadTipCbIgnore,
      @NonNull TypefaceTextView dialogWifiDownloadTipTvContent,
      @NonNull TypefaceTextView dialogWifiDownloadTipTvDownload,
      @NonNull TypefaceTextView dialogWifiDownloadTipTvTitle,
      @NonNull TypefaceTextView dialogWifiDownloadTipTvWaitwifi, @NonNull View vLine) {
    this.rootView = rootView;
    this.ignoreCheckBox = dialogWifiDownloadTipCbIgnore;
    this.downloadText = dialogWifiDownloadTipTvDownload;
    this.titleText = dialogWifiDownloadTipTvTitle;
    this.waitWifiText = dialogWifiDownloadTipTvWaitwifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDialogNonWifiDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDialogNonWifiDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.zy_dialog_non_wifi_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDialogNonWifiDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the exception below name the exact view that
      // was missing.
      id = R.id.dialog_wifi_download_tip_cb_ignore;
      CheckBox dialogWifiDownloadTipCbIgnore = ViewBindings.findChildViewById(rootView, id);
      if (dialogWifiDownloadTipCbIgnore == null) {
        break missingId;
      }

      id = R.id.dialog_wifi_download_tip_tv_content;
      TypefaceTextView dialogWifiDownloadTipTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogWifiDownloadTipTvContent == null) {
        break missingId;
      }

      id = R.id.dialog_wifi_download_tip_tv_download;
      TypefaceTextView dialogWifiDownloadTipTvDownload = ViewBindings.findChildViewById(rootView, id);
      if (dialogWifiDownloadTipTvDownload == null) {
        break missingId;
      }

      id = R.id.dialog_wifi_download_tip_tv_title;
      TypefaceTextView dialogWifiDownloadTipTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogWifiDownloadTipTvTitle == null) {
        break missingId;
      }

      // The ID keeps the layout's mixed-case waitWifi spelling, while the local variable name
      // lowercases it to Waitwifi.
      id = R.id.dialog_wifi_download_tip_tv_waitWifi;
      TypefaceTextView dialogWifiDownloadTipTvWaitwifi = ViewBindings.findChildViewById(rootView, id);
      if (dialogWifiDownloadTipTvWaitwifi == null) {
        break missingId;
      }

      // vLine is looked up as a plain View, so any view type at that ID satisfies the check.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ZyDialogNonWifiDownloadBinding((ConstraintLayout) rootView,
          dialogWifiDownloadTipCbIgnore, dialogWifiDownloadTipTvContent,
          dialogWifiDownloadTipTvDownload, dialogWifiDownloadTipTvTitle,
          dialogWifiDownloadTipTvWaitwifi, vLine);
    }
    // The resource name gives a readable package:type/name in the message instead of a raw integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
