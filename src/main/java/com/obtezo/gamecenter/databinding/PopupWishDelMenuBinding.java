/*
 * Binds the popup_wish_del_menu layout, a FrameLayout containing one required delete item. The two
 * inflate overloads create the layout unattached, add it to a parent on request, and hand it to
 * bind. bind returns a binding holding the root when the delete item is found, and otherwise
 * throws an exception with the item's resource name.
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

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class PopupWishDelMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public PopupWishDelMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TypefaceTextView menuDeleteWish) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWishDelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWishDelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.popup_wish_del_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWishDelMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_delete_wish;
      TypefaceTextView menuDeleteWish = ViewBindings.findChildViewById(rootView, id);
      if (menuDeleteWish == null) {
        break missingId;
      }

      return new PopupWishDelMenuBinding((FrameLayout) rootView, menuDeleteWish);
    }
    // Reached only after the break, with id still set to menu_delete_wish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
