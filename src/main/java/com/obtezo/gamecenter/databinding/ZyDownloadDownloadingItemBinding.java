/*
 * Builds the binding for one in-progress download row. inflate creates the row from its layout,
 * optionally adds it to a parent, and hands the root to bind. bind checks eleven required children
 * in a fixed order, recording each id before its lookup so the first absent one can be reported by
 * resource name in a NullPointerException. Only when all eleven are present is the binding made
 * around the LinearLayout root, which getRoot returns.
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

public final class ZyDownloadDownloadingItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyDownloadDownloadingItemBinding(@NonNull LinearLayout rootView,
      @NonNull View dividingLine, @NonNull LinearLayout llAppInfoLayout,
      @NonNull ClickImageView ztDownloadingIcon, @NonNull DownLoadProgressButton zyDownloadBtn,
      @NonNull TypefaceTextView zyDownloadRestrict,
      @NonNull TypefaceTextView zyDownloadingDelTask,
      @NonNull TypefaceTextView zyDownloadingDownloadSpeed,
      @NonNull TypefaceTextView zyDownloadingDownloadedSize,
      @NonNull ImageView zyDownloadingHideBar, @NonNull TypefaceTextView zyDownloadingName,
      @NonNull TypefaceTextView zyLookMoreDownload) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadDownloadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadDownloadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root itself. Passing attachToParent through
    // would make it return the parent, and bind would then inspect the wrong view.
    View root = inflater.inflate(R.layout.zy_download_downloading_item, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadDownloadingItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dividing_line;
      // Lookups search the descendants of the root, so every id must belong to a child view. The
      // divider is accepted as any View subclass.
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.ll_app_info_layout;
      LinearLayout llAppInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAppInfoLayout == null) {
        break missingId;
      }

      id = R.id.zt_downloading_icon;
      ClickImageView ztDownloadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ztDownloadingIcon == null) {
        break missingId;
      }

      id = R.id.zy_download_btn;
      DownLoadProgressButton zyDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadBtn == null) {
        break missingId;
      }

      id = R.id.zy_download_restrict;
      TypefaceTextView zyDownloadRestrict = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadRestrict == null) {
        break missingId;
      }

      id = R.id.zy_downloading_del_task;
      TypefaceTextView zyDownloadingDelTask = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadingDelTask == null) {
        break missingId;
      }

      id = R.id.zy_downloading_download_speed;
      TypefaceTextView zyDownloadingDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadingDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.zy_downloading_downloaded_size;
      TypefaceTextView zyDownloadingDownloadedSize = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadingDownloadedSize == null) {
        break missingId;
      }

      id = R.id.zy_downloading_hide_bar;
      ImageView zyDownloadingHideBar = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadingHideBar == null) {
        break missingId;
      }

      id = R.id.zy_downloading_name;
      TypefaceTextView zyDownloadingName = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadingName == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all ten earlier children were found.
      id = R.id.zy_look_more_download;
      TypefaceTextView zyLookMoreDownload = ViewBindings.findChildViewById(rootView, id);
      if (zyLookMoreDownload == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ZyDownloadDownloadingItemBinding((LinearLayout) rootView, dividingLine,
          llAppInfoLayout, ztDownloadingIcon, zyDownloadBtn, zyDownloadRestrict,
          zyDownloadingDelTask, zyDownloadingDownloadSpeed, zyDownloadingDownloadedSize,
          zyDownloadingHideBar, zyDownloadingName, zyLookMoreDownload);
    }
    // Example: a layout missing both zy_downloading_name and zy_look_more_download breaks at the
    // name check. The message then names zy_downloading_name only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
