/*
 * Wraps the inflated fragment_classification layout. inflate builds the view tree from the app
 * layout and hands its root to bind, which looks up nine child views in a fixed order. It wraps
 * three of those children, the included empty, loading and no-network pages, in their own binding
 * classes and stores everything in final fields through the constructor. The first lookup that
 * finds nothing stops the sequence and raises a NullPointerException naming that id, so a binding
 * either has every field set or is never created. Callers reach the tree through getRoot or the
 * public fields.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evnotix.gamecenter.R;

public final class FragmentClassificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout categoryDetailContainer;

  @NonNull
  public final RecyclerView leftRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rightRecyclerView;

  /**
   * Holds the binding of the included sort_empty_page layout rather than the raw view found under
   * that id.
   */
  @NonNull
  public final MainPageEmptyViewBinding sortEmptyPage;

  @NonNull
  public final ZyProgressBarInternBinding sortLoadingView;

  @NonNull
  public final ZyNetworkUnglivableViewBinding sortNoNetwork;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineLand;

  public FragmentClassificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout categoryDetailContainer, @NonNull RecyclerView leftRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rightRecyclerView,
      @NonNull MainPageEmptyViewBinding sortEmptyPage,
      @NonNull ZyProgressBarInternBinding sortLoadingView,
      @NonNull ZyNetworkUnglivableViewBinding sortNoNetwork, @NonNull View viewLine,
      @NonNull View viewLineLand) {
    this.rootView = rootView;
    this.categoryDetailContainer = categoryDetailContainer;
    this.leftRecyclerView = leftRecyclerView;
    this.refreshLayout = refreshLayout;
    this.rightRecyclerView = rightRecyclerView;
    this.sortEmptyPage = sortEmptyPage;
    this.sortLoadingView = sortLoadingView;
    this.sortNoNetwork = sortNoNetwork;
    this.viewLine = viewLine;
    this.viewLineLand = viewLineLand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the inflater give the root layout
    // parameters from the parent while still returning the inflated root. Passing true would
    // return parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_classification, parent, false);
    // parent must be non-null here, since addView is called on it directly. The one-argument
    // overload always passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first missing view. For example, if left_recyclerView is absent, the
    // categoryDetailContainer lookup succeeds and the exception then reports left_recyclerView.
    missingId: {
      id = R.id.categoryDetailContainer;
      // findChildViewById searches only below the root, never the root itself, and returns null
      // when nothing matches or the root is not a ViewGroup.
      FrameLayout categoryDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailContainer == null) {
        break missingId;
      }

      id = R.id.left_recyclerView;
      RecyclerView leftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (leftRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.right_recyclerView;
      RecyclerView rightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rightRecyclerView == null) {
        break missingId;
      }

      id = R.id.sort_empty_page;
      View sortEmptyPage = ViewBindings.findChildViewById(rootView, id);
      if (sortEmptyPage == null) {
        break missingId;
      }
      // The included view is wrapped by its own binding class before the next lookup runs, so a
      // failure inside that bind stops the sequence here.
      MainPageEmptyViewBinding binding_sortEmptyPage = MainPageEmptyViewBinding.bind(sortEmptyPage);

      id = R.id.sort_loading_view;
      View sortLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (sortLoadingView == null) {
        break missingId;
      }
      ZyProgressBarInternBinding binding_sortLoadingView = ZyProgressBarInternBinding.bind(sortLoadingView);

      id = R.id.sort_no_network;
      View sortNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (sortNoNetwork == null) {
        break missingId;
      }
      ZyNetworkUnglivableViewBinding binding_sortNoNetwork = ZyNetworkUnglivableViewBinding.bind(sortNoNetwork);

      // This id comes from the com.fenvezo.polyunion R class, not the app's R. The view in the
      // layout must carry that same id value or binding fails here.
      id = com.fenvezo.polyunion.R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_land;
      View viewLineLand = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLand == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and it
      // only runs after all nine lookups have succeeded.
      return new FragmentClassificationBinding((ConstraintLayout) rootView, categoryDetailContainer,
          leftRecyclerView, refreshLayout, rightRecyclerView, binding_sortEmptyPage,
          binding_sortLoadingView, binding_sortNoNetwork, viewLine, viewLineLand);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
