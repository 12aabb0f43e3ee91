/*
 * Wraps the activity_classification_more layout and exposes its ConstraintLayout root without a
 * cast at the call site. Both inflate overloads end in bind, which looks up more_container under
 * the root and either builds the binding or throws a NullPointerException naming that id. An
 * instance holds only the final root reference.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ActivityClassificationMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityClassificationMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout moreContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassificationMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassificationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attach is always false, so the inflater can size the root
    // with the parent's layout params while attaching is left to the addView below. The parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_classification_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassificationMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.more_container;
      FrameLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds. The cast requires the layout root to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityClassificationMoreBinding((ConstraintLayout) rootView, moreContainer);
    }
    // Reached only by the break, so id still holds the id that was not found. getResourceName
    // gives package:type/entry text, e.g. "<package>:id/more_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
