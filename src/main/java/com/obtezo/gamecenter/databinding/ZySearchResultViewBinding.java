/*
 * Binds the search result layout, a LinearLayout root that holds a result RecyclerView and an
 * included loading section. The inflate overloads inflate the layout without attaching it and pass
 * the root to bind. bind checks the list first, then finds the loading section's root and passes
 * it to ZyProgressBarInternBinding.bind, and the result goes into the constructor with the list.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZySearchResultViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZySearchResultViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView zySearchAppResultList,
      @NonNull ZyProgressBarInternBinding zySearchResultLoading) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySearchResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the LinearLayout root that bind casts,
    // not the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_search_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySearchResultViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    missingId: {
      RecyclerView zySearchAppResultList = ViewBindings.findChildViewById(rootView, R.id.zy_search_app_result_list);
      if (zySearchAppResultList == null) {
        id = R.id.zy_search_app_result_list;
        break missingId;
      }

      // Found as a plain View because the typed binding of that section is left to
      // ZyProgressBarInternBinding.bind.
      View zySearchResultLoading = ViewBindings.findChildViewById(rootView, R.id.zy_search_result_loading);
      if (zySearchResultLoading == null) {
        id = R.id.zy_search_result_loading;
        break missingId;
      }
      // Any failure inside that bind call propagates from here before this binding is built.
      ZyProgressBarInternBinding binding_zySearchResultLoading = ZyProgressBarInternBinding.bind(zySearchResultLoading);

      return new ZySearchResultViewBinding((LinearLayout) rootView, zySearchAppResultList,
          binding_zySearchResultLoading);
    }
    // Each break sets id first, so id is always assigned here; when both children are missing, the
    // message names the result list because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
