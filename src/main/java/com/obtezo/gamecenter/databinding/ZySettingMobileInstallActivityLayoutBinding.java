/*
 * Holds typed references to the views of the zy_setting_mobile_install_activity_layout layout,
 * whose root is a BounceNestedScrollView. Callers either call inflate, which builds the tree from
 * the layout resource and hands it to bind, or call bind on a tree they already have. bind looks
 * up nine views by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. An instance is built only when every lookup succeeds,
 * and keeps the root plus three icon and three container views as final fields.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.BounceNestedScrollView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZySettingMobileInstallActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final BounceNestedScrollView rootView;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final RelativeLayout hintContainer;

  @NonNull
  public final ImageView offIcon;

  @NonNull
  public final RelativeLayout offContainer;

  @NonNull
  public final ImageView onIcon;

  @NonNull
  public final RelativeLayout onContainer;

  /**
   * Argument order must match the call in bind: the icons share one type and the containers
   * another, so swapping two of them still compiles but wires the wrong view to a field.
   */
  public ZySettingMobileInstallActivityLayoutBinding(@NonNull BounceNestedScrollView rootView,
      @NonNull ImageView hintIcon, @NonNull RelativeLayout hintContainer,
      @NonNull TypefaceTextView hintTitle, @NonNull ImageView offIcon,
      @NonNull RelativeLayout offContainer, @NonNull TypefaceTextView offTitle,
      @NonNull ImageView onIcon, @NonNull RelativeLayout onContainer,
      @NonNull TypefaceTextView onTitle) {
    this.rootView = rootView;
    this.hintIcon = hintIcon;
    this.hintContainer = hintContainer;
    this.offIcon = offIcon;
    this.offContainer = offContainer;
    this.onIcon = onIcon;
    this.onContainer = onContainer;
  }

  @Override
  @NonNull
  public BounceNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingMobileInstallActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingMobileInstallActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout root rather than the parent, while
    // parent still supplies layout params; attaching happens in the next step, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zy_setting_mobile_install_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingMobileInstallActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return below and lands on the throw, with id still
    // holding the failed lookup's value. For example, if the hint icon and hint container are
    // found but the hint title is not, id is R.id.zy_mobile_install_hint_title and the message
    // names that resource.
    missingId: {
      id = R.id.zy_mobile_install_hint;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.zy_mobile_install_hint_container;
      RelativeLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.zy_mobile_install_hint_title;
      TypefaceTextView hintTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintTitle == null) {
        break missingId;
      }

      id = R.id.zy_mobile_install_off;
      ImageView offIcon = ViewBindings.findChildViewById(rootView, id);
      if (offIcon == null) {
        break missingId;
      }

      id = R.id.zy_mobile_install_off_container;
      RelativeLayout offContainer = ViewBindings.findChildViewById(rootView, id);
      if (offContainer == null) {
        break missingId;
      }

      id = R.id.zy_mobile_install_off_title;
      TypefaceTextView offTitle = ViewBindings.findChildViewById(rootView, id);
      if (offTitle == null) {
        break missingId;
      }

      id = R.id.zy_mobile_install_on;
      ImageView onIcon = ViewBindings.findChildViewById(rootView, id);
      if (onIcon == null) {
        break missingId;
      }

      id = R.id.zy_mobile_install_on_container;
      RelativeLayout onContainer = ViewBindings.findChildViewById(rootView, id);
      if (onContainer == null) {
        break missingId;
      }

      id = R.id.zy_mobile_install_on_title;
      TypefaceTextView onTitle = ViewBindings.findChildViewById(rootView, id);
      if (onTitle == null) {
        break missingId;
      }

      // The root must be a BounceNestedScrollView, or this cast throws ClassCastException even
      // after every lookup has passed.
      return new ZySettingMobileInstallActivityLayoutBinding((BounceNestedScrollView) rootView,
          hintIcon, hintContainer, hintTitle, offIcon, offContainer, offTitle, onIcon, onContainer,
          onTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
