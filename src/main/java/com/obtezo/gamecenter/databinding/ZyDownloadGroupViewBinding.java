/*
 * Creates or wraps the group header of the download list, a RelativeLayout root holding three
 * required text views. Both inflate forms end in bind. bind fetches the three children in order
 * and either returns the binding or throws a NullPointerException naming the first id not found.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyDownloadGroupViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyDownloadGroupViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TypefaceTextView zyDownloadGroupTitleClear,
      @NonNull TypefaceTextView zyDownloadGroupTitleName,
      @NonNull TypefaceTextView zyDownloadGroupTitleNum) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to inflate, which keeps the return value the new root that bind
    // expects; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.zy_download_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadGroupViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters for error reporting: clear is checked first, then name, then num.
      id = R.id.zy_download_group_title_clear;
      TypefaceTextView zyDownloadGroupTitleClear = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadGroupTitleClear == null) {
        break missingId;
      }

      id = R.id.zy_download_group_title_name;
      TypefaceTextView zyDownloadGroupTitleName = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadGroupTitleName == null) {
        break missingId;
      }

      id = R.id.zy_download_group_title_num;
      TypefaceTextView zyDownloadGroupTitleNum = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadGroupTitleNum == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ZyDownloadGroupViewBinding((RelativeLayout) rootView, zyDownloadGroupTitleClear,
          zyDownloadGroupTitleName, zyDownloadGroupTitleNum);
    }
    // Example: with no zy_download_group_title_num, the first two checks pass and this line looks
    // up that third id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
