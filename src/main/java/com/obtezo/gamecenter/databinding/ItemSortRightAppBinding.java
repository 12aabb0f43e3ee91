/*
 * Binds the item_sort_right_app layout, a ConstraintLayout root containing a RecyclerView and two
 * TypefaceTextViews. bind looks the three children up in order and uses the root itself as the
 * container view. It throws a NullPointerException naming the first absent id, and inflate creates
 * the tree and passes it to bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ItemSortRightAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemSortRightAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appRecyclerView,
      @NonNull ConstraintLayout zySortRightItemContainer,
      @NonNull TypefaceTextView zySortRightItemMore,
      @NonNull TypefaceTextView zySortRightItemTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortRightAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortRightAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sort_right_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortRightAppBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the searched-for id in place for the error
    // message.
    int id;
    missingId: {
      id = R.id.app_recyclerView;
      RecyclerView appRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appRecyclerView == null) {
        break missingId;
      }

      // The container is the root view itself, so this step needs no lookup and leaves id
      // unchanged; a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout zySortRightItemContainer = (ConstraintLayout) rootView;

      // Checked after app_recyclerView, so if both views are missing the error names
      // app_recyclerView.
      id = R.id.zy_sort_right_item_more;
      TypefaceTextView zySortRightItemMore = ViewBindings.findChildViewById(rootView, id);
      if (zySortRightItemMore == null) {
        break missingId;
      }

      id = R.id.zy_sort_right_item_title;
      TypefaceTextView zySortRightItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (zySortRightItemTitle == null) {
        break missingId;
      }

      return new ItemSortRightAppBinding((ConstraintLayout) rootView, appRecyclerView,
          zySortRightItemContainer, zySortRightItemMore, zySortRightItemTitle);
    }
    // Turns the stored int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
