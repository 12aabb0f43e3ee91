/*
 * Typed handle for one feedback issue row: a check box and a text view fixed at construction, a
 * bindable FeedbackIssueBto, and factories that inflate item_feedback_issue or wrap a row already
 * inflated. setIssue is abstract and left to the concrete binding; getIssue returns the stored
 * issue, which may be null.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.R;

/**
 * Binding for one feedback issue row: a check box the adapter sets and the issue's text.
 */
public abstract class ItemFeedbackIssueBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox zyFeedbackItemCheckbox;

    @NonNull
    public final android.widget.TextView contentView;

    @Bindable
    protected com.evnotix.gamecenter.base.resp.FeedbackIssueBto mIssue;

    /**
     * Receives the two views in a fixed order, check box first, and keeps them as final fields.
     */
    protected ItemFeedbackIssueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox zyFeedbackItemCheckbox
        , android.widget.TextView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zyFeedbackItemCheckbox = zyFeedbackItemCheckbox;
        this.contentView = contentView;
    }

    public abstract void setIssue(@Nullable com.evnotix.gamecenter.base.resp.FeedbackIssueBto issue);

    @Nullable
    public com.evnotix.gamecenter.base.resp.FeedbackIssueBto getIssue() {
        return mIssue;
    }

    @NonNull
    public static ItemFeedbackIssueBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_feedback_issue, root, attachToRoot, null);
    }

    /**
     * Inflates without a parent and unattached, so the caller adds the row and supplies its layout
     * params.
     */
    @NonNull
    public static ItemFeedbackIssueBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_feedback_issue, null, false, null);
    }

    public static ItemFeedbackIssueBinding bind(@NonNull View view) {
        return (ItemFeedbackIssueBinding) bind(null, view, R.layout.item_feedback_issue);
    }
}
