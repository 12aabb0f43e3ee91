/*
 * Binds the list screen layout, whose RelativeLayout root holds a RecyclerView, a loading layout
 * and two included sub-layouts. bind resolves each child in order. Each included view is wrapped
 * in its own binding as soon as it is found, so the views inside it are checked as part of this
 * bind. The finished binding keeps only the root.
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

import com.obtezo.gamecenter.base.widget.DefaultLoadingLayout;
import com.evnotix.gamecenter.R;

public final class ZyAssListViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The nested bindings, the list and the loading layout are accepted, but only the root is
   * stored.
   */
  public ZyAssListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MainPageEmptyViewBinding listMoreEmptyView,
      @NonNull RecyclerView zyAssList, @NonNull DefaultLoadingLayout zyAssListLoading,
      @NonNull ZyNetworkUnglivableViewBinding zyAssListRefresh) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAssListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAssListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_ass_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAssListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_more_empty_view;
      // The included empty view is found as a plain View and then bound by its own class before
      // the next lookup, so an exception from that nested bind is raised before zy_ass_list is
      // ever checked.
      View listMoreEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (listMoreEmptyView == null) {
        break missingId;
      }
      MainPageEmptyViewBinding binding_listMoreEmptyView = MainPageEmptyViewBinding.bind(listMoreEmptyView);

      id = R.id.zy_ass_list;
      RecyclerView zyAssList = ViewBindings.findChildViewById(rootView, id);
      if (zyAssList == null) {
        break missingId;
      }

      id = R.id.zy_ass_list_loading;
      DefaultLoadingLayout zyAssListLoading = ViewBindings.findChildViewById(rootView, id);
      if (zyAssListLoading == null) {
        break missingId;
      }

      id = R.id.zy_ass_list_refresh;
      // This is the last lookup; the included network-error view is bound only after it is
      // confirmed to exist, just as the empty view above.
      View zyAssListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (zyAssListRefresh == null) {
        break missingId;
      }
      ZyNetworkUnglivableViewBinding binding_zyAssListRefresh = ZyNetworkUnglivableViewBinding.bind(zyAssListRefresh);

      // The root cast comes last, so a root that is not a RelativeLayout shows up only after all
      // the children are found.
      return new ZyAssListViewBinding((RelativeLayout) rootView, binding_listMoreEmptyView,
          zyAssList, zyAssListLoading, binding_zyAssListRefresh);
    }
    // Only a break reaches this point, so id names the first missing view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
