/*
 * Binds the teen mode password check dialog, which has a ConstraintLayout root, to its close icon,
 * password input, failure text, forget-password text and title. Either inflate overload inflates
 * the dialog layout without attaching it, optionally adds it to the parent, and passes the root to
 * bind. bind resolves five children in order and throws naming the first one missing.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvezo.polyunion.R;
import com.obtezo.gamecenter.widgets.SecurePasswordInputView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;

public final class ZyTeenModePasswordCheckDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final SecurePasswordInputView passwordInput;

  @NonNull
  public final TypefaceTextView checkFailedText;

  @NonNull
  public final TypefaceTextView forgetPasswordText;

  @NonNull
  public final TypefaceTextView titleText;

  /**
   * Stores each lookup under a different field name: closeIcon as ivClose, inputPassword as
   * passwordInput, tvCheckFailed as checkFailedText, tvForgetPassword as forgetPasswordText and
   * tvTitle as titleText.
   */
  public ZyTeenModePasswordCheckDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull SecurePasswordInputView inputPassword,
      @NonNull TypefaceTextView tvCheckFailed, @NonNull TypefaceTextView tvForgetPassword,
      @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = closeIcon;
    this.passwordInput = inputPassword;
    this.checkFailedText = tvCheckFailed;
    this.forgetPasswordText = tvForgetPassword;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyTeenModePasswordCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyTeenModePasswordCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root is added afterwards when
    // attachToParent is true; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(com.evnotix.gamecenter.R.layout.zy_teen_mode_password_check_dialog,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyTeenModePasswordCheckDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the first view that was
    // not found.
    missingId: {
      // iv_close and tv_title are resolved through the imported R class and the other three
      // through the fully qualified gamecenter R; each lookup only matches if the inflated layout
      // uses the id from that same class.
      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The password input is found by the secure_input id and then stored as passwordInput.
      id = com.evnotix.gamecenter.R.id.secure_input;
      SecurePasswordInputView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.tv_check_failed;
      TypefaceTextView tvCheckFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckFailed == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.tv_forget_password;
      TypefaceTextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ZyTeenModePasswordCheckDialogBinding((ConstraintLayout) rootView, closeIcon,
          inputPassword, tvCheckFailed, tvForgetPassword, tvTitle);
    }
    // getResourceName converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
