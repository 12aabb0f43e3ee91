/*
 * Binds the teen-mode security question setting layout and gives callers its answer input, the
 * more icon, the question text and the submit text. The inflate overloads create the tree and
 * funnel into bind, the one place ids are resolved. bind checks seven child ids in order and
 * constructs the binding only when all are found. A missing id produces a NullPointerException
 * with its resource name; otherwise the root must be a ConstraintLayout for the final cast.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

/**
 * All references are final and fixed at construction, so one binding serves exactly one inflated
 * tree.
 */
public final class ZyTeenModeQuestionSettingFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText zyTeenModeQuestionSettingInput;

  @NonNull
  public final AppCompatImageView zyTeenModeQuestionSettingMore;

  @NonNull
  public final TypefaceTextView zyTeenModeQuestionSettingQuestion;

  @NonNull
  public final TypefaceTextView zyTeenModeQuestionSettingSubmitView;

  /**
   * Takes seven child views in bind's lookup order and stores four of them. The question and
   * submit views share a type, so a hand-written call that swaps them still compiles.
   */
  public ZyTeenModeQuestionSettingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView zyTeenModeQuestionSettingDescView,
      @NonNull AppCompatEditText zyTeenModeQuestionSettingInput,
      @NonNull View zyTeenModeQuestionSettingInputLine,
      @NonNull AppCompatImageView zyTeenModeQuestionSettingMore,
      @NonNull TypefaceTextView zyTeenModeQuestionSettingQuestion,
      @NonNull TypefaceTextView zyTeenModeQuestionSettingSubmitView,
      @NonNull TypefaceTextView zyTeenModeQuestionSettingTitleView) {
    this.rootView = rootView;
    this.zyTeenModeQuestionSettingInput = zyTeenModeQuestionSettingInput;
    this.zyTeenModeQuestionSettingMore = zyTeenModeQuestionSettingMore;
    this.zyTeenModeQuestionSettingQuestion = zyTeenModeQuestionSettingQuestion;
    this.zyTeenModeQuestionSettingSubmitView = zyTeenModeQuestionSettingSubmitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyTeenModeQuestionSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params, and false leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyTeenModeQuestionSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, which bind requires;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.zy_teen_mode_question_setting_fragment, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyTeenModeQuestionSettingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is description, input, input line, more, question, submit, title. Example: if the
    // more icon is missing, three lookups succeed, id becomes
    // R.id.zy_teen_mode_question_setting_more, and the question, submit and title lookups are
    // skipped.
    missingId: {
      id = R.id.zy_teen_mode_question_setting_desc_view;
      TypefaceTextView zyTeenModeQuestionSettingDescView = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModeQuestionSettingDescView == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_question_setting_input;
      AppCompatEditText zyTeenModeQuestionSettingInput = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModeQuestionSettingInput == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_question_setting_input_line;
      View zyTeenModeQuestionSettingInputLine = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModeQuestionSettingInputLine == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_question_setting_more;
      AppCompatImageView zyTeenModeQuestionSettingMore = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModeQuestionSettingMore == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_question_setting_question;
      TypefaceTextView zyTeenModeQuestionSettingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModeQuestionSettingQuestion == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_question_setting_submit_view;
      TypefaceTextView zyTeenModeQuestionSettingSubmitView = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModeQuestionSettingSubmitView == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_question_setting_title_view;
      TypefaceTextView zyTeenModeQuestionSettingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModeQuestionSettingTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout; it is
      // reached only once all seven views exist.
      return new ZyTeenModeQuestionSettingFragmentBinding((ConstraintLayout) rootView,
          zyTeenModeQuestionSettingDescView, zyTeenModeQuestionSettingInput,
          zyTeenModeQuestionSettingInputLine, zyTeenModeQuestionSettingMore,
          zyTeenModeQuestionSettingQuestion, zyTeenModeQuestionSettingSubmitView,
          zyTeenModeQuestionSettingTitleView);
    }
    // Only a break leads here, so id is the first unresolved id in lookup order, turned into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
