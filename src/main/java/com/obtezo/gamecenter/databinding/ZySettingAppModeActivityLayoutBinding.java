/*
 * Gives typed access to the zy_setting_app_mode_activity_layout layout, whose root must be a
 * LinearLayout. bind casts the root first, then looks up eight child ids in a fixed order, and a
 * missing one stops binding with a NullPointerException that names it. The fields expose the root
 * twice and the two mode icons; the other six lookups still have to succeed for bind to return.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZySettingAppModeActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes its single cast root into both
   * constructor slots.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Filled from the zy_basic_mode lookup.
   */
  @NonNull
  public final ImageView basicModeIcon;

  /**
   * Filled from the zy_full_mode lookup.
   */
  @NonNull
  public final ImageView fullModeIcon;

  public ZySettingAppModeActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout zySettingAppModeRoot,
      @NonNull ImageView zyBasicMode, @NonNull RelativeLayout zyBasicModeContainer,
      @NonNull TextView zyBasicModeContent, @NonNull TextView zyBasicModeTitle,
      @NonNull ImageView zyFullMode, @NonNull RelativeLayout zyFullModeContainer,
      @NonNull TextView zyFullModeContent, @NonNull TextView zyFullModeTitle) {
    this.rootView = rootView;
    this.rootLayout = zySettingAppModeRoot;
    this.basicModeIcon = zyBasicMode;
    this.fullModeIcon = zyFullMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingAppModeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingAppModeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; the layout's own root is returned so bind can
    // cast it.
    View root = inflater.inflate(R.layout.zy_setting_app_mode_activity_layout, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingAppModeActivityLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even if every child is present.
    LinearLayout zySettingAppModeRoot = (LinearLayout) rootView;

    // Each lookup records its id so that the failure below can name the missing view.
    int id;
    // The first null lookup breaks to the throw below with id holding that lookup's id. For
    // example, if zy_full_mode_title is missing, the seven lookups before it pass and the message
    // names zy_full_mode_title.
    missingId: {
      id = R.id.zy_basic_mode;
      ImageView zyBasicMode = ViewBindings.findChildViewById(rootView, id);
      if (zyBasicMode == null) {
        break missingId;
      }

      id = R.id.zy_basic_mode_container;
      RelativeLayout zyBasicModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (zyBasicModeContainer == null) {
        break missingId;
      }

      id = R.id.zy_basic_mode_content;
      TextView zyBasicModeContent = ViewBindings.findChildViewById(rootView, id);
      if (zyBasicModeContent == null) {
        break missingId;
      }

      id = R.id.zy_basic_mode_title;
      TextView zyBasicModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyBasicModeTitle == null) {
        break missingId;
      }

      id = R.id.zy_full_mode;
      ImageView zyFullMode = ViewBindings.findChildViewById(rootView, id);
      if (zyFullMode == null) {
        break missingId;
      }

      id = R.id.zy_full_mode_container;
      RelativeLayout zyFullModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (zyFullModeContainer == null) {
        break missingId;
      }

      id = R.id.zy_full_mode_content;
      TextView zyFullModeContent = ViewBindings.findChildViewById(rootView, id);
      if (zyFullModeContent == null) {
        break missingId;
      }

      id = R.id.zy_full_mode_title;
      TextView zyFullModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyFullModeTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; zySettingAppModeRoot fills both rootView
      // and rootLayout.
      return new ZySettingAppModeActivityLayoutBinding(zySettingAppModeRoot, zySettingAppModeRoot,
          zyBasicMode, zyBasicModeContainer, zyBasicModeContent, zyBasicModeTitle, zyFullMode,
          zyFullModeContainer, zyFullModeContent, zyFullModeTitle);
    }
    // getResourceName turns the stored integer into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
