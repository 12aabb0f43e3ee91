/*
 * Binds an already-inflated view that carries a search title bar: an AnimTextView for the search
 * words, a LinearLayout bar and an ImageView button. There are no inflate methods, so the caller
 * must supply the view. The root is kept as a plain View and bind applies no cast, so any root
 * type is accepted.
 */
package com.obtezo.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.AnimTextView;
import com.evnotix.gamecenter.R;

public final class ZyCommonMainTitleViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ZyCommonMainTitleViewBinding(@NonNull View rootView,
      @NonNull AnimTextView zyMainTitleSearchAnimwords, @NonNull LinearLayout zyMainTitleSearchBar,
      @NonNull ImageView zyMainTitleSearchBtn) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyCommonMainTitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three IDs are resolved in this order, and the first one not found becomes the ID
      // reported by the exception below.
      id = R.id.zy_main_title_search_animwords;
      AnimTextView zyMainTitleSearchAnimwords = ViewBindings.findChildViewById(rootView, id);
      if (zyMainTitleSearchAnimwords == null) {
        break missingId;
      }

      id = R.id.zy_main_title_search_bar;
      LinearLayout zyMainTitleSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (zyMainTitleSearchBar == null) {
        break missingId;
      }

      id = R.id.zy_main_title_search_btn;
      ImageView zyMainTitleSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (zyMainTitleSearchBtn == null) {
        break missingId;
      }

      return new ZyCommonMainTitleViewBinding(rootView, zyMainTitleSearchAnimwords, zyMainTitleSearchBar,
          zyMainTitleSearchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
