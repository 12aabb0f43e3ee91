/*
 * Drives a carousel of banner images for one assembly, one page per entry in its image list.
 * bindPosition stores the list and sets pageCount to its size. initViewPager then inflates a page
 * and an image view per entry, sets up the carousel view with them, and moves it to a start index
 * near 500 that lines up with the first banner. Page selections map the carousel index back to a
 * banner and report its first display once per banner. Taps on a page image go through onClick to
 * startActivityFromAd, which reports the click and opens the target chosen by link type.
 */
package com.obtezo.gamecenter.module.main.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.common.PageAssemblyActivity;
import com.obtezo.gamecenter.module.main.adapter.CommAssAdapter;
import com.obtezo.gamecenter.module.updateself.SelfUpdateManager;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.ImageAssInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.evnotix.gamecenter.R;

import app.image.ImageLoader;
import app.policy.PolicyLinks;

import assembly.AssemblyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:轮播Banner
 **/
public class XBannerHolder extends BaseViewHolder<AssemblyInfo> implements View.OnClickListener {

    /**
     * The raw carousel index last set, not reduced to a banner index.
     */
    public int pageIndex = 0;// 当前页位置
    /**
     * Starts at 6, but bindPosition resets it to the number of banners before any pages are built.
     */
    public int pageCount = 6; // 首页总页数定义
    /**
     * Sized from the initial pageCount; initViewPager replaces it with an array sized to the
     * actual banner count.
     */
    public ImageView[] imageViews = new ImageView[pageCount];


    public ArrayList<View> pageViews;
    /**
     * Pages recorded as shown; only the first page is added, and only when there is more than one.
     */
    public final ArrayList<View> shownViews = new ArrayList<>();// 已显示的view
    public List<ImageAssInfoBto> banners;
    /**
     * Adapter position of this card, used as the module entry's index in every report.
     */
    public int position2;
    public final XBanner banner;
    /**
     * Static, so one instance is shared by all holders and created by whichever is constructed
     * first.
     */
    public static SelfUpdateManager updateManager;

    public XBannerHolder(FragmentActivity activity, View itemView,
                  ArrayList<SceneInfo> sceneInfos,
                  CommAssAdapter adapter) {
        super(activity, itemView, sceneInfos, adapter);
        banner = itemView.findViewById(R.id.zy_xbanner);

        if (updateManager == null) {
            updateManager = new SelfUpdateManager();
        }
    }

    /**
     * 对首页中的轮播广告进行统计用
     */
    public void adForStatistics() {
        int count = pageIndex % pageCount;
        if (banners != null && banners.size() > 0) {
            int size = banners.size();
            if (count < size) {

            }
        }
    }

    /**
     * 初始化广告栏
     */
    public final void initViewPager() {
        // Fresh arrays and lists on each init, so pages from an earlier bind are not reused.
        imageViews = new ImageView[pageCount];
        pageViews = new ArrayList<>();
        // With several pages the first is recorded as shown before the carousel is configured; a
        // single page has its image loaded directly.
        if (pageCount > 1) {
            setImageBannerData();
            shownViews.add(pageViews.get(0));
            setAdViewPagerAdapter();
            banner.v();
        } else if (pageCount == 1) {
            setImageBannerData();
            setAdViewPagerAdapter();
            loadImage(0);
        }
    }

    public final void loadImage(int position) {
        // The position must be below both the image array length and the banner count, which both
        // equal pageCount after initViewPager; the banner placeholder shows until the image loads.
        ImageLoader.getInstance().loadImage(activity, imageViews[position], banners.get(position).getImageUrl(), 0, 0, 16, R.drawable.shape_placeholder_banner);
    }

    @Override
    public void onClick(View view) {
        // The tag is the banner index set in setImageBannerData; any exception while launching,
        // such as a non-numeric link, is caught and ignored.
        if (view.getTag() != null) {
            try {
                int position = (Integer) view.getTag();
                startActivityFromAd((position));
            } catch (Exception e) {
            }
        }
    }

