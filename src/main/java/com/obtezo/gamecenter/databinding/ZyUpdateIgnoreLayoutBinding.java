/*
 * Binds the zy_update_ignore_layout layout, a RelativeLayout root holding a title text and a
 * RecyclerView. bind finds both by id, title first, and throws naming the first one absent.
 * inflate creates the tree and delegates to bind, and getRoot returns the root.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyUpdateIgnoreLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyUpdateIgnoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TypefaceTextView tvTitleName, @NonNull RecyclerView zyUpdateIgnoreList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateIgnoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateIgnoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflating with attach false.
    View root = inflater.inflate(R.layout.zy_update_ignore_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateIgnoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only tv_title_name is reported, because its break comes first and
    // id is not advanced to the list's id.
    missingId: {
      id = R.id.tv_title_name;
      TypefaceTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.zy_update_ignore_list;
      // A view with this id that is not a RecyclerView throws ClassCastException at this
      // assignment instead of reporting a missing id.
      RecyclerView zyUpdateIgnoreList = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateIgnoreList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a RelativeLayout fails this
      // cast.
      return new ZyUpdateIgnoreLayoutBinding((RelativeLayout) rootView, tvTitleName,
          zyUpdateIgnoreList);
    }
    // getResourceName maps the saved id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
