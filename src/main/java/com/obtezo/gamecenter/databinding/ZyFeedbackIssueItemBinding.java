/*
 * Binds the feedback issue item layout, whose root is a LinearLayoutCompat holding a title text
 * view and a RecyclerView. The inflate overloads delegate to bind, which requires both children
 * and checks the RecyclerView first. The binding keeps only the root, so callers must find the
 * list and title by ID themselves.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyFeedbackIssueItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Accepts the list and title only to mirror what bind verified. Neither is stored, so getRoot
     * is the only access this object gives.
     */
    public ZyFeedbackIssueItemBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = linearLayoutCompat;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZyFeedbackIssueItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZyFeedbackIssueItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zy_feedback_issue_item, viewGroup, false);
        if (z) {
            // Attaching is done here rather than by the inflater, so z true with a null parent
            // fails at addView.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZyFeedbackIssueItemBinding bind(@NonNull View view) {
        // If both children are absent, the exception names the RecyclerView ID, since it is looked
        // up first.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_issue_content);
        if (recyclerView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_issue_title);
            if (textView != null) {
                return new ZyFeedbackIssueItemBinding((LinearLayoutCompat) view, recyclerView, textView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_issue_title)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv_issue_content)));
    }
}
