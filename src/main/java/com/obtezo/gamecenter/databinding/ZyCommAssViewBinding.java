/*
 * Inflates or binds the zy_comm_ass_view layout, whose root must be a RelativeLayout, and checks
 * that four required children exist: an included empty-view layout, a RecyclerView list, a
 * DefaultLoadingLayout and an included refresh layout. Both inflate overloads end in bind, so
 * every construction path runs the same presence checks. bind either returns a binding that holds
 * the root, reachable through getRoot, or throws.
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

public final class ZyCommAssViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyCommAssViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MainPageEmptyViewBinding mainPageEmptyView, @NonNull RecyclerView zyCommAssList,
      @NonNull DefaultLoadingLayout zyCommAssLoading,
      @NonNull ZyNetworkUnglivableViewBinding zyCommAssRefresh) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyCommAssViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyCommAssViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it without attaching the view. Attaching is done by hand below, so passing true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.zy_comm_ass_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyCommAssViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching. A break out of this labeled block
    // therefore leaves id naming the first missing view in lookup order.
    missingId: {
      id = R.id.main_page_empty_view;
      View mainPageEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mainPageEmptyView == null) {
        break missingId;
      }
      // The included layout's view is handed to its own binding class's bind before the remaining
      // lookups run.
      MainPageEmptyViewBinding binding_mainPageEmptyView = MainPageEmptyViewBinding.bind(mainPageEmptyView);

      id = R.id.zy_comm_ass_list;
      RecyclerView zyCommAssList = ViewBindings.findChildViewById(rootView, id);
      if (zyCommAssList == null) {
        break missingId;
      }

      id = R.id.zy_comm_ass_loading;
      DefaultLoadingLayout zyCommAssLoading = ViewBindings.findChildViewById(rootView, id);
      if (zyCommAssLoading == null) {
        break missingId;
      }

      id = R.id.zy_comm_ass_refresh;
      View zyCommAssRefresh = ViewBindings.findChildViewById(rootView, id);
      if (zyCommAssRefresh == null) {
        break missingId;
      }
      ZyNetworkUnglivableViewBinding binding_zyCommAssRefresh = ZyNetworkUnglivableViewBinding.bind(zyCommAssRefresh);

      return new ZyCommAssViewBinding((RelativeLayout) rootView, binding_mainPageEmptyView,
          zyCommAssList, zyCommAssLoading, binding_zyCommAssRefresh);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
