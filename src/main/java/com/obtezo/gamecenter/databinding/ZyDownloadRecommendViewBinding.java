/*
 * Inflates or wraps the recommendation block: a LinearLayout root containing a RecyclerView, a
 * title text view and a RelativeLayout container. inflate always passes the root to bind. bind
 * fetches the three children in order and builds the binding, or throws a NullPointerException
 * naming the first id without a matching descendant.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ZyDownloadRecommendViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyDownloadRecommendViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView zyDownloadRecommendRv, @NonNull TypefaceTextView zyRecommendTitle,
      @NonNull RelativeLayout zyRlRecommendLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so inflate returns the root itself. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_download_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadRecommendViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.zy_download_recommend_rv;
      // The list must be a descendant with exactly this id. Its adapter and layout manager are not
      // set here.
      RecyclerView zyDownloadRecommendRv = ViewBindings.findChildViewById(rootView, id);
      if (zyDownloadRecommendRv == null) {
        break missingId;
      }

      id = R.id.zy_recommend_title;
      TypefaceTextView zyRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyRecommendTitle == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the list and the title were both found.
      id = R.id.zy_rl_recommend_layout;
      RelativeLayout zyRlRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (zyRlRecommendLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException after all lookups pass.
      return new ZyDownloadRecommendViewBinding((LinearLayout) rootView, zyDownloadRecommendRv,
          zyRecommendTitle, zyRlRecommendLayout);
    }
    // Example: a missing zy_recommend_title stops at the second check, leaving id set to
    // R.id.zy_recommend_title for this name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
