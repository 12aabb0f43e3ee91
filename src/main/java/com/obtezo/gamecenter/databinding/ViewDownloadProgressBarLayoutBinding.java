/*
 * Binds view_download_progress_bar_layout, whose FrameLayout root holds a progress bar container,
 * a pause icon, a ProgressBar and an app name text. bind casts the root first and then looks up
 * the four children in order, throwing a NullPointerException that names the first missing id.
 * Both inflate overloads lead into bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ViewDownloadProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewDownloadProgressBarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout downloadRoot, @NonNull FrameLayout flProgressBar,
      @NonNull AppCompatImageView ivPause, @NonNull ProgressBar pbDownload,
      @NonNull TypefaceTextView tvAppName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done by addView below, so the same bind call
    // serves both attached and detached roots.
    View root = inflater.inflate(R.layout.view_download_progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadProgressBarLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child is present.
      FrameLayout downloadRoot = (FrameLayout) rootView;

      id = R.id.fl_progressBar;
      FrameLayout flProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      TypefaceTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // downloadRoot is passed for both the rootView and the downloadRoot parameters, since it is
      // the root itself.
      return new ViewDownloadProgressBarLayoutBinding(downloadRoot, downloadRoot, flProgressBar,
          ivPause, pbDownload, tvAppName);
    }
    // For a missing ProgressBar, id holds R.id.pb_download, which getResourceName turns into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
