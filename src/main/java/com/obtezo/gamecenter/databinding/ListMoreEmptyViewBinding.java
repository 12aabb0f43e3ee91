/*
 * Binds the list_more_empty_view layout, a LinearLayout root with one required TypefaceTextView.
 * bind looks that child up by id and either returns a binding over the root or throws a
 * NullPointerException that names the missing id.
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

public final class ListMoreEmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ListMoreEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView zyNoDataTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true the parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.list_more_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMoreEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zy_no_data_tv;
      TypefaceTextView zyNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (zyNoDataTv == null) {
        break missingId;
      }

      // Reached only if the text view was found; the root cast fails with ClassCastException for a
      // root that is not a LinearLayout.
      return new ListMoreEmptyViewBinding((LinearLayout) rootView, zyNoDataTv);
    }
    // With a single lookup, id here is always R.id.zy_no_data_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
