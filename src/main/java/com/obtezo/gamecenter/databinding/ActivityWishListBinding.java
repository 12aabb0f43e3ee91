/*
 * Binds the wish-list screen layout to typed view fields. Either inflate method inflates the
 * activity_wish_list layout and passes its root to bind, which looks up each required child by id
 * and builds the binding. The two included pages, the no-network page and the no-wish-list page,
 * are wrapped in their own bindings through their bind methods, so their children are checked too.
 * A missing view stops binding with a NullPointerException that names the resource, so no field is
 * left null.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.base.widget.DefaultLoadingLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

/**
 * Instances are built only through bind, directly or via inflate, which guarantees every field
 * below is non-null.
 */
public final class ActivityWishListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView btnAddWish;

  @NonNull
  public final TypefaceTextView btnAllSelected;

  @NonNull
  public final TypefaceTextView btnWishDelete;

  @NonNull
  public final LinearLayout batchDelLayout;

  @NonNull
  public final FrameLayout frameWishLayout;

  @NonNull
  public final DefaultLoadingLayout loadingView;

  /**
   * Despite its name, this field holds the binding of the included no-network page; the
   * DefaultLoadingLayout is kept in loadingView.
   */
  @NonNull
  public final ZyNetworkUnglivableViewBinding loadingLayout;

  @NonNull
  public final WishListNoFindBinding noWishListBinding;

  @NonNull
  public final RecyclerView wishListRecyclerView;

  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * The argument order differs from the field order: bottomLayout comes before frameWishLayout,
   * and loadingLayout and noNetworkPageBinding are stored under other field names.
   */
  public ActivityWishListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView btnAddWish, @NonNull TypefaceTextView btnAllSelected,
      @NonNull TypefaceTextView btnWishDelete, @NonNull LinearLayout batchDelLayout,
      @NonNull FrameLayout bottomLayout, @NonNull FrameLayout frameWishLayout,
      @NonNull DefaultLoadingLayout loadingLayout,
      @NonNull ZyNetworkUnglivableViewBinding noNetworkPageBinding,
      @NonNull WishListNoFindBinding noWishListBinding,
      @NonNull RecyclerView wishListRecyclerView) {
    this.rootView = rootView;
    this.btnAddWish = btnAddWish;
    this.btnAllSelected = btnAllSelected;
    this.btnWishDelete = btnWishDelete;
    this.batchDelLayout = batchDelLayout;
    this.frameWishLayout = frameWishLayout;
    // The DefaultLoadingLayout argument goes to loadingView and the no-network binding goes to
    // loadingLayout, so callers reach the no-network page through loadingLayout.
    this.loadingView = loadingLayout;
    this.loadingLayout = noNetworkPageBinding;
    this.noWishListBinding = noWishListBinding;
    this.wishListRecyclerView = wishListRecyclerView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent set to false lets the inflater build layout params from
    // the parent without adding the view, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_wish_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWishListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on a break it still holds the id of the first view that was
    // not found.
    int id;
    // The labeled block acts as a shared failure exit: any null lookup jumps past the return to
    // the exception code below.
    missingId: {
      id = R.id.btn_add_wish;
      TypefaceTextView btnAddWish = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWish == null) {
        break missingId;
      }

      id = R.id.btn_all_selected;
      TypefaceTextView btnAllSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnAllSelected == null) {
        break missingId;
      }

      id = R.id.btn_wish_delete;
      TypefaceTextView btnWishDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnWishDelete == null) {
        break missingId;
      }

      id = R.id.cl_batchDel;
      LinearLayout batchDelLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchDelLayout == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.frame_wish;
      FrameLayout frameWishLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameWishLayout == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      DefaultLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.no_network_page;
      // The included layout is looked up as a plain View and then wrapped;
      // ZyNetworkUnglivableViewBinding.bind runs its own checks and may throw for its own missing
      // children.
      View noNetworkPage = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkPage == null) {
        break missingId;
      }
      ZyNetworkUnglivableViewBinding binding_noNetworkPage = ZyNetworkUnglivableViewBinding.bind(noNetworkPage);

      id = R.id.no_wish_list;
      View noWishList = ViewBindings.findChildViewById(rootView, id);
      if (noWishList == null) {
        break missingId;
      }
      // Like the no-network page, this included layout gets its own binding, and a failure inside
      // it surfaces from WishListNoFindBinding.bind rather than from this method.
      WishListNoFindBinding binding_noWishListBinding = WishListNoFindBinding.bind(noWishList);

      id = R.id.rv_wish_list;
      RecyclerView wishListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wishListRecyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException even when every child is present.
      return new ActivityWishListBinding((ConstraintLayout) rootView, btnAddWish, btnAllSelected,
          btnWishDelete, batchDelLayout, bottomLayout, frameWishLayout, loadingLayout,
          binding_noNetworkPage, binding_noWishListBinding, wishListRecyclerView);
    }
    // getResourceName gives the full name, such as package:id/rv_wish_list, so the message
    // identifies the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
