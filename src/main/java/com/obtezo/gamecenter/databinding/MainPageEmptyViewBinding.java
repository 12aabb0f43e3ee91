/*
 * Binds the main_page_empty_view layout, exposing its LinearLayout root, the refresh button and
 * the empty-data container as final fields. inflate creates the layout detached, optionally adds
 * it to a parent, and hands it to bind. bind looks up each required child in turn and, on the
 * first one not found, throws with that view's resource name.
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

public final class MainPageEmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView emptyRefreshBtn;

  /**
   * Always the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout zyDataEmptyContainer;

  public MainPageEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView emptyRefreshBtn, @NonNull LinearLayout rootContainer,
      @NonNull TypefaceTextView zyNoDataTv) {
    this.rootView = rootView;
    this.emptyRefreshBtn = emptyRefreshBtn;
    this.zyDataEmptyContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_page_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageEmptyViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the labeled block can name whichever
    // view was missing.
    int id;
    missingId: {
      id = R.id.empty_refresh_btn;
      TypefaceTextView emptyRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefreshBtn == null) {
        break missingId;
      }

      // The empty-data container is the root view itself, so it is taken by casting rather than
      // searched for among the children.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.zy_no_data_tv;
      TypefaceTextView zyNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (zyNoDataTv == null) {
        break missingId;
      }

      return new MainPageEmptyViewBinding((LinearLayout) rootView, emptyRefreshBtn, rootContainer,
          zyNoDataTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
