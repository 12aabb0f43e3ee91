/*
 * Binds a screen layout whose RelativeLayout root holds a RecyclerView list; inflate creates the
 * layout and delegates to bind, which requires the list to exist and otherwise throws with its ID.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyMyReserveActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView reserveList;

  public ZyMyReserveActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView reserveList) {
    this.rootView = rootView;
    this.reserveList = reserveList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyMyReserveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyMyReserveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater returns it rather than parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.zy_my_reserve_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyMyReserveActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zy_my_reserve_list;
      RecyclerView reserveList = ViewBindings.findChildViewById(rootView, id);
      if (reserveList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the list lookup
      // has succeeded.
      return new ZyMyReserveActivityBinding((RelativeLayout) rootView, reserveList);
    }
    // With a single lookup, id can only be the list's ID when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
