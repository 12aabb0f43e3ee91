/*
 * Fills a recommendation card from a page bean, taking the banner image, name, star rating and
 * brief from the page's app entry. setPage stores the bean, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets 0x2. executeBindings clears the bits and rewrites all four views when
 * either bit is set. A null page or app gives a null banner URL, a null name, rating 0 and the
 * placeholder brief. Every view is found through binding tags, so the id map is null.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

public class ItemRecommendCardBindingImpl extends ItemRecommendCardBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null id map means mapBindings collects only views that carry binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.TextView mboundView3;

    public ItemRecommendCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: the card root at 0, then banner 1, name 2, brief 3 and rating
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecommendCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.RatingBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.bannerView.setTag(null);
        this.cardView.setTag(null);
        this.ratingBar.setTag(null);
        // The brief view has no field in the base class, so it is kept here as mboundView3;
        // executeBindings reads it again to get its Resources.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every block below tests 0x3, so 0x2 alone forces a full rebind of all four
                // views.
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
        if (23 == variableId) {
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
            // OR-ing keeps a pending invalidation bit, so an early setPage call does not shrink
            // the first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        java.lang.String pageAppBanner = null;
        java.lang.String pageAppBriefAndroidStringMainEmptyDescPageAppBrief = null;
        java.lang.String pageAppApkName = null;
        java.lang.String pageAppBrief = null;
        boolean appBriefIsEmpty = false;
        float appBriefIsEmptyAppStarsAppAndroidExtAppIsEmpty = 0;
        com.evnotix.gamecenter.base.resp.CardPageBean page = mPage;
        java.lang.Float pageAppStars = null;
        com.evnotix.gamecenter.base.resp.AppCardInfo pageApp = null;


        if ((dirtyFlags & 0x3L) != 0) {



                // Each level is null-checked, so a missing page or app leaves the reads null
                // instead of throwing.
                if (page != null) {
                    // read page.app
                    pageApp = page.getApp();
                }


                if (pageApp != null) {
                    // read page.app.apkName
                    pageAppApkName = pageApp.getApkName();
                    // read page.app.stars
                    pageAppStars = pageApp.getStars();
                    // read page.app.banner
                    pageAppBanner = pageApp.getBanner();
                    // read page.app.brief
                    pageAppBrief = pageApp.getBrief();
                }


                // read android.text.TextUtils.isEmpty(page.app.brief)
                appBriefIsEmpty = android.text.TextUtils.isEmpty(pageAppBrief);
                // read androidx.databinding.ViewDataBinding.safeUnbox(page.app.stars)
                appBriefIsEmptyAppStarsAppAndroidExtAppIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(pageAppStars);
                if((dirtyFlags & 0x3L) != 0) {
                    if(appBriefIsEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // Example: a brief of null or "" takes the placeholder string from the brief view's
        // resources, while a brief of "Fast racer" is shown unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                // an empty brief is replaced by a placeholder text
                pageAppBriefAndroidStringMainEmptyDescPageAppBrief = appBriefIsEmpty ? (this.mboundView3.getResources().getString(2131755110)) : (pageAppBrief);

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the banner URL with two fixed int arguments to ButtonStateHelper.setImageUrl.
            ButtonStateHelper.setImageUrl(this.bannerView, pageAppBanner, 2131558401, 0);
            // safeUnbox maps a null stars value to 0f, so a card without stars shows an empty bar,
            // while 4.5f sets the rating to 4.5.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, appBriefIsEmptyAppStarsAppAndroidExtAppIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, pageAppBriefAndroidStringMainEmptyDescPageAppBrief);
            // The name view shows the app's apkName value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, pageAppApkName);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
