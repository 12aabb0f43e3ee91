/*
 * Binds R.layout.dialog_account_to_associate_prompt. inflate builds the tree and passes it to
 * bind, which requires four descendants (content, divider, single button and title) and throws a
 * NullPointerException naming the first one absent. The ConstraintLayout root and two of the text
 * views are kept in public fields.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class DialogAccountToAssociatePromptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView content;

  @NonNull
  public final TypefaceTextView singleButton;

  /**
   * Parameters arrive in bind's lookup order; dialogContent is exposed as content and
   * dialogSingleBtn as singleButton, while the divider and title are accepted but not held.
   */
  public DialogAccountToAssociatePromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView dialogContent, @NonNull View dialogHDivider,
      @NonNull TypefaceTextView dialogSingleBtn, @NonNull TypefaceTextView dialogTitle) {
    this.rootView = rootView;
    this.content = dialogContent;
    this.singleButton = dialogSingleBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountToAssociatePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountToAssociatePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_account_to_associate_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountToAssociatePromptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Breaking out leaves id at the failed lookup; for example, if content and the divider are
    // found but dialogSingleBtn is not, R.id.dialogSingleBtn is reported.
    missingId: {
      id = R.id.dialogContent;
      TypefaceTextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogHDivider;
      View dialogHDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogHDivider == null) {
        break missingId;
      }

      id = R.id.dialogSingleBtn;
      TypefaceTextView dialogSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogSingleBtn == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TypefaceTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four views are found, so a missing
      // view is reported before any cast error.
      return new DialogAccountToAssociatePromptBinding((ConstraintLayout) rootView, dialogContent,
          dialogHDivider, dialogSingleBtn, dialogTitle);
    }
    // The numeric id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
