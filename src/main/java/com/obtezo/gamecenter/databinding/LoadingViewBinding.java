/*
 * Wraps the inflated loading_view layout so callers get its FrameLayout root as a typed object.
 * Both inflate overloads end in bind. bind first checks that the loading_bg child exists, so a
 * layout without that view fails when it is bound rather than later.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LoadingViewBinding(@NonNull FrameLayout rootView, @NonNull View loadingBg) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's own root instead of the parent, which bind
    // needs for its cast; attaching is done separately with addView only when requested.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    View loadingBg = ViewBindings.findChildViewById(rootView, R.id.loading_bg);
    if (loadingBg == null) {
      // getResourceName turns the numeric id into its package:type/entry name so the message
      // identifies the missing view.
      String missingId = rootView.getResources().getResourceName(R.id.loading_bg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a FrameLayout, otherwise a ClassCastException is
    // thrown here.
    return new LoadingViewBinding((FrameLayout) rootView, loadingBg);
  }
}
