/*
 * Binds a tip layout whose ConstraintLayout root holds two divider views, a left and a right
 * button and a text view. The inflate methods inflate the layout and delegate to bind, which looks
 * up all five children in the order below and throws with the first absent ID, so a binding from
 * bind has non-null buttons and text.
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

public final class ZyMarketExitUninstallTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView leftButton;

  @NonNull
  public final AppCompatTextView rightButton;

  @NonNull
  public final TypefaceTextView tipText;

  public ZyMarketExitUninstallTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonDivider, @NonNull View buttonTopDivider,
      @NonNull AppCompatTextView leftButton, @NonNull AppCompatTextView rightButton,
      @NonNull TypefaceTextView tipText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyMarketExitUninstallTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyMarketExitUninstallTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; attaching is left to addView so the
    // returned view is the layout root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_market_exit_uninstall_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyMarketExitUninstallTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The dividers are looked up as plain View, so a view of any kind with these IDs passes the
      // check, but they must exist for bind to succeed.
      id = R.id.zy_button_divider;
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.zy_button_top_divider;
      View buttonTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopDivider == null) {
        break missingId;
      }

      id = R.id.zy_dialog_left_button;
      AppCompatTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.zy_dialog_right_button;
      AppCompatTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.zy_exit_uninstall_tip;
      TypefaceTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view exception.
      return new ZyMarketExitUninstallTipBinding((ConstraintLayout) rootView, buttonDivider,
          buttonTopDivider, leftButton, rightButton, tipText);
    }
    // Reports the ID set last before the break: if both dividers and the left button were found
    // but the right button was not, the message names the right button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
