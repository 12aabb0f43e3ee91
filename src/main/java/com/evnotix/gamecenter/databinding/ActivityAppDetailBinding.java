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
 * @property downloadButton 下载按钮
 * @property divider 分割线
 * @property description 描述
 * @property backImage 返回按钮
 * @property appIcon APP图标
 * @property ratingBar 评分
 * @property screenshotList 预览图列表
 * @property tagList 标签列表
 * @property permissionList 权限列表
 * @property titleText 标题文本
 * @property ratingText 评分文本
 * @property companyText 公司文本
 * @property updateTimeText 更新时间文本
 * @property versionText 版本文本
 * @property updateDescText 更新说明文本
 * @property categoryText 分类文本
 * @property mDetailBean app信息
 */
public abstract class ActivityAppDetailBinding extends ViewDataBinding {

    /**
     * Every view field is final and non-null: each is assigned once, from the array of views the
     * subclass maps.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout screenshotLayout;

    @NonNull
    public final ConstraintLayout commentLayout;

    @NonNull
    public final DownLoadProgressButton downloadButton;

    @NonNull
    public final View divider;

    @NonNull
    public final EllipsizingTextView description;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RecyclerView screenshotList, tagList, permissionList;

    @NonNull
    public final TextView titleText, ratingText, companyText, updateTimeText, versionText, updateDescText, categoryText;

    /**
     * This is the current model and may be null. Assign it through setDetailBean, because only
     * that call sets the dirty flag and schedules a rebind; writing the field directly leaves the
     * views stale.
     */
    @Bindable
    public AppDetailBean mDetailBean;

    /**
     * Arguments are positional. The subclass passes its mapped views in exactly this order, so
     * adding, removing or reordering a parameter must be mirrored in that call, or a view lands in
     * the wrong field.
     */
    public ActivityAppDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout headerLayout, ConstraintLayout infoLayout, ConstraintLayout screenshotLayout, ConstraintLayout commentLayout, DownLoadProgressButton downloadButton, View divider, EllipsizingTextView description, ImageView backImage, ImageView appIcon, RatingBar ratingBar, RecyclerView screenshotList, RecyclerView tagList, RecyclerView permissionList, RecyclerView updateNewList, TextView titleText, TextView ratingText, TextView noteText, TextView appInfoText, TextView companyText, TextView versionLabel, TextView timeLabel, TextView commentLabel, TextView headerLabel, TextView permissionLabel, TextView updateTimeText, TextView updateDescLabel, TextView versionText, TextView categoryLabel, TextView updateDescText, TextView categoryText, View versionDivider, View updateDescDivider, View categoryDivider, View screenshotDivider, View backDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.screenshotLayout = screenshotLayout;
        this.commentLayout = commentLayout;
        this.downloadButton = downloadButton;
        this.divider = divider;
        this.description = description;
        this.backImage = backImage;
        this.appIcon = appIcon;
        this.ratingBar = ratingBar;
        this.screenshotList = screenshotList;
        this.tagList = tagList;
        this.permissionList = permissionList;
        this.titleText = titleText;
        this.ratingText = ratingText;
        this.companyText = companyText;
        this.updateTimeText = updateTimeText;
        this.versionText = versionText;
        this.updateDescText = updateDescText;
        this.categoryText = categoryText;
    }

    /**
     * Null is accepted. On the next rebind the bound text views are then cleared, the rating goes
     * to 0 and the file size is formatted from 0.
     */
    public abstract void setDetailBean(@Nullable AppDetailBean model);
}
