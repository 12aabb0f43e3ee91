/*
 * Binds one download-list row to a DownloadCenterBean. The constructor maps the inflated views and
 * ends with invalidateAll. setDownloadCenterBean stores the bean and asks for a rebind.
 * executeBindings then copies the bean's name, button text and enable state, progress, state,
 * version and size, result and remaining time onto the views, and loads the icon. The setter,
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags, guarded by
 * synchronizing on this binding. Bit 0x1 marks a new bean and bit 0x2 a full redraw; either one
 * makes the next pass write every view.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

import common.app.core.download.model.DownloadEventInfo;
import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

@SuppressWarnings({"unchecked","deprecation"})
public class ItemAppDownloadBindingImpl extends ItemAppDownloadBinding  {

    // Null, so mapBindings resolves no included layouts for this row.
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btn_layout, update_icon and iv_more are looked up by view id and land in slots 9, 10 and
        // 11 of the bindings array; executeBindings writes nothing to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_layout, 9);
        sViewsWithIds.put(R.id.update_icon, 10);
        sViewsWithIds.put(R.id.iv_more, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAppDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array from root: slot 0 is the root ConstraintLayout and
        // slots 1 to 11 go to the base constructor, so the count must reach past the highest index
        // used, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemAppDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fixes the view type expected at its slot, and the argument order must match
        // the base constructor's parameters; a slot holding a different view type throws
        // ClassCastException while the row is being created.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // Clears the tag on each view that executeBindings writes, after mapBindings has already
        // located it.
        this.iconView.setTag(null);
        this.appNameView.setTag(null);
        this.downloadButton.setTag(null);
        this.progressBar.setTag(null);
        this.stateView.setTag(null);
        this.verAndSizeView.setTag(null);
        this.resultView.setTag(null);
        this.leftTimeView.setTag(null);
        // The root is kept here as mboundView0 because slot 0 is not passed to the base
        // constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it requests writes to
        // all of them. It also replaces the all-ones initial value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    // Assigns 0x2 instead of OR-ing it in, which drops a pending 0x1. Nothing is lost, because
    // executeBindings tests both bits with the same 0x3 mask and always reads the current
    // mDownloadCenterBean.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // True while any bit is set: right after construction (0x2) or after a setter call (0x1),
    // until executeBindings clears the flags.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Accepts only variable id 2. Its value, which may be null, is cast to DownloadCenterBean, so
    // a value of another type throws ClassCastException. Any other id stores nothing and returns
    // false.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setDownloadCenterBean((com.evnotix.gamecenter.ui.download.bean.DownloadCenterBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadCenterBean(@Nullable com.evnotix.gamecenter.ui.download.bean.DownloadCenterBean DownloadCenterBean) {
        // The bean is assigned before the dirty bit is raised, so it is already in place when the
        // bit asks for a rebind.
        this.mDownloadCenterBean = DownloadCenterBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2, then asks the base class to schedule executeBindings.
        // Repeated calls before that pass only OR in the same bit, and the pass reads whichever
        // bean was stored last.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    // Returns false because no observable field is tracked: the base was built with a local field
    // count of 0.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing the flags under one lock means a setter running during
        // this pass raises a fresh bit and gets another pass, instead of having its bit wiped by
        // this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String downloadButtonText = null;
        boolean downloadButtonEnable1 = false;
        java.lang.Integer downloadResultColor = null;
        DownloadEventInfo downloadEventInfo = null;
        int downloadProgressBarVisible = 0;
        java.lang.String downloadResultString = null;
        java.lang.String displayAppName = null;
        boolean downloadResultColorNull = false;
        boolean downloadProgressBar = false;
        boolean downloadResultViewVisible1 = false;
        // The bean is read once into a local, so every view in this pass comes from the same bean.
        com.evnotix.gamecenter.ui.download.bean.DownloadCenterBean downloadCenterBean = mDownloadCenterBean;
        java.lang.String downloadResultStringDownloadResultStringTextViewAndroidStringEmpty = null;
        int displayPercent = 0;
        int downloadResultViewVisbleGone = 0;
        java.lang.String downloadLeftTime = null;
        java.lang.String downloadStateText = null;
        java.lang.String downloadVerAndSize = null;
        boolean downloadResultNull = false;
        int downloadResultTextColor = 0;
        java.lang.String downloadEventIconUrl = null;

        // With a null bean every local keeps its default: texts null, button disabled, percent 0,
        // progress bar GONE, result text "" and GONE with the fallback color, and icon URL null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (downloadCenterBean != null) {
                    // read downloadCenterBean.downloadButtonText
                    downloadButtonText = downloadCenterBean.getDownloadButtonText();
                    // read downloadCenterBean.downloadResultColor
                    downloadResultColor = downloadCenterBean.getDownloadResultColor();
                    // read downloadCenterBean.displayAppName
                    displayAppName = downloadCenterBean.getDisplayAppName();
                    // read downloadCenterBean.showProgressBar()
                    downloadProgressBar = downloadCenterBean.showProgressBar();
                    // read downloadCenterBean.downloadLeftTime
                    downloadLeftTime = downloadCenterBean.getDownloadLeftTime();
                    // read downloadCenterBean.downloadEventInfo
                    downloadEventInfo = downloadCenterBean.getDownloadEventInfo();
                    // read downloadCenterBean.downloadButtonEnable
                    downloadButtonEnable1 = downloadCenterBean.getDownloadButtonEnable();
                    // read downloadCenterBean.downloadResult
                    downloadResultString = downloadCenterBean.getDownloadResult();
                    // read downloadCenterBean.displayPercent
                    displayPercent = downloadCenterBean.getDisplayPercent();
                    // read downloadCenterBean.downloadStateText
                    downloadStateText = downloadCenterBean.getDownloadStateText();
                    // read downloadCenterBean.downloadVerAndSize
                    downloadVerAndSize = downloadCenterBean.getDownloadVerAndSize();
                }
                // The progress bar is VISIBLE when showProgressBar() is true and GONE otherwise,
                // so a hidden bar takes no layout space. The 0x8 and 0x4 bits only mark the chosen
                // branch in the local copy.
                if((dirtyFlags & 0x3L) != 0) {
                    if(downloadProgressBar) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read downloadResultColor == null
                    downloadResultColorNull = downloadResultColor == null;


                // read downloadProgressBar ? android.view.View.VISIBLE : android.view.View.GONE
                downloadProgressBarVisible = ((downloadProgressBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read downloadResult == null
                downloadResultNull = downloadResultString == null;
                // read downloadResult != null
                downloadResultViewVisible1 = !downloadResultNull;
        }


        // The result view follows downloadResult: a non-null string is shown VISIBLE, while null
        // gives "" and GONE. Its color is downloadResultColor.intValue() when set, otherwise
        // whatever getColorFromResource returns for the fixed id. Example: result "Paused" with
        // color 0xFFFF0000 gives text "Paused", VISIBLE, color 0xFFFF0000; no result and no color
        // give "", GONE and the resource color.
        if ((dirtyFlags & 0x3L) != 0) {

            if((dirtyFlags & 0x3L) != 0) {
                // These local-only bits record the color branch: 0x20 when no color is set, 0x10
                // when one is.
                if(downloadResultColorNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // These local-only bits record the result branch: 0x80 and 0x200 for a null
                // result, 0x40 and 0x100 otherwise.
                if(downloadResultNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read downloadResultColor == null ? default color resource : downloadResultColor
                downloadResultTextColor = ((downloadResultColorNull) ? (getColorFromResource(this.resultView, 2131034226)) : (downloadResultColor.intValue()));
                // read downloadResult == null ? "" : downloadResult
                downloadResultStringDownloadResultStringTextViewAndroidStringEmpty = ((downloadResultViewVisible1) ? (downloadResultString) : (""));
                // read downloadResult != null ? View.VISIBLE : View.GONE
                downloadResultViewVisbleGone = ((downloadResultViewVisible1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The icon URL stays null when the bean or its DownloadEventInfo is null, so loadImage
            // receives null instead of the field read throwing.
            if (downloadEventInfo != null) {
                // read downloadEventInfo.iconUrl
                downloadEventIconUrl = downloadEventInfo.iconUrl;
            }
        }
        // Every view is rewritten whenever either bit was set; there is no per-view skipping, so
        // any bean change redraws the whole row.
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon goes through ButtonStateHelper.loadImage with the URL computed above and
            // the two fixed arguments shown.
            ButtonStateHelper.loadImage(this.iconView, downloadEventIconUrl, 2131558406, 16);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appNameView, displayAppName);
            // The enabled state comes from getDownloadButtonEnable() and is false when no bean is
            // set.
            this.downloadButton.setEnabled(downloadButtonEnable1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadButton, downloadButtonText);
            // Progress and visibility are written together; with no bean the bar gets 0 and GONE.
            this.progressBar.setProgress(displayPercent);
            this.progressBar.setVisibility(downloadProgressBarVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateView, downloadStateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verAndSizeView, downloadVerAndSize);
            // Text, color and visibility of resultView are set on every pass, so a row whose
            // result became null is cleared to "" and hidden rather than keeping the old result.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultView, downloadResultStringDownloadResultStringTextViewAndroidStringEmpty);
            this.resultView.setTextColor(downloadResultTextColor);
            this.resultView.setVisibility(downloadResultViewVisbleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftTimeView, downloadLeftTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): downloadCenterBean
        flag 1 (0x2L): null
    flag mapping end*/
}
