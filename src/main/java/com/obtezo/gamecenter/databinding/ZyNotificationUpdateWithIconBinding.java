/*
 * Binds an update notification layout rooted in a RelativeLayout. bind looks up ten descendants by
 * ID and throws a NullPointerException naming the first one missing: a notify icon, three
 * TextViews, the zy_update_desc ImageView and five icons numbered one to five. Only the root is
 * stored, and getRoot returns it. Both inflate overloads finish in bind, so the checks cover every
 * entry point.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyNotificationUpdateWithIconBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The arguments are positional and all ten are ImageViews or TextViews. Reordering them at the
   * call in bind still compiles but passes views to the wrong parameters.
   */
  public ZyNotificationUpdateWithIconBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notifyIcon, @NonNull TextView kubiPlace, @NonNull TextView notifyTitle,
      @NonNull TextView updateAllBtn, @NonNull ImageView updateDesc, @NonNull ImageView updateIcon1,
      @NonNull ImageView updateIcon2, @NonNull ImageView updateIcon3, @NonNull ImageView updateIcon4,
      @NonNull ImageView updateIcon5) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZyNotificationUpdateWithIconBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This is the only ID here without the zy_ prefix, and the lookup succeeds only if the
      // layout uses exactly notifyIcon.
      id = R.id.notifyIcon;
      ImageView notifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }

      id = R.id.zy_kubiPlace;
      TextView kubiPlace = ViewBindings.findChildViewById(rootView, id);
      if (kubiPlace == null) {
        break missingId;
      }

      id = R.id.zy_notify_title;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      id = R.id.zy_update_all_btn;
      TextView updateAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateAllBtn == null) {
        break missingId;
      }

      id = R.id.zy_update_desc;
      ImageView updateDesc = ViewBindings.findChildViewById(rootView, id);
      if (updateDesc == null) {
        break missingId;
      }

      // The five icon lookups run in ascending order. If both zy_update_icon2 and zy_update_icon4
      // were absent, the exception would name zy_update_icon2.
      id = R.id.zy_update_icon1;
      ImageView updateIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon1 == null) {
        break missingId;
      }

      id = R.id.zy_update_icon2;
      ImageView updateIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon2 == null) {
        break missingId;
      }

      id = R.id.zy_update_icon3;
      ImageView updateIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon3 == null) {
        break missingId;
      }

      id = R.id.zy_update_icon4;
      ImageView updateIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon4 == null) {
        break missingId;
      }

      id = R.id.zy_update_icon5;
      ImageView updateIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon5 == null) {
        break missingId;
      }

      // This line is reached only when all ten views were found. The root must be a RelativeLayout
      // for the cast to succeed.
      return new ZyNotificationUpdateWithIconBinding((RelativeLayout) rootView, notifyIcon,
          kubiPlace, notifyTitle, updateAllBtn, updateDesc, updateIcon1, updateIcon2, updateIcon3,
          updateIcon4, updateIcon5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyNotificationUpdateWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyNotificationUpdateWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attaching is left to the addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_notification_update_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
