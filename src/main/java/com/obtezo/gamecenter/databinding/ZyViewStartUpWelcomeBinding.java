/*
 * Binds the startup welcome layout: a ConstraintLayout root with a scroll view, two buttons, a
 * check box, three icons and several text views. bind walks fifteen ids in a fixed order and
 * throws NullPointerException naming the first one missing, so every id must exist in the layout.
 * On success the constructor receives all fifteen views plus the root twice. It keeps the root,
 * the two buttons, the check box and the content and title texts as fields.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.BounceNestedScrollView;
import com.obtezo.gamecenter.widgets.TypefaceButton;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyViewStartUpWelcomeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypefaceButton btnCancel;

  @NonNull
  public final TypefaceButton btnConsent;

  /**
   * Filled from id zy_app_welcome_auto_update_cb.
   */
  @NonNull
  public final CheckBox autoUpdateCheckBox;

  /**
   * Filled from id zy_app_welcome_content.
   */
  @NonNull
  public final TypefaceTextView contentText;

  /**
   * Filled from id zy_app_welcome_title.
   */
  @NonNull
  public final TypefaceTextView titleText;

  /**
   * bind passes the same cast root as both the first and the last argument.
   */
  public ZyViewStartUpWelcomeBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull BounceNestedScrollView bounceNestedScrollView,
      @NonNull TypefaceButton btnCancel,
      @NonNull TypefaceButton btnConsent,
      @NonNull TypefaceTextView zyAppWelcomeAppInstallSubTitle,
      @NonNull CheckBox zyAppWelcomeAutoUpdateCb,
      @NonNull TypefaceTextView zyAppWelcomeContent,
      @NonNull ImageView zyAppWelcomeDeviceIcon,
      @NonNull TypefaceTextView zyAppWelcomeDeviceSubTitle,
      @NonNull TypefaceTextView zyAppWelcomeDeviceTitle,
      @NonNull ImageView zyAppWelcomeInstallAppIcon,
      @NonNull TypefaceTextView zyAppWelcomeInstallAppTitle,
      @NonNull ImageView zyAppWelcomeStorageIcon,
      @NonNull TypefaceTextView zyAppWelcomeStorageSubTitle,
      @NonNull TypefaceTextView zyAppWelcomeStorageTitle,
      @NonNull TypefaceTextView zyAppWelcomeTitle,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    // btnCancel and btnConsent keep their id-based names, while the other three fields are renamed
    // from their ids.
    this.btnCancel = btnCancel;
    this.btnConsent = btnConsent;
    this.autoUpdateCheckBox = zyAppWelcomeAutoUpdateCb;
    this.contentText = zyAppWelcomeContent;
    this.titleText = zyAppWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyViewStartUpWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyViewStartUpWelcomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zy_view_start_up_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyViewStartUpWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the message after the block names the view that failed. With
    // fifteen lookups, a missing zy_app_welcome_title, the last one, is reported only after the
    // fourteen before it were found.
    missingId:
    {
      // The scroll view is looked up first. Because findChildViewById searches below rootView,
      // views nested inside the scroll view can still be found by the later lookups.
      id = R.id.bounce_nested_scroll_view;
      BounceNestedScrollView bounceNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bounceNestedScrollView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TypefaceButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_consent;
      TypefaceButton btnConsent = ViewBindings.findChildViewById(rootView, id);
      if (btnConsent == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_app_install_sub_title;
      TypefaceTextView zyAppWelcomeAppInstallSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeAppInstallSubTitle == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_auto_update_cb;
      CheckBox zyAppWelcomeAutoUpdateCb = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeAutoUpdateCb == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_content;
      TypefaceTextView zyAppWelcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeContent == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_device_icon;
      ImageView zyAppWelcomeDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeDeviceIcon == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_device_sub_title;
      TypefaceTextView zyAppWelcomeDeviceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeDeviceSubTitle == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_device_title;
      TypefaceTextView zyAppWelcomeDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeDeviceTitle == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_install_app_icon;
      ImageView zyAppWelcomeInstallAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeInstallAppIcon == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_install_app_title;
      TypefaceTextView zyAppWelcomeInstallAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeInstallAppTitle == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_storage_icon;
      ImageView zyAppWelcomeStorageIcon = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeStorageIcon == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_storage_sub_title;
      TypefaceTextView zyAppWelcomeStorageSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeStorageSubTitle == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_storage_title;
      TypefaceTextView zyAppWelcomeStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeStorageTitle == null) {
        break missingId;
      }

      id = R.id.zy_app_welcome_title;
      TypefaceTextView zyAppWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyAppWelcomeTitle == null) {
        break missingId;
      }

      // Both root casts throw ClassCastException if the layout root is not a ConstraintLayout,
      // even after all fifteen children were found.
      return new ZyViewStartUpWelcomeBinding((ConstraintLayout) rootView, bounceNestedScrollView,
          btnCancel, btnConsent, zyAppWelcomeAppInstallSubTitle, zyAppWelcomeAutoUpdateCb,
          zyAppWelcomeContent, zyAppWelcomeDeviceIcon, zyAppWelcomeDeviceSubTitle,
          zyAppWelcomeDeviceTitle, zyAppWelcomeInstallAppIcon, zyAppWelcomeInstallAppTitle,
          zyAppWelcomeStorageIcon, zyAppWelcomeStorageSubTitle, zyAppWelcomeStorageTitle,
          zyAppWelcomeTitle, (ConstraintLayout) rootView);
    }
    // getResourceName yields the full package:type/name of the failed id, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
