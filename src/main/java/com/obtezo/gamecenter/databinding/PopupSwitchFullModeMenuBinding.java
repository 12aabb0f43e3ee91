/*
 * Binds the popup_switch_full_mode_menu layout, a FrameLayout holding one required TextView.
 * inflate creates the layout detached, adds it to the parent only when attachToParent is true, and
 * calls bind. bind throws an exception naming the menu item if it is absent, and otherwise returns
 * a binding holding the root.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class PopupSwitchFullModeMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public PopupSwitchFullModeMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView menuSwitchFullMode) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSwitchFullModeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSwitchFullModeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the FrameLayout root itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.popup_switch_full_mode_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSwitchFullModeMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_switch_full_mode;
      TextView menuSwitchFullMode = ViewBindings.findChildViewById(rootView, id);
      if (menuSwitchFullMode == null) {
        break missingId;
      }

      return new PopupSwitchFullModeMenuBinding((FrameLayout) rootView, menuSwitchFullMode);
    }
    // Reached only through the break, when menu_switch_full_mode was not found; id still holds
    // that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
