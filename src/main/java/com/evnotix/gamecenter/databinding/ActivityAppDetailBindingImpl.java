/*
 * Implements the app detail binding. It maps the inflated layout into a 48-slot view array, hands
 * those slots to the parent's view fields, and renders an AppDetailBean's DetailInfo into text,
 * image and rating views. A long bitmask in dirtyFlags records pending work: bit 0 (value 1) marks
 * a new bean from setDetailBean or setVariable, and bit 1 (value 2) marks a full invalidation.
 * Setters only set bits and request a rebind. executeBindings later snapshots the bits, clears
 * them and writes the views. Every read and write of dirtyFlags happens inside a synchronized
 * (this) block.
 */
package com.evnotix.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotix.gamecenter.R;
import com.evnotix.gamecenter.base.resp.AppDetailBean;
import com.evnotix.gamecenter.base.resp.DetailInfo;
import com.evnotix.gamecenter.widget.DownLoadProgressButton;
import com.evnotix.gamecenter.widget.EllipsizingTextView;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;
import com.evnotix.gamecenter.util.FileSizeUtil;

/**
 * APP详情界面
 *
 * @property sIncludes 包含的布局
 * @property sViewsWithIds 带id的视图及其绑定下标
 */
public class ActivityAppDetailBindingImpl extends ActivityAppDetailBinding {

    /**
     * No included sub-layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slot indexes in the bindings array that the private constructor reads.
     * Slots 11 to 47 are listed here. Slots 0 to 10 are not, and mapBindings fills them from the
     * layout itself.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_layout, 11);
        sViewsWithIds.put(R.id.info_layout, 12);
        sViewsWithIds.put(R.id.tag_list, 13);
        sViewsWithIds.put(R.id.note_text, 14);
        sViewsWithIds.put(R.id.note_layout, 15);
        sViewsWithIds.put(R.id.screenshot_list, 16);
        sViewsWithIds.put(R.id.permission_text, 17);
        sViewsWithIds.put(R.id.permission_list, 18);
        sViewsWithIds.put(R.id.update_new_text, 19);
        sViewsWithIds.put(R.id.company_text, 20);
        sViewsWithIds.put(R.id.company_layout, 21);
        sViewsWithIds.put(R.id.time_text, 22);
        sViewsWithIds.put(R.id.time_layout, 23);
        sViewsWithIds.put(R.id.version_text, 24);
        sViewsWithIds.put(R.id.version_layout, 25);
        sViewsWithIds.put(R.id.update_desc_text, 26);
        sViewsWithIds.put(R.id.update_desc_layout, 27);
        sViewsWithIds.put(R.id.category_text, 28);
        sViewsWithIds.put(R.id.category_layout, 29);
        sViewsWithIds.put(R.id.comment_layout, 30);
        sViewsWithIds.put(R.id.comment_list, 31);
        sViewsWithIds.put(R.id.screenshot_layout, 32);
        sViewsWithIds.put(R.id.about_layout, 33);
        sViewsWithIds.put(R.id.header_layout, 34);
        sViewsWithIds.put(R.id.back_layout, 35);
        sViewsWithIds.put(R.id.header_title_image, 36);
        sViewsWithIds.put(R.id.app_info_layout, 37);
        sViewsWithIds.put(R.id.down_load_progress_button, 38);
        sViewsWithIds.put(R.id.empty_view, 39);
        sViewsWithIds.put(R.id.app_detail_view, 40);
        sViewsWithIds.put(R.id.iv_app_privacy, 41);
        sViewsWithIds.put(R.id.iv_app_log_privacy, 42);
        sViewsWithIds.put(R.id.iv_app_offline_feedback, 43);
        sViewsWithIds.put(R.id.rv_ad_recommend, 44);
        sViewsWithIds.put(R.id.tv_ad_title, 45);
        sViewsWithIds.put(R.id.iv_ad_tag, 46);
        sViewsWithIds.put(R.id.tv_app_tag_title, 47);
    }

    /**
     * Slot 0 of the bindings array. Unlike the parent's view fields, it is declared only in this
     * subclass.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Slots 3 and 5. executeBindings writes the apk name and the formatted file size into them.
     */
    @NonNull
    public final TextView apkNameText, fileSizeText;

    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll call replaces it with 2
     * before any binding pass can read it.
     */
    public long dirtyFlags = -1L;

