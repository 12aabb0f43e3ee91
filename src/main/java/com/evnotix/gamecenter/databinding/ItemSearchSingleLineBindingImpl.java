/*
 * Concrete binding for item_search_single_line that shows the icon and name of appCard, or of app
 * when appCard is null. Bit 0x1 marks a new app, 0x2 a new appCard and 0x4 a full invalidation.
 * Any of the three makes executeBindings choose again and write both views. The download info,
 * button and delete views are found by id and are never written here.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

@SuppressWarnings({"unchecked","deprecation"})
public class ItemSearchSingleLineBindingImpl extends ItemSearchSingleLineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have ids but no binding expressions, so they are mapped by id to slots
        // 3, 4 and 5.
        sViewsWithIds.put(R.id.tv_download_info, 3);
        sViewsWithIds.put(R.id.download_button, 4);
        sViewsWithIds.put(R.id.delete, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;


    public ItemSearchSingleLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the icon, 2 the name, and 3 to 5 the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchSingleLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.evnotix.gamecenter.widget.DownLoadProgressButton) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views found through binding tags (root, icon, name) have their tags cleared.
        this.ivIcon.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it, which also replaces the all-ones starting
                // value during construction.
                mDirtyFlags = 0x4L;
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
        // Ids 5 and 6 both take an AppCardInfo, for app and appCard. Any other id returns false
        // with no change, and a value of another type throws ClassCastException.
        if (5 == variableId) {
            setApp((com.evnotix.gamecenter.base.resp.AppCardInfo) variable);
        }
        else if (6 == variableId) {
            setAppCard((com.evnotix.gamecenter.base.resp.AppCardInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setApp(@Nullable com.evnotix.gamecenter.base.resp.AppCardInfo App) {
        this.mApp = App;
        synchronized(this) {
            // Bit 0x1 marks app. It is set under the lock that executeBindings uses to copy and
            // clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setAppCard(@Nullable com.evnotix.gamecenter.base.resp.AppCardInfo AppCard) {
        this.mAppCard = AppCard;
        synchronized(this) {
            // Bit 0x2 marks appCard, under the same lock as the other bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
        com.evnotix.gamecenter.base.resp.AppCardInfo app = mApp;
        com.evnotix.gamecenter.base.resp.AppCardInfo appCard = mAppCard;
        com.evnotix.gamecenter.base.resp.AppCardInfo shown = null;
        java.lang.String shownIcon = null;
        java.lang.String shownApkName = null;

        // The mask 0x7 covers all three bits. Example: construction leaves 0x4, setApp makes it
        // 0x5, and the views are rewritten.
        if ((dirtyFlags & 0x7L) != 0) {
            // read appCard != null ? appCard : app
            shown = appCard != null ? appCard : app;
            // Example: with appCard null and app set, shown is app and its icon and apkName are
            // used. With both null, both strings stay null and null is written.
            if (shown != null) {
                shownIcon = shown.getIcon();
                shownApkName = shown.getApkName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            ButtonStateHelper.setImageUrl(this.ivIcon, shownIcon, 0, 12);
            // The name view gets the chosen value's apkName. Before this, ivIcon got its icon
            // string with the fixed arguments 0 and 12 passed unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, shownApkName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): appCard
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
