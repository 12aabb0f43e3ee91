/*
 * Binds the expiration dialog layout to typed fields: title, content, and the button row with its
 * cancel and OK buttons, all beneath a LinearLayout root. inflate creates the views and hands the
 * root to bind. bind finds each child by id in field order and throws NullPointerException naming
 * the first id that is absent, so a constructed binding has every view.
 */
package com.ixvirex.unionvipfusionclientlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvirex.unionvipfusionclientlib.R;

/**
 * Binds R.layout.vip_expiration_dialog_fragment, as the view-binding compiler writes it.
 */
public final class VipExpirationDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipTitle;

  @NonNull
  public final TextView vipContent;

  @NonNull
  public final LinearLayout vipBtnLayout;

  @NonNull
  public final TextView vipCancleBtn;

  @NonNull
  public final TextView vipOkBtn;

  /**
   * Only bind calls this, with views it has already checked, which is what lets the fields be
   * marked NonNull.
   */
  private VipExpirationDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipTitle,
      @NonNull TextView vipContent,
      @NonNull LinearLayout vipBtnLayout,
      @NonNull TextView vipCancleBtn,
      @NonNull TextView vipOkBtn) {
    this.rootView = rootView;
    this.vipTitle = vipTitle;
    this.vipContent = vipContent;
    this.vipBtnLayout = vipBtnLayout;
    this.vipCancleBtn = vipCancleBtn;
    this.vipOkBtn = vipOkBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams; use the
   * three-argument form to keep them.
   */
  @NonNull
  public static VipExpirationDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipExpirationDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is this layout's root, not the parent;
    // attaching then happens through addView.
    View root = inflater.inflate(R.layout.vip_expiration_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipExpirationDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups share one labeled block: any miss breaks out with id still holding the id that
    // failed.
    missingId: {
      id = R.id.vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.vip_content;
      TextView vipContent = ViewBindings.findChildViewById(rootView, id);
      if (vipContent == null) {
        break missingId;
      }

      id = R.id.vip_btn_layout;
      LinearLayout vipBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipBtnLayout == null) {
        break missingId;
      }

      id = R.id.vip_cancle_btn;
      TextView vipCancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipCancleBtn == null) {
        break missingId;
      }

      id = R.id.vip_ok_btn;
      TextView vipOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipOkBtn == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout.
      return new VipExpirationDialogFragmentBinding((LinearLayout) rootView, vipTitle, vipContent, vipBtnLayout, vipCancleBtn, vipOkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
