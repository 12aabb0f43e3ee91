/*
 * Holds typed references to the views of the app detail screen, plus the one bindable value, the
 * detail bean, that a subclass renders into them. The subclass looks up each view and passes it
 * through the long constructor. It also implements setDetailBean, which stores the bean and
 * schedules a rebind. getDetailBean returns whatever was last stored. Every view field is final
 * and assigned once in the constructor, so the views a binding points to cannot change after
 * construction.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotix.gamecenter.base.resp.AppDetailBean;
import com.evnotix.gamecenter.widget.DownLoadProgressButton;
import com.evnotix.gamecenter.widget.EllipsizingTextView;

/**
 * APP详情界面
 *
 * @property headerLayout 头部布局
 * @property infoLayout App信息
 * @property screenshotLayout 截屏布局
 * @property commentLayout 评论布局
 * @property downLoadProgressButton 下载按钮
 * @property divider 分割线
 * @property etAppdescTitle 描述
 * @property backImage 返回按钮
 * @property appIcon APP图标
 * @property ratingBar 评分
 * @property rvBannerImage 预览图列表
 * @property rvAppTag 标签列表
 * @property permissionList 权限列表
 * @property titleText 标题文本
 * @property ratingText 评分文本
 * @property companyText 公司文本
 * @property updateTimeText 更新时间文本
 * @property versionText 版本文本
 * @property updateLogContent 更新说明文本
 * @property categoryText 分类文本
 * @property mDetailBean app信息
 */
public abstract class ActivityAppDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout screenshotLayout;

    @NonNull
    public final ConstraintLayout commentLayout;

    @NonNull
    public final DownLoadProgressButton downLoadProgressButton;

    @NonNull
    public final View divider;

    @NonNull
    public final EllipsizingTextView etAppdescTitle;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RecyclerView rvBannerImage, rvAppTag, permissionList;

    @NonNull
    public final TextView titleText, ratingText, companyText, updateTimeText, versionText, updateLogContent, categoryText;

    /**
     * updateLogTitle is filled from the constructor's updateDescLabel argument. tvAppTagTitle and
     * tvAdTitle come from their same-named parameters.
     */
    @NonNull
    public final TextView updateLogTitle, tvAppTagTitle, tvAdTitle;

    @NonNull
    public final View emptyView, appDetailView;

    @NonNull
    public final ImageView ivAppPrivacy, ivAppLogPrivacy, ivAppOfflineFeedback, ivAdTag;

    @NonNull
    public final RecyclerView rvAdRecommend;

    /**
     * Stays null until setDetailBean runs. It is public and not final, so the subclass writes it
     * directly before asking for a rebind, and getDetailBean reads it back unchanged.
     */
    @Bindable
    public AppDetailBean mDetailBean;

    /**
     * Stores each view argument into the field of the same name, except updateDescLabel, which is
     * stored as updateLogTitle. Arguments are matched by position only. Swapping two parameters of
     * the same type, such as two TextViews, still compiles but points a public field at the wrong
     * view.
     */
    public ActivityAppDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout headerLayout, ConstraintLayout infoLayout, ConstraintLayout screenshotLayout, ConstraintLayout commentLayout, DownLoadProgressButton downLoadProgressButton, View divider, EllipsizingTextView etAppdescTitle, ImageView backImage, ImageView appIcon, RatingBar ratingBar, RecyclerView rvBannerImage, RecyclerView rvAppTag, RecyclerView permissionList, RecyclerView updateNewList, TextView titleText, TextView ratingText, TextView noteText, TextView appInfoText, TextView companyText, TextView versionLabel, TextView timeLabel, TextView commentLabel, TextView headerLabel, TextView permissionLabel, TextView updateTimeText, TextView updateDescLabel, TextView versionText, TextView categoryLabel, TextView updateLogContent, TextView categoryText, View versionDivider, View updateDescDivider, View categoryDivider, View screenshotDivider, View backDivider, View emptyView, View appDetailView, ImageView ivAppPrivacy, ImageView ivAppLogPrivacy, ImageView ivAppOfflineFeedback, RecyclerView rvAdRecommend, TextView tvAdTitle, ImageView ivAdTag, TextView tvAppTagTitle) {
        // The root view and local observable field count go to the data binding base class first,
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.screenshotLayout = screenshotLayout;
        this.commentLayout = commentLayout;
        this.downLoadProgressButton = downLoadProgressButton;
        this.divider = divider;
        this.etAppdescTitle = etAppdescTitle;
        this.backImage = backImage;
        this.appIcon = appIcon;
        this.ratingBar = ratingBar;
        this.rvBannerImage = rvBannerImage;
        this.rvAppTag = rvAppTag;
        this.permissionList = permissionList;
        this.titleText = titleText;
        this.ratingText = ratingText;
        this.companyText = companyText;
        this.updateTimeText = updateTimeText;
        this.versionText = versionText;
        this.updateLogContent = updateLogContent;
        this.categoryText = categoryText;
        this.updateLogTitle = updateDescLabel;
        this.emptyView = emptyView;
        this.appDetailView = appDetailView;
        this.ivAppPrivacy = ivAppPrivacy;
        this.ivAppLogPrivacy = ivAppLogPrivacy;
        this.ivAppOfflineFeedback = ivAppOfflineFeedback;
        this.rvAdRecommend = rvAdRecommend;
        this.tvAdTitle = tvAdTitle;
        this.ivAdTag = ivAdTag;
        this.tvAppTagTitle = tvAppTagTitle;
    }

    /**
     * Returns null both before any bean has been set and after null was set explicitly, so callers
     * cannot tell these two cases apart from the result.
     */
    @Nullable
    public AppDetailBean getDetailBean() {
        return mDetailBean;
    }

    /**
     * The implementation in this package stores the model in mDetailBean, sets the bean-changed
     * dirty bit and requests a rebind. A null model is accepted and clears the bound texts and
     * rating on the next pass.
     */
    public abstract void setDetailBean(@Nullable AppDetailBean model);
}
