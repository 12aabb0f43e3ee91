/*
 * Inflates or wraps the download main layout, whose LinearLayout root must contain a
 * RelativeLayout with id zy_download_main. bind checks that one child and either builds the
 * binding or throws a NullPointerException naming the id.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyDmMainLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyDmMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout zyDownloadMain) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDmMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDmMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and attaching is done separately, so a null parent
    // works unless attachToParent is true.
    View root = inflater.inflate(R.layout.zy_dm_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDmMainLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.zy_download_main;
      RelativeLayout zyDownloadMain = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadMain == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ZyDmMainLayoutBinding((LinearLayout) rootView, zyDownloadMain);
    }
    // getResourceName gives the package:type/entry form, so the message ends in
    // id/zy_download_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
