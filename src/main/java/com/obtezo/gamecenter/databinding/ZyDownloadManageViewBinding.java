/*
 * Wraps the download manage layout, a RelativeLayout whose one required child is an
 * ExpandableListView. bind confirms that child exists and builds the binding; otherwise it throws
 * a NullPointerException naming the id.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyDownloadManageViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyDownloadManageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView zyDownloadExpandable) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadManageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadManageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so that inflate returns the root. With the flag
    // set, parent must not be null.
    View root = inflater.inflate(R.layout.zy_download_manage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadManageViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.zy_download_expandable;
      // A view with this id but a different class throws ClassCastException on assignment rather
      // than giving null.
      ExpandableListView zyDownloadExpandable = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadExpandable == null) {
        break missingId;
      }

      return new ZyDownloadManageViewBinding((RelativeLayout) rootView, zyDownloadExpandable);
    }
    // Only reachable through the break, so id here is always zy_download_expandable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
