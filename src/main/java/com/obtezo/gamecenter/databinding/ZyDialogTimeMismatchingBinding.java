/*
 * Inflates or binds the zy_dialog_time_mismatching layout, whose root is a ConstraintLayout, after
 * checking for an exit text, a message text, a title and a divider view. The root is cast before
 * any lookups, then the four children are found in order. The exit text is the only child kept as
 * a field, alongside the root returned by getRoot.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyDialogTimeMismatchingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to dialog_zy_time_exit.
   */
  @NonNull
  public final TypefaceTextView exitText;

  /**
   * Receives the root twice, once as rootView and once as timeMismatchingLayout, because bind
   * passes the same cast root for both.
   */
  public ZyDialogTimeMismatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout timeMismatchingLayout, @NonNull TypefaceTextView dialogZyTimeExit,
      @NonNull TypefaceTextView zyTimeDialogTv, @NonNull TypefaceTextView zyTimeTitle,
      @NonNull View zyTimeVLine) {
    this.rootView = rootView;
    this.exitText = dialogZyTimeExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDialogTimeMismatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDialogTimeMismatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching is done by the manual addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_dialog_time_mismatching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the sibling bindings, which cast only when constructing, this bind casts the root
   * first. A root of the wrong type therefore throws ClassCastException before any missing-ID
   * check runs.
   */
  @NonNull
  public static ZyDialogTimeMismatchingBinding bind(@NonNull View rootView) {
    // The root view itself is also passed as the layout's own view.
    ConstraintLayout timeMismatchingLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // The lookup order is exit, dialog text, title, then divider, and the first absent ID is the
      // one reported below.
      id = R.id.dialog_zy_time_exit;
      TypefaceTextView dialogZyTimeExit = ViewBindings.findChildViewById(rootView, id);
      if (dialogZyTimeExit == null) {
        break missingId;
      }

      id = R.id.zy_time_dialog_tv;
      TypefaceTextView zyTimeDialogTv = ViewBindings.findChildViewById(rootView, id);
      if (zyTimeDialogTv == null) {
        break missingId;
      }

      id = R.id.zy_time_title;
      TypefaceTextView zyTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyTimeTitle == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so any view type with this ID passes.
      id = R.id.zy_time_vLine;
      View zyTimeVLine = ViewBindings.findChildViewById(rootView, id);
      if (zyTimeVLine == null) {
        break missingId;
      }

      return new ZyDialogTimeMismatchingBinding(timeMismatchingLayout, timeMismatchingLayout,
          dialogZyTimeExit, zyTimeDialogTv, zyTimeTitle, zyTimeVLine);
    }
    // The numeric ID left in id by the break is resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
