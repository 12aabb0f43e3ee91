/*
 * Binds R.layout.dialog_cloud_game_exit, whose FrameLayout root contains two dividers, left, right
 * and single button texts, a title, close and icon images, and an app name text. bind looks up all
 * nine descendants in a fixed order and throws a NullPointerException naming the first missing
 * one, so only a complete tree produces a binding. The root and eight of these views, all but the
 * horizontal divider, are held in public fields, some under shorter names such as title, icon and
 * appNameText.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class DialogZennoRioExitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final TypefaceTextView dialogLeftBtn;

  @NonNull
  public final TypefaceTextView dialogRightBtn;

  @NonNull
  public final TypefaceTextView singleButton;

  @NonNull
  public final TypefaceTextView title;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TypefaceTextView appNameText;

  /**
   * Maps the lookup results to fields: dialogBtnDivider becomes buttonDivider, dialogSingleBtn
   * singleButton, dialogTitle title, ivIcon icon and tvAppName appNameText; dialogHDivider is
   * accepted but not stored.
   */
  public DialogZennoRioExitBinding(@NonNull FrameLayout rootView,
      @NonNull View dialogBtnDivider, @NonNull View dialogHDivider,
      @NonNull TypefaceTextView dialogLeftBtn, @NonNull TypefaceTextView dialogRightBtn,
      @NonNull TypefaceTextView dialogSingleBtn, @NonNull TypefaceTextView dialogTitle,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivIcon,
      @NonNull TypefaceTextView tvAppName) {
    this.rootView = rootView;
    this.buttonDivider = dialogBtnDivider;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.singleButton = dialogSingleBtn;
    this.title = dialogTitle;
    this.ivClose = ivClose;
    this.icon = ivIcon;
    this.appNameText = tvAppName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZennoRioExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZennoRioExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; the view is attached below if requested.
    View root = inflater.inflate(R.layout.dialog_cloud_game_exit, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, on the same view instance.
    return bind(root);
  }

  @NonNull
  public static DialogZennoRioExitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break skips the return, so control reaches the exception with id set to the lookup that
    // just failed.
    missingId: {
      id = R.id.dialogBtnDivider;
      View dialogBtnDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnDivider == null) {
        break missingId;
      }

      id = R.id.dialogHDivider;
      View dialogHDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogHDivider == null) {
        break missingId;
      }

      id = R.id.dialogLeftBtn;
      TypefaceTextView dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialogRightBtn;
      TypefaceTextView dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialogSingleBtn;
      TypefaceTextView dialogSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogSingleBtn == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TypefaceTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // This id comes from the R class of com.fenvezo.polyunion rather than the app's own R, so
      // the layout must use that resource id for the close image, and a failure here reports a
      // name in that package.
      id = com.fenvezo.polyunion.R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // If every view through ivClose is found but this one is absent, id holds R.id.iv_icon and
      // the thrown message names it.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      TypefaceTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all nine views are found, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new DialogZennoRioExitBinding((FrameLayout) rootView, dialogBtnDivider, dialogHDivider,
          dialogLeftBtn, dialogRightBtn, dialogSingleBtn, dialogTitle, ivClose, ivIcon, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
