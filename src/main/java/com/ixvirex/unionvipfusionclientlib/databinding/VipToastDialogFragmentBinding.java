/*
 * Typed access to the toast dialog layout, which binds only a content text and a cancel button
 * under a LinearLayout root. inflate builds the tree and calls bind. bind looks up both ids in
 * turn and throws on a missing one, naming its resource.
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
 * Binds R.layout.vip_toast_dialog_fragment, as the view-binding compiler writes it.
 */
public final class VipToastDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipContent;

  @NonNull
  public final TextView vipCancleBtn;

  /**
   * Private; bind is the only caller and passes views it has checked.
   */
  private VipToastDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipContent,
      @NonNull TextView vipCancleBtn) {
    this.rootView = rootView;
    this.vipContent = vipContent;
    this.vipCancleBtn = vipCancleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipToastDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipToastDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root and not the parent, which is then
    // added to by hand.
    View root = inflater.inflate(R.layout.vip_toast_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipToastDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the message after the block can name the view that failed.
    missingId: {
      id = R.id.vip_content;
      TextView vipContent = ViewBindings.findChildViewById(rootView, id);
      if (vipContent == null) {
        break missingId;
      }

      id = R.id.vip_cancle_btn;
      TextView vipCancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipCancleBtn == null) {
        break missingId;
      }

      // Needs the root of the layout to be a LinearLayout, as the cast shows.
      return new VipToastDialogFragmentBinding((LinearLayout) rootView, vipContent, vipCancleBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
