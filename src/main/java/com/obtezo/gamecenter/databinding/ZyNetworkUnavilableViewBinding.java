/*
 * Binds the network-unavailable layout. It either inflates the layout or takes an existing root
 * view, checks that the refresh button and the no-network text are among the root's descendants,
 * and wraps the root LinearLayout for callers through getRoot. Both inflate overloads end in bind,
 * so the same lookups run whichever entry point is used. A missing child throws a
 * NullPointerException that names its resource.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.base.widget.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyNetworkUnavilableViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyNetworkUnavilableViewBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView refreshBtn, @NonNull TypefaceTextView noNetworkTv) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZyNetworkUnavilableViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.zy_common_refresh_btn;
      TypefaceTextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.zy_no_network_tv;
      TypefaceTextView noNetworkTv = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after both children were already found.
      return new ZyNetworkUnavilableViewBinding((LinearLayout) rootView, refreshBtn, noNetworkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyNetworkUnavilableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyNetworkUnavilableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the parent supply layout parameters
    // for the root. Attaching, when requested, is done by hand just below.
    View root = inflater.inflate(R.layout.zy_network_unavilable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
