/*
 * Binds the confirm dialog for switching to basic mode, which has a ConstraintLayout root, and
 * exposes only its agree and cancel texts. bind requires five children, including two divider
 * Views and a title that the binding keeps no reference to, and throws naming the first one it
 * cannot find. Both inflate overloads route through bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZySwitchBasicModeConfrimDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agreeText;

  @NonNull
  public final AppCompatTextView cancelText;

  /**
   * The two dividers and the title arrive only because bind requires them; none is stored, yet a
   * layout edit that drops any of them still makes binding fail.
   */
  public ZySwitchBasicModeConfrimDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View zyButtonDivider, @NonNull View zyButtonTopDivider,
      @NonNull TypefaceTextView zyTeenModeQuestionDialogTitle,
      @NonNull AppCompatTextView zyTextAgree, @NonNull AppCompatTextView zyTextCancel) {
    this.rootView = rootView;
    this.agreeText = zyTextAgree;
    this.cancelText = zyTextCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySwitchBasicModeConfrimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then adds the root when
   * attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static ZySwitchBasicModeConfrimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_switch_basic_mode_confrim_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySwitchBasicModeConfrimDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, the message below reports the view
    // that was missing.
    missingId: {
      id = R.id.zy_button_divider;
      // The dividers are looked up as plain View, so any view type with that id passes the check.
      View zyButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (zyButtonDivider == null) {
        break missingId;
      }

      id = R.id.zy_button_top_divider;
      View zyButtonTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (zyButtonTopDivider == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_question_dialog_title;
      TypefaceTextView zyTeenModeQuestionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModeQuestionDialogTitle == null) {
        break missingId;
      }

      id = R.id.zy_text_agree;
      AppCompatTextView zyTextAgree = ViewBindings.findChildViewById(rootView, id);
      if (zyTextAgree == null) {
        break missingId;
      }

      id = R.id.zy_text_cancel;
      AppCompatTextView zyTextCancel = ViewBindings.findChildViewById(rootView, id);
      if (zyTextCancel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ZySwitchBasicModeConfrimDialogBinding((ConstraintLayout) rootView, zyButtonDivider,
          zyButtonTopDivider, zyTeenModeQuestionDialogTitle, zyTextAgree, zyTextCancel);
    }
    // getResourceName converts the id into its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
