/*
 * Gives typed access to the root of one feedback issue content item, after bind confirms that the
 * layout holds its checkbox and content text view. The inflate overloads inflate the item layout
 * and delegate to bind. Only the root LinearLayoutCompat is kept, so a caller that needs the
 * checkbox or text must look them up again.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyFeedbackIssueContentItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * The root is passed twice, once as itself and once in the slot after the checkbox, and only
     * the first copy is stored.
     */
    public ZyFeedbackIssueContentItemBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull CheckBox checkBox, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull TextView textView) {
        this.rootView = linearLayoutCompat;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZyFeedbackIssueContentItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZyFeedbackIssueContentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zy_feedback_issue_content_item, viewGroup, false);
        // A true z with a null parent would fail on addView, so attaching requires a parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZyFeedbackIssueContentItemBinding bind(@NonNull View view) {
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_issue_select);
        if (checkBox != null) {
            // The cast happens after the checkbox check, so a root that is not a
            // LinearLayoutCompat fails only once the checkbox was found.
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_issue_content);
            if (textView != null) {
                return new ZyFeedbackIssueContentItemBinding(linearLayoutCompat, checkBox, linearLayoutCompat, textView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_issue_content)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cb_issue_select)));
    }
}
