/*
 * Binds one SelfUpdateBean to the hint dialog's title and content text. setSelfUpdate stores the
 * bean, sets bit 0x1, notifies observers and schedules a rebind; executeBindings takes and clears
 * the bits under the lock and, when the bean bit or the full-rebind bit 0x2 is set, reads the
 * bean's title and content and writes both views. The two buttons are located by id and only
 * exposed, never written here.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

@SuppressWarnings({"unchecked","deprecation"})
public class DialogSelfUpdateHintBindingImpl extends DialogSelfUpdateHintBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the buttons are found by id, in slots 3 and 4; slots 1 and 2, title and content,
        // are found through their layout tags, which is why the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cancel_view, 3);
        sViewsWithIds.put(R.id.action_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;


    public DialogSelfUpdateHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, two tagged text views and two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSelfUpdateHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone falls inside the 0x3 mask, so a full pass rewrites both texts even
                // before any bean is set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id matches the one setSelfUpdate sends to notifyPropertyChanged; any other id
        // returns false and leaves the binding unchanged.
        if (32 == variableId) {
            setSelfUpdate((com.evnotix.gamecenter.base.resp.SelfUpdateBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelfUpdate(@Nullable com.evnotix.gamecenter.base.resp.SelfUpdateBean SelfUpdate) {
        this.mSelfUpdate = SelfUpdate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotix.gamecenter.base.resp.SelfUpdateBean selfUpdate = mSelfUpdate;
        java.lang.String selfUpdateTitle = null;
        java.lang.String selfUpdateContent = null;

        // Example: setSelfUpdate(null) leaves bits 0x1, the mask matches, the getters are skipped,
        // and both views receive null text, which clears them.
        if ((dirtyFlags & 0x3L) != 0) {
            if (selfUpdate != null) {
                // read selfUpdate.title
                selfUpdateTitle = selfUpdate.getTitle();
                // read selfUpdate.content
                selfUpdateContent = selfUpdate.getContent();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, selfUpdateTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, selfUpdateContent);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selfUpdate
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
