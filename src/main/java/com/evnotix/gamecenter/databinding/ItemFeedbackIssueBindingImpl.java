/*
 * Binds a FeedbackIssueBto to a feedback row: the issue's content string goes into contentView,
 * while the checkbox is only looked up and passed to the base class. The constructor maps the
 * inflated views into a three-slot array, hands them to ItemFeedbackIssueBinding, and calls
 * invalidateAll so the first pass binds everything. setIssue and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, and pushes the content text when either bit is set.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

@SuppressWarnings({"unchecked","deprecation"})
public class ItemFeedbackIssueBindingImpl extends ItemFeedbackIssueBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The checkbox has an id but no binding expression, so it is found by id and stored at
        // slot 2; contentView at slot 1 and the root at slot 0 are found through the layout's
        // binding tags instead.
        sViewsWithIds.put(R.id.zy_feedback_item_checkbox, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;


    public ItemFeedbackIssueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackIssueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used for lookup leaves these views' tag slots free
        // for other code.
        this.mboundView0.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces every pending bit with 0x2, the bit that
                // the 0x3 mask in executeBindings includes, so the next pass rebinds all
                // expressions.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the flag field starts at all ones, so a new binding
            // reports pending until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected with false, so the caller can try a different binding.
        if (15 == variableId) {
            setIssue((com.evnotix.gamecenter.base.resp.FeedbackIssueBto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIssue(@Nullable com.evnotix.gamecenter.base.resp.FeedbackIssueBto Issue) {
        this.mIssue = Issue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass marks
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotix.gamecenter.base.resp.FeedbackIssueBto issue = mIssue;
        java.lang.String issueContent = null;

        // Mask 0x3 covers the issue bit 0x1 and the rebind-all bit 0x2: after setIssue alone the
        // flags are 0x1, and 0x1 & 0x3 = 1, so content is reread; a null issue leaves issueContent
        // null, and null is then set as the text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (issue != null) {
                // read issue.content
                issueContent = issue.getContent();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, issueContent);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): issue
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
