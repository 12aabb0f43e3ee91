/*
 * Wraps the views of the download retention dialog layout so callers get typed access to its
 * cancel and confirm text views instead of looking them up by ID. Both inflate overloads feed into
 * bind, which resolves each required child under the root and builds the binding. A missing child
 * stops construction with a NullPointerException naming the absent ID. The root, cancel and
 * confirm views are the only references kept, so callers reach the dialog content through getRoot
 * and those two fields.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvezo.polyunion.R;
import com.obtezo.gamecenter.widgets.TypefaceTextView;

public final class ZyDownloadRetentionDialogBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView cancelText;
    @NonNull
    public final AppCompatTextView confirmText;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Receives every required child that bind found, but stores only the root and the two text
     * views. The title and both dividers are checked for presence only and cannot be reached
     * afterwards.
     */
    public ZyDownloadRetentionDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TypefaceTextView typefaceTextView, @NonNull View view, @NonNull View view2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.cancelText = appCompatTextView;
        this.confirmText = appCompatTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZyDownloadRetentionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZyDownloadRetentionDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation never attaches the view. When z is true the view is added to the parent on the
        // next lines, so the parent must be non-null in that case because addView is called on it.
        View inflate = layoutInflater.inflate(com.evnotix.gamecenter.R.layout.zy_download_retention_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZyDownloadRetentionDialogBinding bind(@NonNull View view) {
        // Lookups run title, divider, top divider, cancel, confirm, and the first one that returns
        // null decides which ID the exception names. The title ID comes from a different R class
        // than the other four.
        TypefaceTextView typefaceTextView = (TypefaceTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
        if (typefaceTextView != null) {
            View findChildViewById = ViewBindings.findChildViewById(view, com.evnotix.gamecenter.R.id.zy_button_divider);
            if (findChildViewById != null) {
                View findChildViewById2 = ViewBindings.findChildViewById(view, com.evnotix.gamecenter.R.id.zy_button_top_divider);
                if (findChildViewById2 != null) {
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, com.evnotix.gamecenter.R.id.zy_tv_cancel);
                    if (appCompatTextView != null) {
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, com.evnotix.gamecenter.R.id.zy_tv_confirm);
                        if (appCompatTextView2 != null) {
                            // The cast requires the bound root to be a ConstraintLayout; otherwise
                            // a ClassCastException is thrown before the binding exists.
                            return new ZyDownloadRetentionDialogBinding((ConstraintLayout) view, typefaceTextView, findChildViewById, findChildViewById2, appCompatTextView, appCompatTextView2);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.evnotix.gamecenter.R.id.zy_tv_confirm)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.evnotix.gamecenter.R.id.zy_tv_cancel)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.evnotix.gamecenter.R.id.zy_button_top_divider)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.evnotix.gamecenter.R.id.zy_button_divider)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_title)));
    }
}
