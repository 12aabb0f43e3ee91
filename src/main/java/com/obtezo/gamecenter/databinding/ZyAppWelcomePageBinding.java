/*
 * Binds the welcome page layout by checking that all fifteen of its looked-up child views exist,
 * then keeps only the ConstraintLayout root. inflate loads the layout and delegates to bind. bind
 * looks up each ID in a fixed order, stops at the first one missing, and throws a
 * NullPointerException carrying that ID's resource name. Callers that need a child view must find
 * it through getRoot(), because the constructor stores nothing else.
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

public final class ZyAppWelcomePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Of the seventeen parameters only rootView is assigned; the fifteen child views and welcomeRoot
   * are accepted and then dropped.
   */
  public ZyAppWelcomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BounceNestedScrollView bounceNestedScrollView, @NonNull TypefaceButton btnCancel,
      @NonNull TypefaceButton btnConsent,
      @NonNull TypefaceTextView zyAppWelcomeAppInstallSubTitle,
      @NonNull CheckBox zyAppWelcomeAutoUpdateCb, @NonNull TypefaceTextView zyAppWelcomeContent,
      @NonNull ImageView zyAppWelcomeDeviceIcon,
      @NonNull TypefaceTextView zyAppWelcomeDeviceSubTitle,
      @NonNull TypefaceTextView zyAppWelcomeDeviceTitle,
      @NonNull ImageView zyAppWelcomeInstallAppIcon,
      @NonNull TypefaceTextView zyAppWelcomeInstallAppTitle,
      @NonNull ImageView zyAppWelcomeStorageIcon,
      @NonNull TypefaceTextView zyAppWelcomeStorageSubTitle,
      @NonNull TypefaceTextView zyAppWelcomeStorageTitle, @NonNull TypefaceTextView zyAppWelcomeTitle,
      @NonNull ConstraintLayout welcomeRoot) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppWelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used only for layout params, then adds the root to parent when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.zy_app_welcome_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppWelcomePageBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its value survives a break and names the failing
    // lookup.
    int id;
    missingId: {
      // Lookups run top to bottom, and this order decides which ID is reported when several are
      // missing; a layout lacking both btn_cancel and zy_app_welcome_title, for example, reports
      // btn_cancel.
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
      // findChildViewById is generic, so the CheckBox type is checked only at this assignment; a
      // view of another type under this ID throws a ClassCastException rather than the
      // missing-view error.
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

      // The root is cast only after every child is found, so a missing child is reported before
      // any type mismatch of the root.
      ConstraintLayout welcomeRoot = (ConstraintLayout) rootView;

      // The same root object is passed twice, once as the binding root and once as welcomeRoot.
      return new ZyAppWelcomePageBinding((ConstraintLayout) rootView, bounceNestedScrollView,
          btnCancel, btnConsent, zyAppWelcomeAppInstallSubTitle, zyAppWelcomeAutoUpdateCb,
          zyAppWelcomeContent, zyAppWelcomeDeviceIcon, zyAppWelcomeDeviceSubTitle,
          zyAppWelcomeDeviceTitle, zyAppWelcomeInstallAppIcon, zyAppWelcomeInstallAppTitle,
          zyAppWelcomeStorageIcon, zyAppWelcomeStorageSubTitle, zyAppWelcomeStorageTitle,
          zyAppWelcomeTitle, welcomeRoot);
    }
    // getResourceName turns the int ID into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
