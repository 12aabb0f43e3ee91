/*
 * Binds the tag suggestions layout, which has a RelativeLayout root, and keeps only that root.
 * bind still requires the zy_page_ass_parent LinearLayout and the zy_search_app_list
 * RelativeLayout and throws naming the first one absent, so the layout cannot drop either of them
 * without binding failing.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyTagSuggestionsLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Both child views are received and then dropped; only rootView is stored, so callers reach the
   * children through getRoot.
   */
  public ZyTagSuggestionsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pageAssParent, @NonNull RelativeLayout searchAppList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyTagSuggestionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyTagSuggestionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_tag_suggestions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyTagSuggestionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.zy_page_ass_parent;
      LinearLayout pageAssParent = ViewBindings.findChildViewById(rootView, id);
      if (pageAssParent == null) {
        break missingId;
      }

      id = R.id.zy_search_app_list;
      RelativeLayout searchAppList = ViewBindings.findChildViewById(rootView, id);
      if (searchAppList == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ZyTagSuggestionsLayoutBinding((RelativeLayout) rootView, pageAssParent,
          searchAppList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
