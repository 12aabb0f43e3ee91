/*
 * Gives typed access to the zy_setting_install_update_item_layout layout. bind requires three
 * child ids and stops with a NullPointerException naming the first one it cannot find. It then
 * casts the root to LinearLayout and keeps the root, the container and the policy text view. The
 * settings screen binding calls this bind on its included view, so the same rules apply there.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZySettingInstallUpdateItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout zySettingFlowInstallContainer;

  @NonNull
  public final TypefaceTextView flowInstallState;

  public ZySettingInstallUpdateItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zyIvRightInstall,
      @NonNull RelativeLayout zySettingFlowInstallContainer,
      @NonNull TypefaceTextView zySettingFlowInstallPolicy) {
    this.rootView = rootView;
    this.zySettingFlowInstallContainer = zySettingFlowInstallContainer;
    // Filled from the view with id zy_setting_flow_install_policy; the field name differs from
    // that id.
    this.flowInstallState = zySettingFlowInstallPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingInstallUpdateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingInstallUpdateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's own root, which bind needs; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.zy_setting_install_update_item_layout, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingInstallUpdateItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the failure below can name the missing view.
    int id;
    // A null lookup breaks to the throw below with id set to the failing lookup. For example, a
    // missing zy_setting_flow_install_container is reported after zy_iv_right_install has been
    // found.
    missingId: {
      id = R.id.zy_iv_right_install;
      ImageView zyIvRightInstall = ViewBindings.findChildViewById(rootView, id);
      if (zyIvRightInstall == null) {
        break missingId;
      }

      id = R.id.zy_setting_flow_install_container;
      RelativeLayout zySettingFlowInstallContainer = ViewBindings.findChildViewById(rootView, id);
      if (zySettingFlowInstallContainer == null) {
        break missingId;
      }

      id = R.id.zy_setting_flow_install_policy;
      TypefaceTextView zySettingFlowInstallPolicy = ViewBindings.findChildViewById(rootView, id);
      if (zySettingFlowInstallPolicy == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups pass; any other root type then
      // fails with ClassCastException.
      return new ZySettingInstallUpdateItemLayoutBinding((LinearLayout) rootView,
          zyIvRightInstall, zySettingFlowInstallContainer, zySettingFlowInstallPolicy);
    }
    // The name comes from the resources of the root view, so the message shows the
    // package:id/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