    public final void pageSelected(int position) {
        // Positions 0 to 2 are used as they are, and higher ones are reduced modulo pageCount;
        // with 3 banners, the start index 498 gives 498 % 3 = 0, the first banner.
        int index = position;
        if (position > 2) {
            index = position % pageCount;
        }

        pageIndex = position;
        if (banners != null && banners.size() > 0) {
            // Indexes beyond the banner list are ignored.
            if (index < banners.size()) {
                ImageAssInfoBto bto = banners.get(index);
                // hasShown lives on the banner object, so each banner is reported at most once
                // while that object lives, however often its page comes round.
                if (!bto.hasShown) {
                    bto.hasShown = true;
                    AppInfoBto adAppInfo = bto.getAdAppInfo();
                    // Only banners whose ad app has non-empty track data are reported, though
                    // hasShown is set for all of them.
                    if (adAppInfo != null && !TextUtils.isEmpty(adAppInfo.getTrackData())) {

                        SceneInfo sceneInfo = new SceneInfo();
                        sceneInfo.setScene(data.getTitle());
                        sceneInfo.setSceneId(data.getId() + "");
                        sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(sceneInfos));
                        sceneInfo.setSceneIndex(position2);

                        SceneInfo sceneInfo2 = new SceneInfo();
                        sceneInfo2.setScene("APP");
                        sceneInfo2.setSceneId("-1");
                        sceneInfo2.setSceneType("app_1");
                        // The app entry is indexed by the banner index, while the module entry
                        // uses the card's position.
                        sceneInfo2.setSceneIndex(index);

                        ArrayList<SceneInfo> currSceneInfos = new ArrayList<>(sceneInfos);
                        currSceneInfos.add(sceneInfo);
                        currSceneInfos.add(sceneInfo2);
                        SourceReportManage.INSTANCE.reportShow(currSceneInfos, adAppInfo, true);
                    }
                }
            }
        }
    }

    @Override
    public void bindPosition(int position) {
        // Binding runs only while the inherited visible flag is set and clears it straight away,
        // so repeat binds do nothing until the flag is set again.
        if (!visible)
            return;
        visible = false;
        // A NullPointerException anywhere in binding is caught and ignored, leaving the carousel
        // as far as it got.
        try {
            if (data == null)
                return;

            banners = data.getImageList();
            if (banners == null || banners.size() == 0)
                return;

            position2 = position;
            // pageCount follows the banner count, so every later index check and modulo uses it.
            pageCount = banners.size();
            // 初始化图片资源
            initViewPager();
            adForStatistics();
        } catch (NullPointerException e) {
        }
    }

    /**
     * 设置绑定广告栏适配器
     */
    public final void setAdViewPagerAdapter() {
        // Needs pages from setImageBannerData; with none, the carousel is left untouched.
        if (pageViews == null || pageViews.size() == 0)
            return;
        try {
            // Several pages and a single page get different indicator and clip-children settings;
            // a single page also gets 16dp side padding and 9dp top padding.
            if (pageViews.size() > 1) {
                banner.setShowIndicatorOnlyOne(true);
                banner.setIsClipChildrenMode(true);
            } else {
                banner.setShowIndicatorOnlyOne(false);
                banner.setIsClipChildrenMode(false);
                int padding = DensityUtils.dpToPx(activity, 16f);
                banner.setPadding(padding, DensityUtils.dpToPx(activity, 9f), padding, 0);
            }
            banner.t(pageViews, banners);
            //加载图片
            banner.p((banner, model, view, position) -> loadImage(position));
            banner.setPageTransformer(Transformer.Default);
            //监听ViewPager滚动
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
            //无限循环 ，从500开始
            pageIndex = 500 - 500 % pageCount;
            // Subtracting 500 % pageCount rounds 500 down to a multiple of the banner count, so
            // the start lands on the first banner: with 6 banners, 500 - 2 = 498. The max keeps
            // the result at 0 or above.
            pageIndex = Math.max(pageIndex, 0);
            //设置广告栏起始位置,让adapter滑到我们要的位置
            banner.getViewPager().setCurrentItem(pageIndex);
        } catch (Exception e) {
        }
    }

    /**
     * 设置BannerImage数据
     */
    public final void setImageBannerData() {
        // One inflated page per banner; each image view carries its index as tag and this holder
        // as click listener, and onClick relies on both.
        for (int i = 0; i < pageCount; i++) {
            pageViews.add(LayoutInflater.from(activity).inflate(R.layout.zy_home_ad_item, null));
            imageViews[i] = pageViews.get(i).findViewById(R.id.zy_itmes_bg);
            imageViews[i].setTag(i);
            imageViews[i].setOnClickListener(this);
        }
    }

    /**
     * 轮播广告图跳转
     */
    public final void startActivityFromAd(int position) {
        // Module entry: the assembly title and id, the next module type from the inherited path
        // and the card's adapter position, appended to a copy of the inherited list.
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene(data.getTitle());
        sceneInfo.setSceneId(data.getId() + "");
        sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(sceneInfos));
        sceneInfo.setSceneIndex(position2);
        ArrayList<SceneInfo> currSceneInfos = new ArrayList<>(sceneInfos);
        currSceneInfos.add(sceneInfo);
        if (banners != null && banners.size() > 0) {
            // Tags run from 0 to pageCount - 1, which equals the banner count after bindPosition.
            if (position < pageCount) {
                ImageAssInfoBto bto = banners.get(position);
                switch (bto.getLinkType()) {
                    case 1: {// 内链
                        AppInfoBto appInfoBto = bto.getAdAppInfo();
                        // With ad app info and non-empty track data, an APP entry is added, a
                        // click is reported and the detail page opens from the app info; otherwise
                        // the link must parse as an integer id or parseInt throws, and nothing is
                        // reported.
                        if (appInfoBto != null && !TextUtils.isEmpty(appInfoBto.getTrackData())) {
                            SceneInfo sceneInfo2 = new SceneInfo();
                            sceneInfo2.setScene("APP");
                            sceneInfo2.setSceneId("-1");
                            sceneInfo2.setSceneType("app_1");
                            sceneInfo2.setSceneIndex(position);
                            currSceneInfos.add(sceneInfo2);
                            SourceReportManage.INSTANCE.reportClick(currSceneInfos, appInfoBto);
                            AppUtils.startAppDetail(activity, appInfoBto.getRefId(), appInfoBto.getTrackData(), appInfoBto.getPackageName(), currSceneInfos);
                        } else {
                            AppUtils.startAppDetail(activity, Integer.parseInt(bto.getLink()), null, null, currSceneInfos);
                        }
                    }
                    break;
                    case 2: {// 外链
                        // The click event is reported with the ad app's track data, reserved flag
                        // and install state, or with the default values when there is no ad app;
                        // the web page opens in both cases.
                        if (bto.getAdAppInfo() != null) {
                            String pkgName = bto.getAdAppInfo().getPackageName();
                            int state = SourceReportManage.INSTANCE.getInstallState(activity, pkgName);
                            SourceReportManage.INSTANCE.reportClickEvent(currSceneInfos,
                                    bto.getAdAppInfo().getTrackData(),
                                    bto.getAdAppInfo().isReserved(),
                                    state);
                        } else {
                            //广告数据为空也要上报数据,数据为空预约参数、安装状态赋默认值
                            SourceReportManage.INSTANCE.reportClickEvent(currSceneInfos,
                                    "",
                                    false,
                                    2);
                        }
                        PolicyLinks.INSTANCE.openSceneWebView(activity, bto.getImageName(), bto.getLink(), currSceneInfos);
                    }
                    break;
                    case 0: {// 返回原生内部专题下的内容
                        // Link type 0 opens the native assembly page; any other type does nothing
                        // here.
                        PageAssemblyActivity.start(activity, bto.getImageName(), bto.getLink(), currSceneInfos);
                    }
                    break;
                }
            }
        }
    }

    public void startBanner() {
        // Only carousels with more than one page are started; stopBanner keeps the same rule.
        if (pageCount > 1) {
            banner.v();
        }
    }

    public void stopBanner() {
        if (pageCount > 1) {
            banner.w();
        }
    }
}
