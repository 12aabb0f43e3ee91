/*
 * Binds the network-error layout, whose root LinearLayout also serves as the error container. bind
 * looks up the refresh button and the no-network text by ID and throws a NullPointerException
 * naming the first one that is absent; otherwise it builds the binding. The inflate overloads
 * inflate the layout and pass its root to bind.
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

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyNetworkUnglivableViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView refreshBtn;

  /**
   * This is the same object as rootView, because bind passes one cast root for both arguments.
   */
  @NonNull
  public final LinearLayout zyNetworkErrorContainer;

  @NonNull
  public final TypefaceTextView zyCommonRefreshBtn;

  public ZyNetworkUnglivableViewBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView refreshBtn, @NonNull LinearLayout rootView2,
      @NonNull TypefaceTextView noNetworkTv) {
    this.rootView = rootView;
    this.refreshBtn = refreshBtn;
    this.zyNetworkErrorContainer = rootView2;
    this.zyCommonRefreshBtn = refreshBtn;
  }

  @NonNull
  public static ZyNetworkUnglivableViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.zy_common_refresh_btn;
      TypefaceTextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      // The root itself is used as the container view, so this step involves no lookup that could
      // fail.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.zy_no_network_tv;
      TypefaceTextView noNetworkTv = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkTv == null) {
        break missingId;
      }

      return new ZyNetworkUnglivableViewBinding((LinearLayout) rootView, refreshBtn, rootView2,
          noNetworkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyNetworkUnglivableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyNetworkUnglivableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // inflater call never attaches on its own, so the single addView below is the only place the
    // root is added.
    View root = inflater.inflate(R.layout.zy_network_unglivable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
