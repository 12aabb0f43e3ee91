/*
 * Binds the item_sort_left layout, which is one TypefaceTextView serving as both root and text.
 * inflate creates it and optionally adds it to a parent. bind then wraps it after a null check and
 * a cast, with no id lookups.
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

public final class ItemSortLeftBinding implements ViewBinding {
  @NonNull
  public final TypefaceTextView rootView;

  public ItemSortLeftBinding(@NonNull TypefaceTextView rootView,
      @NonNull TypefaceTextView text) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TypefaceTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sort_left, parent, false);
    // The view is added here by hand rather than by the inflater; a true flag with a null parent
    // fails on this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // The same object as rootView; a root that is not a TypefaceTextView fails here with
    // ClassCastException.
    TypefaceTextView text = (TypefaceTextView) rootView;

    return new ItemSortLeftBinding((TypefaceTextView) rootView, text);
  }
}
