/*
 * Binds activity_temporarily_closed, whose FrameLayout root holds two TypefaceTextView children.
 * Both inflate overloads create the tree and call bind. bind requires tv_dialog_exit and then
 * zy_temporarily_closed, and if both are missing only tv_dialog_exit is named in the thrown
 * NullPointerException.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ActivityTemporarilyClosedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TypefaceTextView tvDialogExit;

  @NonNull
  public final TypefaceTextView zyTemporarilyClosed;

  /**
   * Both views share a type, so callers must keep the order: tvDialogExit first, then
   * zyTemporarilyClosed.
   */
  public ActivityTemporarilyClosedBinding(@NonNull FrameLayout rootView,
      @NonNull TypefaceTextView tvDialogExit, @NonNull TypefaceTextView zyTemporarilyClosed) {
    this.rootView = rootView;
    this.tvDialogExit = tvDialogExit;
    this.zyTemporarilyClosed = zyTemporarilyClosed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemporarilyClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemporarilyClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and addView attaches afterwards.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_temporarily_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemporarilyClosedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_dialog_exit;
      TypefaceTextView tvDialogExit = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogExit == null) {
        break missingId;
      }

      id = R.id.zy_temporarily_closed;
      TypefaceTextView zyTemporarilyClosed = ViewBindings.findChildViewById(rootView, id);
      if (zyTemporarilyClosed == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other type throws ClassCastException after both
      // children are found.
      return new ActivityTemporarilyClosedBinding((FrameLayout) rootView, tvDialogExit,
          zyTemporarilyClosed);
    }
    // Example output when the second view is absent: "Missing required view with ID:
    // <package>:id/zy_temporarily_closed".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
