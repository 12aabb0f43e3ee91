/*
 * Binds the main menu fragment layout: a LinearLayout root holding a title view, a search area, a
 * tab indicator with left and right shade images, a content frame, a top bar frame and a pager.
 * Both inflate overloads go through bind. bind looks up the nine children in a fixed order and, on
 * the first one missing, throws a single NullPointerException built from the ID held in a local
 * variable. Eight of the nine children are kept as public fields, so callers reach the indicator,
 * pager and search button through this object.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.CommonMainTitleView;
import com.obtezo.gamecenter.widgets.ViewPagerFixed;
import com.evnotix.gamecenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ZyFragmentMainMenuBinding implements ViewBinding {
    @NonNull
    public final CommonMainTitleView commonTitle;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final LinearLayout menuContainer;
    @NonNull
    public final FrameLayout menuTopBar;
    @NonNull
    public final ImageView rightShade;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final LinearLayout searchBarContainer;
    @NonNull
    public final ImageView zySearchBtn;
    @NonNull
    public final ViewPagerFixed viewPager;

    /**
     * The root arrives twice, as rootView and as menuContainer, so both fields refer to the same
     * LinearLayout. The left shade image and the first FrameLayout, the main menu content frame,
     * are accepted but not stored; menuTopBar takes the second FrameLayout.
     */
    public ZyFragmentMainMenuBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull CommonMainTitleView commonMainTitleView, @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout3, @NonNull ImageView imageView3, @NonNull ViewPagerFixed viewPagerFixed) {
        this.rootView = linearLayout;
        this.searchLayout = relativeLayout;
        this.commonTitle = commonMainTitleView;
        this.indicator = magicIndicator;
        this.menuContainer = linearLayout2;
        this.menuTopBar = frameLayout2;
        this.rightShade = imageView2;
        this.searchBarContainer = linearLayout3;
        this.zySearchBtn = imageView3;
        this.viewPager = viewPagerFixed;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZyFragmentMainMenuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZyFragmentMainMenuBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zy_fragment_main_menu, viewGroup, false);
        // z true with a null parent fails at addView, so attaching requires a parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZyFragmentMainMenuBinding bind(@NonNull View view) {
        // i holds the ID currently being looked up and is updated before each lookup, so when any
        // lookup returns null the shared throw at the end names that view. For example, if
        // zy_right_shade is missing, i equals R.id.zy_right_shade when control falls out of the
        // nested ifs.
        int i = R.id.fl_search;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.fl_search);
        if (relativeLayout != null) {
            i = R.id.iv_left_shade;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_left_shade);
            if (imageView != null) {
                i = R.id.zy_common_title;
                CommonMainTitleView commonMainTitleView = (CommonMainTitleView) ViewBindings.findChildViewById(view, R.id.zy_common_title);
                if (commonMainTitleView != null) {
                    i = R.id.zy_indicator;
                    MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, R.id.zy_indicator);
                    if (magicIndicator != null) {
                        // The root is cast only after the first four children are found. A root
                        // that is not a LinearLayout throws ClassCastException here rather than
                        // the missing-view exception.
                        LinearLayout linearLayout = (LinearLayout) view;
                        i = R.id.zy_main_menu_content;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.zy_main_menu_content);
                        if (frameLayout != null) {
                            i = R.id.zy_menu_topbar;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.zy_menu_topbar);
                            if (frameLayout2 != null) {
                                i = R.id.zy_right_shade;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.zy_right_shade);
                                if (imageView2 != null) {
                                    i = R.id.zy_search_bar_container;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.zy_search_bar_container);
                                    if (linearLayout2 != null) {
                                        i = R.id.zy_search_btn;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.zy_search_btn);
                                        if (imageView3 != null) {
                                            i = R.id.zy_viewpager;
                                            ViewPagerFixed viewPagerFixed = (ViewPagerFixed) ViewBindings.findChildViewById(view, R.id.zy_viewpager);
                                            if (viewPagerFixed != null) {
                                                return new ZyFragmentMainMenuBinding(linearLayout, relativeLayout, imageView, commonMainTitleView, magicIndicator, linearLayout, frameLayout, frameLayout2, imageView2, linearLayout2, imageView3, viewPagerFixed);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, because every success path returns from the innermost
        // if. getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
