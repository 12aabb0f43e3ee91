/*
 * Binds the web layout: a ConstraintLayout root in slot 0, the web view in slot 1 and the progress
 * bar in slot 2, none with expressions. The constructor maps three slots, passes slots 2 and 1 in
 * that order to the superclass, keeps the root and invalidates. Later passes only clear the dirty
 * flag.
 */
package com.evnotix.gamecenter.databinding;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // webView takes slot 1 and progressBar slot 2, so the casts below must use those indices.
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.webView, 1);
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.progressBar, 2);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Stays nonzero, and hasPendingBindings true, until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityWebviewBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (com.evnotix.gamecenter.widget.ZyWebView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables, so the argument is dropped and the result is true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
