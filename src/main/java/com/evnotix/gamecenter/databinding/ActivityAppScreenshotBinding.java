/*
 * Holds the single banner view of the app screenshot screen, supplied by the implementing
 * subclass, with no bound data.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * APP截屏界面
 *
 * @property banner 滑动视图
 */
public abstract class ActivityAppScreenshotBinding extends ViewDataBinding {

    /**
     * 滑动视图
     */
    @NonNull
    public final BGABanner bannerGuide;

    /**
     * Stores the banner argument in bannerGuide after the base class receives the root and field
     * count.
     */
    public ActivityAppScreenshotBinding(Object _bindingComponent, View _root, int _localFieldCount, BGABanner mBGABanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerGuide = mBGABanner;
    }
}
