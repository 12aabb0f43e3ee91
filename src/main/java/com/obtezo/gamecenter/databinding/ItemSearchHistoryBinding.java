/*
 * Binds the item_search_history layout, whose whole tree is a single TypefaceTextView. No child
 * lookup is needed: bind checks for null and casts the given view, so the root and the text view
 * are the same object.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final TypefaceTextView rootView;

  public ItemSearchHistoryBinding(@NonNull TypefaceTextView rootView,
      @NonNull TypefaceTextView text) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TypefaceTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the casts below unchanged, since casting null succeeds
    // in Java, and the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the inflated root is any other view type.
    TypefaceTextView text = (TypefaceTextView) rootView;

    return new ItemSearchHistoryBinding((TypefaceTextView) rootView, text);
  }
}