    public ActivityAppDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 48 slots, indexes 0 to 47, and passes the filled array to the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private ActivityAppDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the parent's parameter type in positional order. A slot holding a
        // view of another type throws ClassCastException here. The index in each cast, not the
        // parameter name, decides which mapped view each parent field receives.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[36], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[33], (DownLoadProgressButton) bindings[38], (View) bindings[11], (EllipsizingTextView) bindings[6], (ImageView) bindings[16], (ImageView) bindings[2], (RatingBar) bindings[4], (RecyclerView) bindings[17], (RecyclerView) bindings[22], (RecyclerView) bindings[13], (RecyclerView) bindings[19], (TextView) bindings[15], (TextView) bindings[21], (TextView) bindings[14], (TextView) bindings[37], (TextView) bindings[8], (TextView) bindings[24], (TextView) bindings[23], (TextView) bindings[31], (TextView) bindings[34], (TextView) bindings[18], (TextView) bindings[9], (TextView) bindings[26], (TextView) bindings[10], (TextView) bindings[28], (TextView) bindings[7], (TextView) bindings[20], (View) bindings[25], (View) bindings[27], (View) bindings[29], (View) bindings[32], (View) bindings[35], (View) bindings[39], (View) bindings[40], (ImageView) bindings[41], (ImageView) bindings[42], (ImageView) bindings[43], (RecyclerView) bindings[44], (TextView) bindings[45], (ImageView) bindings[46], (TextView) bindings[47]);
        // Clears the tags of the views that executeBindings writes to, and of the root and content
        // frame, after mapBindings has used them to find those views.
        this.etAppdescTitle.setTag(null);
        this.appIcon.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.apkNameText = (TextView) bindings[3];
        this.apkNameText.setTag(null);
        this.fileSizeText = (TextView) bindings[5];
        this.fileSizeText.setTag(null);
        this.ratingBar.setTag(null);
        this.companyText.setTag(null);
        this.updateTimeText.setTag(null);
        this.versionText.setTag(null);
        this.updateLogContent.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets dirtyFlags to 2 and requests a rebind. The first binding pass therefore runs even
        // if no bean is ever set, writing null texts and a zero rating.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing them in. Bit 1 alone is enough, because
        // executeBindings treats either of bits 0 and 1 as a reason to rewrite every bound view.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, including the initial -1 and a lone bean bit.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void setDetailBean(@Nullable AppDetailBean detailBean) {
        // The field is written before the flag, so the pass the flag triggers reads the new bean.
        // The assignment itself sits outside the lock.
        this.mDetailBean = detailBean;
        synchronized (this) {
            // ORs in bit 0 and keeps bit 1 if a full invalidation is still pending. For example, 2
            // becomes 3, and 0 becomes 1.
            dirtyFlags |= 1L;
        }
        // detailBean 变量的 BR id
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and no observable is registered, so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 18 is recognised and routed to setDetailBean, so both entry points set the same
        // bit and send the same notification. A non-null value of another type throws
        // ClassCastException at the cast. Any other id returns false and changes nothing.
        if (18 == variableId) {
            setDetailBean((AppDetailBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under the lock. A setter that runs while the views are
            // being written sets its bit again and gets its own later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AppDetailBean detailBean = mDetailBean;
        // These defaults are used when the bean or its DetailInfo is null: null strings, zero
        // stars, zero file size and a null icon.
        String descriptionText = null;
        int stars = 0;
        String versionName = null;
        long fileSize = 0;
        String company = null;
        String apkName = null;
        String updateTime = null;
        String updateDesc = null;
        String icon = null;
        // Mask 3 covers bit 0 (new bean) and bit 1 (full invalidation). For example, flags 2 after
        // construction gives 2 & 3 = 2, so the values are read. Flags 0 would skip both blocks.
        if ((dirtyFlags & 3L) != 0) {
            // A null bean and a bean without DetailInfo are treated the same way, and all defaults
            // stay in place.
            DetailInfo detailInfo = detailBean != null ? detailBean.getDetailInfo() : null;
            if (detailInfo != null) {
                stars = detailInfo.getStars();
                descriptionText = detailInfo.getDescription();
                versionName = detailInfo.getVersionName();
                fileSize = detailInfo.getFileSize();
                company = detailInfo.getCompany();
                apkName = detailInfo.getApkName();
                updateTime = detailInfo.getVerUptTime();
                updateDesc = detailInfo.getVerUptDes();
                icon = detailInfo.getIcon();
            }
        }
        // Uses the same mask as the read block, so views are written exactly when values were
        // read. With a null DetailInfo, the texts become null and the rating 0, clearing whatever
        // an earlier bean showed.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.etAppdescTitle, descriptionText);
            // 2131558406: 默认图片资源
            ButtonStateHelper.loadImage(this.appIcon, icon, 2131558406, 16);
            TextViewBindingAdapter.setText(this.apkNameText, apkName);
            // Unlike the other texts, this goes straight to setText. It therefore also shows
            // FileSizeUtil's formatting of the default 0 when no DetailInfo is present.
            this.fileSizeText.setText(FileSizeUtil.Companion.formatSize(fileSize, false));
            // The int star count is widened to the float rating. A DetailInfo with 4 stars gives a
            // rating of 4.0, and a missing DetailInfo gives 0.
            RatingBarBindingAdapter.setRating(this.ratingBar, stars);
            TextViewBindingAdapter.setText(this.companyText, company);
            TextViewBindingAdapter.setText(this.updateTimeText, updateTime);
            TextViewBindingAdapter.setText(this.versionText, versionName);
            TextViewBindingAdapter.setText(this.updateLogContent, updateDesc);
        }
    }
}
