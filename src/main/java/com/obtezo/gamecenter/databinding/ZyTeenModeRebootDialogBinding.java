/*
 * Binds the teen-mode reboot dialog layout and exposes a content text and a reboot action text.
 * inflate creates the tree and passes it to bind, which requires three child ids, tv_content,
 * tv_reboot and zy_button_top_divider, before it constructs the binding. The first one missing
 * ends binding with a NullPointerException that names it.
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

public final class ZyTeenModeRebootDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView tvContent;

  @NonNull
  public final AppCompatTextView tvReboot;

  public ZyTeenModeRebootDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView tvContent, @NonNull AppCompatTextView tvReboot,
      @NonNull View zyButtonTopDivider) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvReboot = tvReboot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyTeenModeRebootDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyTeenModeRebootDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets the dialog's root and not the parent.
    View root = inflater.inflate(R.layout.zy_teen_mode_reboot_dialog, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyTeenModeRebootDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if tv_reboot is absent, tv_content is found first, id becomes R.id.tv_reboot, and
    // the divider is never looked up.
    missingId: {
      id = R.id.tv_content;
      TypefaceTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reboot;
      AppCompatTextView tvReboot = ViewBindings.findChildViewById(rootView, id);
      if (tvReboot == null) {
        break missingId;
      }

      id = R.id.zy_button_top_divider;
      View zyButtonTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (zyButtonTopDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout; it runs only
      // after all three lookups succeed.
      return new ZyTeenModeRebootDialogBinding((ConstraintLayout) rootView, tvContent, tvReboot,
          zyButtonTopDivider);
    }
    // Reached only through a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
