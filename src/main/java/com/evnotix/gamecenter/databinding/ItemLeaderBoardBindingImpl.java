/*
 * Fills a leaderboard row from a page bean, taking the icon, name, brief text and star rating from
 * the page's app entry. setPage stores the bean, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings clears the bits and, when either is set, reads page.app
 * once and writes all four views. A null page or app leaves every read value null, so the views
 * get null text, a null icon URL, a zero rating and the placeholder brief. The download button is
 * located but never bound here.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

public class ItemLeaderBoardBindingImpl extends ItemLeaderBoardBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the download button's id to slot 5, so mapBindings captures that button by id;
        // executeBindings gives it no value.
        sViewsWithIds.put(R.id.downloadButton, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLeaderBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLeaderBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the root layout and slots 1 to 4 the icon, name, rating and brief views;
        // each cast throws ClassCastException if the layout's view type differs.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.evnotix.gamecenter.widget.DownLoadProgressButton) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RatingBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only views found through binding tags have their tag cleared; the download button,
        // captured by id, keeps its tag.
        this.briefView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone forces a full rebind because every block in executeBindings tests the
                // mask 0x3.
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
        // Only the id that setPage reports is accepted; any other id returns false and changes
        // nothing.
        if (26 == variableId) {
            setPage((com.evnotix.gamecenter.base.resp.CardPageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.evnotix.gamecenter.base.resp.CardPageBean Page) {
        this.mPage = Page;
        synchronized(this) {
            // OR-ing preserves a pending invalidation bit, so a setPage call made before the first
            // pass still leads to a full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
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
            // Taking and zeroing the flags under the lock lets a setPage call that lands mid-pass
            // schedule its own later pass.
            mDirtyFlags = 0;
        }
        float ratingBarStarsApp = 0;
        java.lang.String pageAppIcon = null;
        java.lang.String pageAppBriefAndroidStringMainEmptyDescPageAppBrief = null;
        com.evnotix.gamecenter.base.resp.AppCardInfo pageApp = null;
        java.lang.String pageAppApkName = null;
        boolean ratingBarStarsAppAndroidExtAppBriefIsEmpty1 = false;
        java.lang.Float ratingBarStarsApp1 = null;
        com.evnotix.gamecenter.base.resp.CardPageBean page = mPage;
        java.lang.String pageAppBrief = null;


        if ((dirtyFlags & 0x3L) != 0) {



                // Each level is null-checked, so a missing page or app only leaves the locals null
                // instead of throwing.
                if (page != null) {
                    // read page.app
                    pageApp = page.getApp();
                }


                if (pageApp != null) {
                    // read page.app.icon
                    pageAppIcon = pageApp.getIcon();
                    // read page.app.brief
                    pageAppBrief = pageApp.getBrief();
                    // read page.app.apkName
                    pageAppApkName = pageApp.getApkName();
                    // read page.app.stars
                    ratingBarStarsApp1 = pageApp.getStars();
                }


                // read android.text.TextUtils.isEmpty(page.app.brief)
                ratingBarStarsAppAndroidExtAppBriefIsEmpty1 = android.text.TextUtils.isEmpty(pageAppBrief);
                // read androidx.databinding.ViewDataBinding.safeUnbox(page.app.stars)
                ratingBarStarsApp = androidx.databinding.ViewDataBinding.safeUnbox(ratingBarStarsApp1);
                if((dirtyFlags & 0x3L) != 0) {
                    if(ratingBarStarsAppAndroidExtAppBriefIsEmpty1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // TextUtils.isEmpty is true for both null and "", so a null page or app also shows the
        // placeholder string.
        if ((dirtyFlags & 0x3L) != 0) {

                // an empty brief is replaced by a placeholder text
                pageAppBriefAndroidStringMainEmptyDescPageAppBrief = ratingBarStarsAppAndroidExtAppBriefIsEmpty1 ? (this.briefView.getResources().getString(2131755110)) : (pageAppBrief);

        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.briefView, pageAppBriefAndroidStringMainEmptyDescPageAppBrief);
            // Passes the icon URL, null when page or app is missing, with two fixed int arguments
            // to ButtonStateHelper.setImageUrl.
            ButtonStateHelper.setImageUrl(this.iconView, pageAppIcon, 2131558406, 16);
            // safeUnbox maps a null stars value to 0f. Example: stars null shows an empty bar,
            // while stars 3.5f sets the rating to 3.5.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, ratingBarStarsApp);
            // The name view shows the app's apkName value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, pageAppApkName);
        }
    }
    /**
     * All bits set at construction keep hasPendingBindings true until invalidateAll narrows the
     * value to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
