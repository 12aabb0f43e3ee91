/*
 * Binds the teen-mode password reset layout to typed view references, so callers reach the check
 * box, answer and new-password inputs, submit text, failure text and question text without
 * repeated lookups. Both inflate overloads build the view tree from the layout and pass it to
 * bind, which is the single place ids are resolved; bind can also be called directly on a tree
 * that is already inflated. bind requires all nine child ids to resolve before the constructor
 * runs, so a returned binding never holds a null field.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

/**
 * Every field is final and set once in the constructor, so one binding stays tied to the one view
 * tree it was built from; inflating again gives a new binding.
 */
public final class ZyTeenModePasswordResetActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox visibleSwitch;

  @NonNull
  public final AppCompatEditText answerInput;

  @NonNull
  public final AppCompatEditText newPasswordInput;

  @NonNull
  public final TypefaceTextView ttSubmit;

  @NonNull
  public final TypefaceTextView checkFailedView;

  @NonNull
  public final TypefaceTextView questionView;

  /**
   * Arguments come in bind's lookup order; etAnswer and etNewPassword share a type, so a
   * hand-written call that swaps them would still compile.
   */
  public ZyTeenModePasswordResetActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbVisibleSwitch, @NonNull AppCompatEditText etAnswer,
      @NonNull AppCompatEditText etNewPassword, @NonNull TypefaceTextView ttSubmit,
      @NonNull TypefaceTextView tvCheckFailed, @NonNull TypefaceTextView tvNewPasswordTitle,
      @NonNull TypefaceTextView tvQuestion, @NonNull View vAnswerDivider,
      @NonNull View vPasswordDivider) {
    this.rootView = rootView;
    this.visibleSwitch = cbVisibleSwitch;
    this.answerInput = etAnswer;
    this.newPasswordInput = etNewPassword;
    this.ttSubmit = ttSubmit;
    this.checkFailedView = tvCheckFailed;
    this.questionView = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyTeenModePasswordResetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params can be built for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyTeenModePasswordResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which bind needs; parent, when given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.zy_teen_mode_password_reset_activity, parent, false);
    // A true flag with a null parent reaches parent.addView and fails with a NullPointerException,
    // so callers must pair true with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyTeenModePasswordResetActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the return. For example, if et_answer is absent, the check
    // box is found, id then holds R.id.et_answer, the break skips every later lookup, and the
    // exception names that id.
    missingId: {
      id = R.id.cb_visible_switch;
      AppCompatCheckBox cbVisibleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbVisibleSwitch == null) {
        break missingId;
      }

      id = R.id.et_answer;
      AppCompatEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.tt_submit;
      TypefaceTextView ttSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ttSubmit == null) {
        break missingId;
      }

      id = R.id.tv_check_failed;
      TypefaceTextView tvCheckFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckFailed == null) {
        break missingId;
      }

      id = R.id.tv_new_password_title;
      TypefaceTextView tvNewPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TypefaceTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.v_answer_divider;
      View vAnswerDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAnswerDivider == null) {
        break missingId;
      }

      id = R.id.v_password_divider;
      View vPasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all nine lookups have succeeded.
      return new ZyTeenModePasswordResetActivityBinding((ConstraintLayout) rootView,
          cbVisibleSwitch, etAnswer, etNewPassword, ttSubmit, tvCheckFailed, tvNewPasswordTitle,
          tvQuestion, vAnswerDivider, vPasswordDivider);
    }
    // This point is reached only through a break, so id is the first id, in lookup order, that was
    // not found; getResourceName renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
