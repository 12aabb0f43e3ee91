/*
 * Binds item_gallery, a FrameLayout whose one required child is the ScaleImageView
 * item_gallery_siv. bind searches for it below the root and throws a NullPointerException naming
 * the id when it is absent. Otherwise it casts the root and builds the binding.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.ScaleImageView;
import com.evnotix.gamecenter.R;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ScaleImageView itemGallerySiv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the FrameLayout itself as the value bind receives; if
    // attachment is requested, it is done afterwards with addView.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    ScaleImageView itemGallerySiv = ViewBindings.findChildViewById(rootView, R.id.item_gallery_siv);
    if (itemGallerySiv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_gallery_siv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a missing child is reported before a wrong root type.
    return new ItemGalleryBinding((FrameLayout) rootView, itemGallerySiv);
  }
}
