/*
 * Verifies the nine required children of one downloaded-item row before returning a binding around
 * its LinearLayout root. Both public inflate overloads end in bind. bind looks up each child id in
 * turn, and the first lookup that returns null ends the search with that id named in a
 * NullPointerException. A successful bind needs every lookup to succeed, so a failure names
 * exactly one id even when several are absent.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.ClickImageView;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyDownloadDownloadedItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyDownloadDownloadedItemBinding(@NonNull LinearLayout rootView,
      @NonNull View vDivider, @NonNull TypefaceTextView zyDownloadedAppSize,
      @NonNull TypefaceTextView zyDownloadedDelTask,
      @NonNull DownLoadProgressButton zyDownloadedDownloadBtn,
      @NonNull ImageView zyDownloadedHideBar, @NonNull ClickImageView zyDownloadedIcon,
      @NonNull LinearLayout zyDownloadedLlAppSize, @NonNull TypefaceTextView zyDownloadedName,
      @NonNull TypefaceTextView zyDownloadedRestrict) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadDownloadedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach. The root's XML layout attributes are not
    // applied, because there is no container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadDownloadedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to inflate. This way inflate
    // always returns the new root, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.zy_download_downloaded_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadDownloadedItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.v_divider;
      // Typed as plain View, so any view class with this id passes. The later lookups take their
      // type from the assignment, and a view of another class throws ClassCastException there.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.zy_downloaded_app_size;
      TypefaceTextView zyDownloadedAppSize = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadedAppSize == null) {
        break missingId;
      }

      id = R.id.zy_downloaded_del_task;
      TypefaceTextView zyDownloadedDelTask = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadedDelTask == null) {
        break missingId;
      }

      id = R.id.zy_downloaded_download_btn;
      DownLoadProgressButton zyDownloadedDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadedDownloadBtn == null) {
        break missingId;
      }

      id = R.id.zy_downloaded_hide_bar;
      ImageView zyDownloadedHideBar = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadedHideBar == null) {
        break missingId;
      }

      id = R.id.zy_downloaded_icon;
      ClickImageView zyDownloadedIcon = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadedIcon == null) {
        break missingId;
      }

      id = R.id.zy_downloaded_ll_app_size;
      LinearLayout zyDownloadedLlAppSize = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadedLlAppSize == null) {
        break missingId;
      }

      id = R.id.zy_downloaded_name;
      TypefaceTextView zyDownloadedName = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadedName == null) {
        break missingId;
      }

      id = R.id.zy_downloaded_restrict;
      TypefaceTextView zyDownloadedRestrict = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadedRestrict == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new ZyDownloadDownloadedItemBinding((LinearLayout) rootView, vDivider,
          zyDownloadedAppSize, zyDownloadedDelTask, zyDownloadedDownloadBtn, zyDownloadedHideBar,
          zyDownloadedIcon, zyDownloadedLlAppSize, zyDownloadedName, zyDownloadedRestrict);
    }
    // Example: if zy_downloaded_icon is absent, id was last set to R.id.zy_downloaded_icon before
    // the break. That name is reported, and the three later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
