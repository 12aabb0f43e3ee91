/*
 * Binds the splash layout: a ConstraintLayout root holding a container, an image and a text view,
 * none of which carry expressions. The constructor maps four slots, keeps slot 0 as the root,
 * passes slots 1 to 3 to the superclass, then invalidates. executeBindings only clears the flag,
 * which is what makes hasPendingBindings report false afterward.
 */
package com.evnotix.gamecenter.databinding;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 follow the superclass parameter order: container, image, text.
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.splashContainer, 1);
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.splash_image, 2);
        sViewsWithIds.put(com.evnotix.gamecenter.R.id.splash_text, 3);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 sets all 64 bits, so the binding reads as pending until invalidateAll and the first pass
     * have run.
     */
    public long mDirtyFlags = -1L;

    public ActivitySplashBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the mapping pass read to find the root view.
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
            // Takes no variables; any id returns true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
