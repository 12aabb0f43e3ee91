/*
 * Wraps the inflated search_add_wishlist_layout, whose root must be a LinearLayout, and checks
 * that the tv_add_wishlist child is present before a binding is built. Both inflate overloads end
 * in bind, and bind can also be called on an existing view; getRoot then returns that root.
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

public final class SearchAddWishlistLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SearchAddWishlistLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView tvAddWishlist) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAddWishlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAddWishlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, which is why attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_add_wishlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAddWishlistLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_add_wishlist;
      TypefaceTextView tvAddWishlist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWishlist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after the child check has passed.
      return new SearchAddWishlistLayoutBinding((LinearLayout) rootView, tvAddWishlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
