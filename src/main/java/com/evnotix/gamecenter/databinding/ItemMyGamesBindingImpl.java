/*
 * Fills a my-games row from a DownloadEventInfo record: the icon URL, the title and a prefixed
 * version name. setGame stores the record, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets 0x4; executeBindings writes the three views when either bit is set. setPosition only stores
 * the position, so it marks nothing dirty and changes no view. The status and more views are
 * captured but never written here.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

import lib.common.util.text.StringConcatenator;
import common.app.core.download.model.DownloadEventInfo;
import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

public class ItemMyGamesBindingImpl extends ItemMyGamesBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are found by id, not by binding tag: the more view goes to slot 4 and the
        // view with id downLoadProgressButton goes to slot 5.
        sViewsWithIds.put(R.id.moreView, 4);
        sViewsWithIds.put(R.id.downLoadProgressButton, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMyGamesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMyGamesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // statusView is taken from slot 5, the slot the id map fills with the
        // downLoadProgressButton view, so the cast requires that view to be a TextView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Tags are cleared only on the tagged views in slots 1 to 3 and on the root; the two views
        // captured by id keep theirs.
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        this.versionView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 together with setGame's 0x1 forms the 0x5 mask that executeBindings tests.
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
        // The game id matches the one setGame reports. For the position id, the (int) cast unboxes
        // an Integer, so a null value throws NullPointerException and a non-Integer value throws
        // ClassCastException.
        if (11 == variableId) {
            setGame((DownloadEventInfo) variable);
        }
        else if (30 == variableId) {
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable DownloadEventInfo Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        // There is no dirty bit, no notifyPropertyChanged and no rebind here, so the value can
        // only be read back through getPosition.
        this.mPosition = position;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared atomically, so a setGame call made during this
            // pass sets bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String gameIcon = null;
        java.lang.String gameVersionName = null;
        java.lang.String stringBuilderVerVersionName = null;
        java.lang.String gameTitle = null;
        DownloadEventInfo game = mGame;


        if ((dirtyFlags & 0x5L) != 0) {



                // With a null game all three strings stay null; the icon and title views receive
                // null directly, while the version text still goes through the concatenation
                // below.
                if (game != null) {
                    // read game.versionName
                    gameVersionName = game.versionName;
                    // read game.title
                    gameTitle = game.title;
                    // read game.icon
                    gameIcon = game.icon;
                }


                // The version line is a fixed prefix joined to versionName by
                // StringConcatenator.concat.
                stringBuilderVerVersionName = StringConcatenator.concat("\u7248\u672c: ", gameVersionName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passes the icon URL with two fixed int arguments to ButtonStateHelper.setImageUrl.
            ButtonStateHelper.setImageUrl(this.iconView, gameIcon, 2131558406, 16);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, gameTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionView, stringBuilderVerVersionName);
        }
    }
    /**
     * All bits set at construction keep the binding pending until invalidateAll narrows the value
     * to 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
