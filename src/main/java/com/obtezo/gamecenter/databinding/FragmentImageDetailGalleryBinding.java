/*
 * Binds fragment_image_detail_gallery, drawing ids from two R classes, as the imported alias and
 * the fully qualified names show. bind first looks up the close ImageView and then the
 * VerticalViewPager under the root, and passes them with the root to the constructor. The first
 * one not found stops the lookup, and the thrown NullPointerException names its id.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvezo.polyunion.R;
import com.obtezo.gamecenter.widgets.VerticalViewPager;

/**
 * Binds fragment_image_detail_gallery. R here is imported from com.fenvezo.polyunion, so ids and
 * layouts from the app's own R are written with its full package.
 */
public final class FragmentImageDetailGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentImageDetailGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull VerticalViewPager verticalViewPager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageDetailGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageDetailGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.evnotix.gamecenter.R.layout.fragment_image_detail_gallery, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageDetailGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_close resolves through the com.fenvezo.polyunion R class. The close button in the layout
      // must carry that id value or bind throws.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This id comes from the app's R, unlike iv_close above, so the two views are matched
      // against ids from different resource classes.
      id = com.evnotix.gamecenter.R.id.vertical_viewpager;
      VerticalViewPager verticalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (verticalViewPager == null) {
        break missingId;
      }

      return new FragmentImageDetailGalleryBinding((ConstraintLayout) rootView, ivClose,
          verticalViewPager);
    }
    // id still holds whichever lookup failed, so the message names either iv_close or
    // vertical_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
