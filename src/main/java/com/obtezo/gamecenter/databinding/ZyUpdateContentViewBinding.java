/*
 * Binds the zy_update_content_view layout, whose root is a RelativeLayout. bind checks in turn for
 * four descendants: a FrameLayout, a TypefaceTextView, an ExpandableListView and a LinearLayout.
 * It throws naming the first one absent, and inflate just creates the tree and delegates to bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyUpdateContentViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyUpdateContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flUpdateBtn, @NonNull TypefaceTextView tvUpdateAll,
      @NonNull ExpandableListView zyUpdateList, @NonNull LinearLayout zyUpdateListRl) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds to parent afterwards only on request, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.zy_update_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateContentViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run fl_update_btn, tv_update_all, zy_update_list, zy_update_list_rl. If both the list
    // and its container were missing, only zy_update_list would be reported, since its break comes
    // first.
    missingId: {
      id = R.id.fl_update_btn;
      // findChildViewById is generic, so a view with this id but another class throws
      // ClassCastException at this assignment instead of reporting a missing id.
      FrameLayout flUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (flUpdateBtn == null) {
        break missingId;
      }

      id = R.id.tv_update_all;
      TypefaceTextView tvUpdateAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAll == null) {
        break missingId;
      }

      id = R.id.zy_update_list;
      ExpandableListView zyUpdateList = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateList == null) {
        break missingId;
      }

      id = R.id.zy_update_list_rl;
      LinearLayout zyUpdateListRl = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateListRl == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a RelativeLayout fails the
      // cast here.
      return new ZyUpdateContentViewBinding((RelativeLayout) rootView, flUpdateBtn, tvUpdateAll,
          zyUpdateList, zyUpdateListRl);
    }
    // Reached only by a break, with id still holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
