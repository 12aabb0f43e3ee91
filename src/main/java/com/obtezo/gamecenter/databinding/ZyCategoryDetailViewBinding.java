/*
 * Binds the category detail layout: a RelativeLayout root with an app RecyclerView, a loading
 * layout, and two included sub-layouts for the empty and network-error states. bind resolves the
 * four IDs in order, wraps each include in its own binding right after finding it, and throws
 * naming the first ID that is absent. The constructor keeps only the root.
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

public final class ZyCategoryDetailViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * All four children are required arguments, but none is assigned; code that needs them has to
   * find them from getRoot().
   */
  public ZyCategoryDetailViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView zyCategoryAppList,
      @NonNull MainPageEmptyViewBinding zyEmptyLinearLayoutId,
      @NonNull ZyNetworkUnglivableViewBinding zyRefreshLinearLayoutId,
      @NonNull DefaultLoadingLayout zySearchLoading) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyCategoryDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyCategoryDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true it must be non-null, because
    // the root is added to it next.
    View root = inflater.inflate(R.layout.zy_category_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyCategoryDetailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zy_category_app_list;
      RecyclerView zyCategoryAppList = ViewBindings.findChildViewById(rootView, id);
      if (zyCategoryAppList == null) {
        break missingId;
      }

      id = R.id.zy_empty_linearLayout_id;
      // The include is found as a plain View, and MainPageEmptyViewBinding.bind then runs on it
      // before the refresh view is looked up.
      View zyEmptyLinearLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (zyEmptyLinearLayoutId == null) {
        break missingId;
      }
      MainPageEmptyViewBinding binding_zyEmptyLinearLayoutId = MainPageEmptyViewBinding.bind(zyEmptyLinearLayoutId);

      id = R.id.zy_refresh_linearLayout_id;
      // The network-error include is handled the same way: it must exist, then it is bound by its
      // own class before the loading view is checked.
      View zyRefreshLinearLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (zyRefreshLinearLayoutId == null) {
        break missingId;
      }
      ZyNetworkUnglivableViewBinding binding_zyRefreshLinearLayoutId = ZyNetworkUnglivableViewBinding.bind(zyRefreshLinearLayoutId);

      id = R.id.zy_search_loading;
      DefaultLoadingLayout zySearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (zySearchLoading == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout is only detected after
      // all four children are found.
      return new ZyCategoryDetailViewBinding((RelativeLayout) rootView, zyCategoryAppList,
          binding_zyEmptyLinearLayoutId, binding_zyRefreshLinearLayoutId, zySearchLoading);
    }
    // The message names the first ID in the order above whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
