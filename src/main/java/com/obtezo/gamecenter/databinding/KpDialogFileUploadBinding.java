/*
 * Binds the kp_dialog_file_upload layout, a LinearLayout root holding a ProgressBar and two
 * TextViews. bind uses the root itself as layoutRoot and then finds the three children in order. A
 * missing child ends the lookups with a NullPointerException that names the first missing id.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvezo.polyunion.R;

public final class KpDialogFileUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public KpDialogFileUploadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KpDialogFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KpDialogFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the com.evnotix.gamecenter R class, while the R imported in this file
    // is com.fenvezo.polyunion.R.
    View root = inflater.inflate(com.evnotix.gamecenter.R.layout.kp_dialog_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KpDialogFileUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no id assignment come before this cast, so a root of the wrong type fails
      // with ClassCastException before any id is checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Ids in this method come from three different R classes: the imported one for the progress
      // bar, com.evnotix.gamecenter.R here and com.kwad.sdk.R for the title.
      id = com.evnotix.gamecenter.R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new KpDialogFileUploadBinding((LinearLayout) rootView, layoutRoot, progressBar,
          progressText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
