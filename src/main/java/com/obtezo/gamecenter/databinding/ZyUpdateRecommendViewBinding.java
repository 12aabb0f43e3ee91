/*
 * Inflates or binds the update-recommend layout and checks that four child views exist under a
 * LinearLayout root before returning a binding. Both inflate overloads end in bind. bind looks the
 * ids up in a fixed order and stops at the first one that is absent, throwing NullPointerException
 * with that id's resource name. The binding keeps the root, which getRoot returns.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyUpdateRecommendViewBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ZyUpdateRecommendViewBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView zyRecommendTitle,
      @NonNull RelativeLayout zyRlRecommend,
      @NonNull RecyclerView zyUpdateRecommendRv,
      @NonNull TextView zyUpdateRecommendText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateRecommendViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params without
    // adding the view. Adding is left to the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zy_update_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateRecommendViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still names the view that was missing. For example, a layout lacking
    // zy_update_recommend_rv fails only after the two earlier ids were found.
    missingId:
    {
      id = R.id.zy_recommend_title;
      TextView zyRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyRecommendTitle == null) {
        break missingId;
      }

      id = R.id.zy_rl_recommend;
      RelativeLayout zyRlRecommend = ViewBindings.findChildViewById(rootView, id);
      if (zyRlRecommend == null) {
        break missingId;
      }

      id = R.id.zy_update_recommend_rv;
      RecyclerView zyUpdateRecommendRv = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateRecommendRv == null) {
        break missingId;
      }

      id = R.id.zy_update_recommend_text;
      TextView zyUpdateRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (zyUpdateRecommendText == null) {
        break missingId;
      }

      return new ZyUpdateRecommendViewBinding((LinearLayout) rootView, zyRecommendTitle,
          zyRlRecommend, zyUpdateRecommendRv, zyUpdateRecommendText);
    }
    // Reached only through a break. getResourceName gives the failed id in its full
    // package:type/name form, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
