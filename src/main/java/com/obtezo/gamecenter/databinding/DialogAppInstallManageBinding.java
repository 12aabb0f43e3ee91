/*
 * Binds R.layout.dialog_app_install_manage, a ConstraintLayout tree with content, cancel and
 * delete text views, a LinearLayout button row and a line view. inflate passes the tree to bind,
 * which casts the root first and then checks the five descendants in a fixed order, throwing a
 * NullPointerException naming the first one absent. The root and the three text views are held in
 * fields.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class DialogAppInstallManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView dialogAppInstallManageTvCancel;

  @NonNull
  public final TypefaceTextView content;

  @NonNull
  public final TypefaceTextView dialogAppInstallManageTvDelete;

  /**
   * dialogRoot and rootView receive the same object from bind; the content text view is exposed as
   * content, while dialogRoot, the button row and vLine are not stored.
   */
  public DialogAppInstallManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogRoot,
      @NonNull TypefaceTextView dialogAppInstallManageTvCancel,
      @NonNull TypefaceTextView dialogAppInstallManageTvContent,
      @NonNull TypefaceTextView dialogAppInstallManageTvDelete,
      @NonNull LinearLayout dialogPromotionClDoubleBtn, @NonNull View vLine) {
    this.rootView = rootView;
    this.dialogAppInstallManageTvCancel = dialogAppInstallManageTvCancel;
    this.content = dialogAppInstallManageTvContent;
    this.dialogAppInstallManageTvDelete = dialogAppInstallManageTvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppInstallManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppInstallManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // attaching it; the addView below, which needs a non-null parent, does the attaching.
    View root = inflater.inflate(R.layout.dialog_app_install_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppInstallManageBinding bind(@NonNull View rootView) {
    // The root is taken directly rather than looked up, because findChildViewById only searches
    // descendants and would not match the root itself; for a non-ConstraintLayout root this cast
    // throws ClassCastException before any lookup runs.
    ConstraintLayout dialogRoot = (ConstraintLayout) rootView;
    // Breaks out with the id of the first missing view.
    int id;
    // If cancel, content and delete exist but the button row does not, id is
    // R.id.dialog_promotion_cl_doubleBtn when the block is left, and that name is reported.
    missingId: {
      id = R.id.dialog_app_install_manage_tv_cancel;
      TypefaceTextView dialogAppInstallManageTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogAppInstallManageTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_app_install_manage_tv_content;
      TypefaceTextView dialogAppInstallManageTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogAppInstallManageTvContent == null) {
        break missingId;
      }

      id = R.id.dialog_app_install_manage_tv_delete;
      TypefaceTextView dialogAppInstallManageTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogAppInstallManageTvDelete == null) {
        break missingId;
      }

      id = R.id.dialog_promotion_cl_doubleBtn;
      LinearLayout dialogPromotionClDoubleBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPromotionClDoubleBtn == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The same root is passed twice, once as the binding's root and once as dialogRoot.
      return new DialogAppInstallManageBinding(dialogRoot, dialogRoot,
          dialogAppInstallManageTvCancel, dialogAppInstallManageTvContent,
          dialogAppInstallManageTvDelete, dialogPromotionClDoubleBtn, vLine);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
