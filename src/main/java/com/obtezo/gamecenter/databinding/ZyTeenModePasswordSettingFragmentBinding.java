/*
 * Binds the teen-mode password setting layout to typed references for its password input, its
 * submit text and its visibility check box. inflate builds the tree from the layout and passes it
 * to bind, which resolves six child ids in a fixed order and only then calls the constructor, so
 * every field of a returned binding is set. Any absent id stops binding with a
 * NullPointerException that names it, and a root that is not a ConstraintLayout fails the cast at
 * the end.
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

public final class ZyTeenModePasswordSettingFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText zyTeenModePasswordSettingInput;

  @NonNull
  public final TypefaceTextView zyTeenModePasswordSettingSubmitView;

  @NonNull
  public final AppCompatCheckBox visibleCheckBox;

  /**
   * The six child views arrive in bind's lookup order; the check box is stored as visibleCheckBox,
   * and code reading the binding uses that field name.
   */
  public ZyTeenModePasswordSettingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView zyTeenModePasswordSettingDescView,
      @NonNull AppCompatEditText zyTeenModePasswordSettingInput,
      @NonNull View zyTeenModePasswordSettingInputLine,
      @NonNull TypefaceTextView zyTeenModePasswordSettingSubmitView,
      @NonNull TypefaceTextView zyTeenModePasswordSettingTitleView,
      @NonNull AppCompatCheckBox zyTeenModePasswordSettingVisible) {
    this.rootView = rootView;
    this.zyTeenModePasswordSettingInput = zyTeenModePasswordSettingInput;
    this.zyTeenModePasswordSettingSubmitView = zyTeenModePasswordSettingSubmitView;
    this.visibleCheckBox = zyTeenModePasswordSettingVisible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyTeenModePasswordSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are built for the root, and false means nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyTeenModePasswordSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout's own root, which bind
    // needs; parent only informs the root's layout params.
    View root = inflater.inflate(R.layout.zy_teen_mode_password_setting_fragment, parent, false);
    // A true flag needs a non-null parent, since parent.addView is called without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyTeenModePasswordSettingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this order: description, input, input line, submit, title, check box. A break
    // at any step leaves id holding that step's id and skips the rest, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.zy_teen_mode_password_setting_desc_view;
      TypefaceTextView zyTeenModePasswordSettingDescView = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModePasswordSettingDescView == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_password_setting_input;
      AppCompatEditText zyTeenModePasswordSettingInput = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModePasswordSettingInput == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_password_setting_input_line;
      View zyTeenModePasswordSettingInputLine = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModePasswordSettingInputLine == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_password_setting_submit_view;
      TypefaceTextView zyTeenModePasswordSettingSubmitView = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModePasswordSettingSubmitView == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_password_setting_title_view;
      TypefaceTextView zyTeenModePasswordSettingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModePasswordSettingTitleView == null) {
        break missingId;
      }

      id = R.id.zy_teen_mode_password_setting_visible;
      AppCompatCheckBox zyTeenModePasswordSettingVisible = ViewBindings.findChildViewById(rootView, id);
      if (zyTeenModePasswordSettingVisible == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it is reached
      // only when all six views were found.
      return new ZyTeenModePasswordSettingFragmentBinding((ConstraintLayout) rootView,
          zyTeenModePasswordSettingDescView, zyTeenModePasswordSettingInput,
          zyTeenModePasswordSettingInputLine, zyTeenModePasswordSettingSubmitView,
          zyTeenModePasswordSettingTitleView, zyTeenModePasswordSettingVisible);
    }
    // Example: if only the submit view is missing, the first three lookups pass, id is
    // R.id.zy_teen_mode_password_setting_submit_view, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
