/*
 * Binds the zy_layout_dialog_common_prompt layout, a ConstraintLayout holding title and content
 * text, left, right and single buttons, and divider views. inflate builds the tree and optionally
 * attaches it before handing the root to bind. bind looks up each child by id in a fixed order. It
 * either builds the holder or throws a NullPointerException naming the first id it could not find.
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

public final class ZyLayoutDialogCommonPromptBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any widget class carrying this id in the layout satisfies the
     * lookup.
     */
    @NonNull
    public final View dialogBtnDivider;

    @NonNull
    public final TypefaceTextView dialogContent;

    @NonNull
    public final TypefaceTextView dialogLeftBtn;

    @NonNull
    public final TypefaceTextView dialogRightBtn;

    /**
     * The layout must contain both the left and right pair and the single button; bind does not
     * choose between them.
     */
    @NonNull
    public final TypefaceTextView dialogSingleBtn;

    @NonNull
    public final TypefaceTextView dialogTitle;

    public ZyLayoutDialogCommonPromptBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull View dialogBtnDivider, @NonNull TypefaceTextView dialogContent,
                                              @NonNull View dialogHDivider, @NonNull TypefaceTextView dialogLeftBtn,
                                              @NonNull TypefaceTextView dialogRightBtn, @NonNull TypefaceTextView dialogSingleBtn,
                                              @NonNull TypefaceTextView dialogTitle) {
        this.rootView = rootView;
        this.dialogBtnDivider = dialogBtnDivider;
        this.dialogContent = dialogContent;
        this.dialogLeftBtn = dialogLeftBtn;
        this.dialogRightBtn = dialogRightBtn;
        this.dialogSingleBtn = dialogSingleBtn;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyLayoutDialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyLayoutDialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the dialog's own root, which is what bind
        // expects.
        View root = inflater.inflate(R.layout.zy_layout_dialog_common_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZyLayoutDialogCommonPromptBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: any failed lookup breaks out past the return and reaches the throw with
        // id still set to that lookup's id.
        missingId:
        {
            // id is assigned within the argument list, before the lookup runs, so a null result
            // leaves the failing id ready for the message.
            View dialogBtnDivider = ViewBindings.findChildViewById(rootView, id = R.id.dialogBtnDivider);
            if (dialogBtnDivider == null) {
                break missingId;
            }

            TypefaceTextView dialogContent = ViewBindings.findChildViewById(rootView, id = R.id.dialogContent);
            if (dialogContent == null) {
                break missingId;
            }

            // This view must exist for bind to succeed. Example: if it is missing, the break
            // happens with id equal to R.id.dialogHDivider, so the message names it and the button
            // lookups are skipped.
            View dialogHDivider = ViewBindings.findChildViewById(rootView, id = R.id.dialogHDivider);
            if (dialogHDivider == null) {
                break missingId;
            }

            TypefaceTextView dialogLeftBtn = ViewBindings.findChildViewById(rootView, id = R.id.dialogLeftBtn);
            if (dialogLeftBtn == null) {
                break missingId;
            }

            TypefaceTextView dialogRightBtn = ViewBindings.findChildViewById(rootView, id = R.id.dialogRightBtn);
            if (dialogRightBtn == null) {
                break missingId;
            }

            TypefaceTextView dialogSingleBtn = ViewBindings.findChildViewById(rootView, id = R.id.dialogSingleBtn);
            if (dialogSingleBtn == null) {
                break missingId;
            }

            TypefaceTextView dialogTitle = ViewBindings.findChildViewById(rootView, id = R.id.dialogTitle);
            if (dialogTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups, so a different
            // root type throws ClassCastException at this point.
            return new ZyLayoutDialogCommonPromptBinding((ConstraintLayout) rootView,
                    dialogBtnDivider, dialogContent, dialogHDivider, dialogLeftBtn, dialogRightBtn,
                    dialogSingleBtn, dialogTitle);
        }
        // Converts the numeric id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
