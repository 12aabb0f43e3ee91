/*
 * Binds the teen-mode question list dialog layout and exposes its WheelView picker and two
 * AppCompatTextView actions as fields. inflate creates the view tree and hands it to bind, which
 * needs all six child ids present before it constructs the binding. The first absent id ends
 * binding with a NullPointerException carrying its resource name.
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

import com.contrarywind.view.WheelView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyTeenModeQuestionListDialogFragmemntBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WheelView wheel;

  @NonNull
  public final AppCompatTextView zyTextAgree;

  @NonNull
  public final AppCompatTextView zyTextQuit;

  /**
   * Arguments follow bind's lookup order; zyTextAgree and zyTextQuit share a type, so swapping
   * them in a hand-written call would still compile.
   */
  public ZyTeenModeQuestionListDialogFragmemntBinding(@NonNull ConstraintLayout rootView,
      @NonNull View zyButtonDivider, @NonNull View zyButtonTopDivider,
      @NonNull TypefaceTextView zyTeenModeQuestionDialogTitle,
      @NonNull WheelView zyTeenModeQuestionWheel, @NonNull AppCompatTextView zyTextAgree,
      @NonNull AppCompatTextView zyTextQuit) {
    this.rootView = rootView;
    this.wheel = zyTeenModeQuestionWheel;
    this.zyTextAgree = zyTextAgree;
    this.zyTextQuit = zyTextQuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyTeenModeQuestionListDialogFragmemntBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyTeenModeQuestionListDialogFragmemntBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the dialog's own root; the parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.zy_teen_mode_question_list_dialog_fragmemnt, parent, false);
    // true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyTeenModeQuestionListDialogFragmemntBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The checks run in the constructor's parameter order. For instance, a missing wheel leaves id
    // at R.id.zy_teen_mode_question_wheel after the two dividers and the title were found, and the
    // two text views are never looked up.
    missingId: {
      id = R.id.zy_button_divider;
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

      id = R.id.zy_teen_mode_question_wheel;
      WheelView zyTeenModeQuestionWheel = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModeQuestionWheel == null) {
        break missingId;
      }

      id = R.id.zy_text_agree;
      AppCompatTextView zyTextAgree = ViewBindings.findChildViewById(rootView, id);
      if (zyTextAgree == null) {
        break missingId;
      }

      id = R.id.zy_text_quit;
      AppCompatTextView zyTextQuit = ViewBindings.findChildViewById(rootView, id);
      if (zyTextQuit == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout; it runs only
      // after all six lookups pass.
      return new ZyTeenModeQuestionListDialogFragmemntBinding((ConstraintLayout) rootView,
          zyButtonDivider, zyButtonTopDivider, zyTeenModeQuestionDialogTitle,
          zyTeenModeQuestionWheel, zyTextAgree, zyTextQuit);
    }
    // This is reached only via a break, so id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
