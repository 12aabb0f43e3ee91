/*
 * Binds item_gallery_inner, a RelativeLayout holding a MagicIndicator and a ViewPagerFixed.
 * inflate builds the layout, and bind looks up the indicator first and the pager second. The first
 * one not found ends the labeled block and is named in a NullPointerException; only when both
 * exist is the binding built with the cast root.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.ViewPagerFixed;
import com.evnotix.gamecenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ItemGalleryInnerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemGalleryInnerBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator itemGalleryInnerMagicIndicator,
      @NonNull ViewPagerFixed itemGalleryInnerVp) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_inner, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryInnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_gallery_inner_magicIndicator;
      MagicIndicator itemGalleryInnerMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryInnerMagicIndicator == null) {
        break missingId;
      }

      id = R.id.item_gallery_inner_vp;
      ViewPagerFixed itemGalleryInnerVp = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryInnerVp == null) {
        break missingId;
      }

      return new ItemGalleryInnerBinding((RelativeLayout) rootView, itemGalleryInnerMagicIndicator,
          itemGalleryInnerVp);
    }
    // If the indicator is missing, the pager is never searched, so the message names the
    // indicator's id even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
