/*
 * Binds the empty-data state layout: a LinearLayout root with a refresh text and a no-data text,
 * both of the base.widget TypefaceTextView type. bind checks the two ids in order and throws
 * NullPointerException naming the first one missing. Otherwise it builds a binding whose only
 * field is the root.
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

/**
 * Binding for R.layout.zy_view_states_empty_data. Its TypefaceTextView comes from
 * com.obtezo.gamecenter.base.widget, not the widgets package, so the layout's views must be that
 * class or the assignment throws ClassCastException.
 */
public final class ZyViewStatesEmptyDataBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ZyViewStatesEmptyDataBinding(
      @NonNull LinearLayout rootView,
      @NonNull TypefaceTextView emptyRefreshBtn,
      @NonNull TypefaceTextView zyNoDataTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyViewStatesEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyViewStatesEmptyDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.zy_view_states_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyViewStatesEmptyDataBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If zy_no_data_tv is absent after empty_refresh_btn was found,
    // the message names zy_no_data_tv.
    missingId:
    {
      id = R.id.empty_refresh_btn;
      TypefaceTextView emptyRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefreshBtn == null) {
        break missingId;
      }

      id = R.id.zy_no_data_tv;
      TypefaceTextView zyNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (zyNoDataTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ZyViewStatesEmptyDataBinding((LinearLayout) rootView, emptyRefreshBtn, zyNoDataTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
