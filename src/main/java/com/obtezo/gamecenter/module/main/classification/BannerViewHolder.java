/*
 * Binds a list of image-ad entries to an XBanner carousel inside a RecyclerView row. setViewData
 * stores the list, sets AD_IMAGE_COUNT from its size and rebuilds the pages. setImageBannerData
 * inflates one image view per entry. setAdViewPagerAdapter hands those views and the entries to
 * the banner and hooks up image loading and page changes. Clicks carry the page index as a tag,
 * and startActivityFromAd routes them by the entry's link type, with the scene list copied at
 * construction passed along to every report and navigation call.
 */
package com.obtezo.gamecenter.module.main.classification;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.image.ImageLoader;
import app.policy.PolicyLinks;

import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.obtezo.gamecenter.common.PageAssemblyActivity;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.ImageAssInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final FragmentActivity mActivity;
    /**
     * Pages in order, one per entry, handed to the banner together with mAdInfoList.
     */
    private ArrayList<View> mViewList;
    private List<ImageAssInfoBto> mAdInfoList;
    /**
     * Raw ViewPager item index of the visible page, which can run far past the list size.
     */
    private int mCurrentPosition = 0;

    /**
     * Starts at 6 but setViewData overwrites it with the list size, so every array and loop in the
     * class is sized by the last bound list.
     */
    private int AD_IMAGE_COUNT = 6;
    private ImageView[] mADImage = new ImageView[AD_IMAGE_COUNT];
    /**
     * Private copy of the caller's scene list, so later changes to that list do not reach click
     * reports.
     */
    private final ArrayList<SceneInfo> sceneInfoList = new ArrayList<>();
    private final XBanner mXBanner;

    /**
     * Sets the banner height from a dimension resource before any data arrives; a null scene list
     * leaves the copy empty.
     */
    public BannerViewHolder(FragmentActivity activity, View itemView, ArrayList<SceneInfo> sceneInfoList) {
        super(itemView);
        mActivity = activity;
        mXBanner = itemView.findViewById(R.id.zy_xbanner);
        ViewGroup.LayoutParams params = mXBanner.getLayoutParams();
        params.height = (int) mActivity.getResources().getDimension(R.dimen.zy_common_icon_132);
        mXBanner.setLayoutParams(params);
        if (sceneInfoList != null) {
            this.sceneInfoList.addAll(sceneInfoList);
        }
    }


    /**
     * Recreates the image array and page list so a rebind does not append to the old pages. With
     * several entries the banner gets one extra call; with exactly one, the single image is loaded
     * directly here.
     */
    private void initViewPager() {
        mADImage = new ImageView[AD_IMAGE_COUNT];
        mViewList = new ArrayList<>();
        if (AD_IMAGE_COUNT > 1) {
            setImageBannerData();
            setAdViewPagerAdapter();
            mXBanner.v();
        } else if (AD_IMAGE_COUNT == 1) {
            setImageBannerData();
            setAdViewPagerAdapter();
            loadImage(0);
        }
    }

    /**
     * Loads the entry's image URL into that page's view with a corner value of 16. On success with
     * a null drawable or an empty view slot, the same position is loaded again; errors are
     * ignored.
     */
    private void loadImage(int position) {
        ImageLoader.getInstance().loadRounded(mActivity, mADImage[position], mAdInfoList.get(position).getImageUrl(), 0, 0, 16, new ImageLoader.LoadCallback<BitmapDrawable>() {
            @Override
            public void onSuccess(BitmapDrawable obj, View view) {
                if (obj != null && mADImage[position] != null) {
                    mADImage[position].setImageDrawable(obj);
                } else {
                    loadImage(position);
                }
            }

            @Override
            public void onError(View view, Drawable obj) {
            }
        });
    }

    /**
     * Maps a ViewPager index to a list index and marks that entry as shown. Indexes 0 to 2 are
     * used as they are and larger ones are reduced modulo the count: with 4 entries, index 500
     * maps to 0 and 501 to 1. The bounds check skips any index that still falls outside the list.
     */
    private void pageSelected(int position) {
        int pos = position;
        if (position > 2) {
            pos = position % AD_IMAGE_COUNT;
        }
        // The raw index is stored, not the reduced one.
        mCurrentPosition = position;
        if (mAdInfoList != null && mAdInfoList.size() > 0 && pos < mAdInfoList.size()) {
            ImageAssInfoBto imageAssInfo = mAdInfoList.get(pos);
            if (!imageAssInfo.hasShown) {
                imageAssInfo.hasShown = true;
            }
        }
    }

    /**
     * Returns early when no pages were built; any exception during banner setup is swallowed.
     */
    private void setAdViewPagerAdapter() {
        if (mViewList == null || mViewList.size() == 0) {
            return;
        }
        try {
            // Several pages get one-indicator and clip-children mode; a single page gets neither
            // and is padded 16dp left and right and 9dp on top instead.
            if (mViewList.size() > 1) {
                mXBanner.setShowIndicatorOnlyOne(true);
                mXBanner.setIsClipChildrenMode(true);
            } else {
                mXBanner.setShowIndicatorOnlyOne(false);
                mXBanner.setIsClipChildrenMode(false);
                int padding = DensityUtils.dpToPx(mActivity, 16.0F);
                mXBanner.setPadding(padding, DensityUtils.dpToPx(mActivity, 9.0F), padding, 0);
            }
            mXBanner.t(mViewList, mAdInfoList);
            // Each page the banner asks to fill reloads the image for that position.
            mXBanner.p((banner, model, view, position) -> loadImage(position));
            mXBanner.setPageTransformer(Transformer.Default);
            mXBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    pageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Starts near item 500, rounded down to a multiple of the count so the first visible
            // page is entry 0: with 6 entries, 500 - 500 % 6 = 498, and 498 % 6 = 0.
            int currentItem = 500;
            mCurrentPosition = Math.max(currentItem = currentItem - (currentItem % AD_IMAGE_COUNT), 0);
            mXBanner.getViewPager().setCurrentItem(mCurrentPosition);
        } catch (Exception e) {
        }
    }

    /**
     * Inflates one page per entry with no parent and tags its image with the page index for
     * onClick. mViewList must start empty so get(i) returns the view just added.
     */
    private void setImageBannerData() {
        for (int i = 0; i < AD_IMAGE_COUNT; i++) {
            mViewList.add(LayoutInflater.from(mActivity).inflate(R.layout.zy_home_ad_item, null));
            mADImage[i] = mViewList.get(i).findViewById(R.id.zy_itmes_bg);
            mADImage[i].setTag(i);
            mADImage[i].setOnClickListener(this);
        }
    }

    /**
     * Routes by link type. Type 2 reports a click event and opens the link in a scene web view.
     * Type 1 reports the click and opens the app detail page, but only when app info is present.
     * Type 0 starts PageAssemblyActivity with the link, and other types do nothing.
     */
    private void startActivityFromAd(int index) {
        if (mAdInfoList != null && mAdInfoList.size() > 0 && index < AD_IMAGE_COUNT) {
            ImageAssInfoBto imageAssInfo = mAdInfoList.get(index);
            int linkType = imageAssInfo.getLinkType();
            if (linkType == 2) {
                AppInfoBto adAppInfo = imageAssInfo.getAdAppInfo();
                if (adAppInfo != null) {
                    SourceReportManage.INSTANCE.reportClickEvent(sceneInfoList, adAppInfo.getTrackData(), adAppInfo.isReserved(), SourceReportManage.INSTANCE.getInstallState(mActivity, adAppInfo.getPackageName()));
                } else {
                    // Without app info a click event is still sent, with empty track data, not
                    // reserved and an install state of 2.
                    SourceReportManage.INSTANCE.reportClickEvent(sceneInfoList, "", false, 2);
                }
                PolicyLinks.INSTANCE.openSceneWebView(mActivity, imageAssInfo.getImageName(), imageAssInfo.getLink(), sceneInfoList);
            } else if (linkType == 1) {
                AppInfoBto adAppInfo = imageAssInfo.getAdAppInfo();
                if (adAppInfo != null) {
                    SourceReportManage.INSTANCE.reportClick(sceneInfoList, adAppInfo);
                    AppUtils.startAppDetail(mActivity, adAppInfo.getRefId(), adAppInfo.getTrackData(), adAppInfo.getPackageName(), sceneInfoList);
                }
            } else if (linkType == 0) {
                PageAssemblyActivity.start(mActivity, imageAssInfo.getImageName(), imageAssInfo.getLink(), sceneInfoList);
            }
        }
    }

    public void adForStatistics() {
        int tempPosition = mCurrentPosition % AD_IMAGE_COUNT;
        if (mAdInfoList != null && mAdInfoList.size() > 0) {
            mAdInfoList.size();
        }
    }

    /**
     * Only tagged views react; a failing cast or launch is swallowed.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            try {
                startActivityFromAd((Integer) v.getTag());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called on each bind. A null or empty list is stored and the method returns without touching
     * the banner, so the old pages remain. A NullPointerException during setup is swallowed.
     */
    public void setViewData(List<ImageAssInfoBto> adInfoList) {
        try {
            mAdInfoList = adInfoList;
            if (mAdInfoList == null || mAdInfoList.size() == 0) {
                return;
            }
            AD_IMAGE_COUNT = mAdInfoList.size();
            initViewPager();
            adForStatistics();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Acts only when more than one entry is bound, the same case in which initViewPager makes its
     * extra banner call.
     */
    public void startBanner() {
        if (AD_IMAGE_COUNT > 1) {
            mXBanner.v();
        }
    }

    /**
     * Guarded by the same more-than-one-entry check as startBanner.
     */
    public void stopBanner() {
        if (AD_IMAGE_COUNT > 1) {
            mXBanner.w();
        }
    }
}
