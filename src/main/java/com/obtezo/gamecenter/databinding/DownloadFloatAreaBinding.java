/*
 * Binds the download float area layout, keeping only its LinearLayout root as a field. inflate
 * creates the tree and passes its top view to bind. bind requires three child views, the close
 * image, the playing image and the start button container. It checks them in that order and throws
 * naming the first one absent.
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

import com.evnotix.gamecenter.R;

public final class DownloadFloatAreaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DownloadFloatAreaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeDownloadFloatArea, @NonNull ImageView playingDownload,
      @NonNull LinearLayout startDownloadBtn) {
    // Callers reach the area's contents through this root, the only view the binding holds.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFloatAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFloatAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's top view; attaching is done next only
    // when requested, with a non-null parent.
    View root = inflater.inflate(R.layout.download_float_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFloatAreaBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still naming that view; the constructor runs only
    // when all three are found.
    missingId: {
      id = R.id.close_download_float_area;
      ImageView closeDownloadFloatArea = ViewBindings.findChildViewById(rootView, id);
      if (closeDownloadFloatArea == null) {
        break missingId;
      }

      id = R.id.playing_download;
      ImageView playingDownload = ViewBindings.findChildViewById(rootView, id);
      if (playingDownload == null) {
        break missingId;
      }

      id = R.id.start_download_btn;
      // The start button is looked up as a LinearLayout container, so the layout must declare it
      // as LinearLayout or a subclass, otherwise ClassCastException.
      LinearLayout startDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (startDownloadBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DownloadFloatAreaBinding((LinearLayout) rootView, closeDownloadFloatArea,
          playingDownload, startDownloadBtn);
    }
    // The message gives the resource name of the failed id, for example the one for
    // playing_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
