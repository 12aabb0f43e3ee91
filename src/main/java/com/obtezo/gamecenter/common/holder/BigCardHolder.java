/*
 * Binds one image entry into a wide card: the image is loaded and made clickable, and the bottom
 * row shows either the linked app's icon, texts and install button or the image's own name and
 * description. bindData drives each bind. It builds a per-position scene list with
 * createSceneInfos, passes that list to bindAppInfo and bindButton, and captures it in the click
 * and exposure lambdas. Exposure reports are gated by the adapter's valid and normal exposure
 * records, which live outside this holder. initViews runs in the constructor, so every view field
 * is set before any bind method writes to it.
 */
package com.obtezo.gamecenter.common.holder;

import app.download.DownloadActionListener;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.module.main.adapter.SingleItemAdapter;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.ImageAssInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.StatusBarUtils;
import com.obtezo.gamecenter.utils.AppStatusUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;

import app.image.ImageLoader;

/**
 * 横向大卡片ViewHolder
 */
public class BigCardHolder extends BaseViewHolder<ImageAssInfoBto> {
    public ExposeLayout exposeLayout;
    public ImageView horCardImage;
    public ImageView appIcon;
    public RelativeLayout bottomLayout;
    public TextView appName;
    public TextView appDesc;
    /**
     * Shown and wired only for link type 1 entries that carry an app; hidden in every other case.
     */
    public DownLoadProgressButton installButton;

    /**
     * The views are looked up before setListener runs, so all view fields are filled once
     * construction ends.
     */
    public BigCardHolder(FragmentActivity activity, View itemView, ArrayList<SceneInfo> sceneInfos,
                         WeakReference<DownloadActionListener> listenerRef,SingleItemAdapter adapter) {
        super(activity, itemView, sceneInfos,adapter);
        initViews(itemView);
        setListener(listenerRef);
    }

    /**
     * Image and bottom-row clicks both go to the same image-ad handler, with the scene list
     * captured when the card was bound.
     */
    private void onImageClick(ArrayList sceneInfos, View view) {
        AppStatusUtils.handleImageAdClick(activity, data, sceneInfos);
    }

    private void onCardClick(ArrayList sceneInfos, View view) {
        AppStatusUtils.handleImageAdClick(activity, data, sceneInfos);
    }

    /**
     * Reports a show with the flag true only when the entry has an app, but records the entry with
     * the adapter either way. A later call for the same object therefore finds it recorded and
     * skips the report.
     */
    private Unit exposeValid(ArrayList<SceneInfo> sceneInfo) {
        if (!adapter.isValidExpose(data)) {
            AppInfoBto appInfo = data.getAdAppInfo();
            if (appInfo != null) {
                SourceReportManage.INSTANCE.reportShow(sceneInfo, appInfo, true);
            }
            adapter.addValidExposeObject(data);
        }
        // The Unit return type lets this method fit the callback built in bindData; the value
        // returned is null.
        return null;
    }

    /**
     * Works like exposeValid but checks and updates the adapter's normal exposure record and
     * reports with the flag false.
     */
    private Unit exposeNormal(ArrayList<SceneInfo> sceneInfo) {
        if (!adapter.isNormalExpose(data)) {
            AppInfoBto appInfo = data.getAdAppInfo();
            if (appInfo != null) {
                SourceReportManage.INSTANCE.reportShow(sceneInfo, appInfo, false);
            }
            adapter.addNormalExposeObject(data);
        }
        return null;
    }

    @Override
    public void bindPosition(int position) {

    }

    @Override
    public void bindItem(ImageAssInfoBto imageAssInfo, boolean colorful, boolean showIcon) {
        super.bindItem(imageAssInfo, colorful, showIcon);
    }


    /**
     * Fills the public view fields from the item layout; every bind method writes to these fields.
     */
    public void initViews(View view) {
        horCardImage = view.findViewById(R.id.iv_hor_card_image);
        appIcon = view.findViewById(R.id.iv_card_app_icon);
        appName = view.findViewById(R.id.tv_card_appName);
        appDesc = view.findViewById(R.id.tv_card_appDesc);
        installButton = view.findViewById(R.id.btn_card_install);
        LinearLayout topLayout = view.findViewById(R.id.horizontal_cardView);
        bottomLayout = view.findViewById(R.id.rl_hor_card_bottom);
        exposeLayout = view.findViewById(R.id.el_expose);
    }

    /**
     * Returns without touching any view when the entry has no app. The image's own description
     * wins over the app's brief description: with an empty image description and a brief
     * description of "<b>New</b>", the brief text is shown parsed as HTML. When both are empty,
     * the description view is not written.
     */
    public final void bindAppInfo(BigCardHolder holder, ImageAssInfoBto data, ArrayList<SceneInfo> sceneInfos) {
        AppInfoBto appInfo = data.getAdAppInfo();
        if (appInfo == null) {
            return;
        }
        holder.appName.setText(appInfo.getName());
        String desc;
        if (!TextUtils.isEmpty(data.getDescription())) {
            desc = data.getDescription();
        } else {
            desc = appInfo.getBriefDesc();
        }
        if (!TextUtils.isEmpty(desc)) {
            holder.appDesc.setText(Html.fromHtml(desc));
        }
        bindButton(holder.installButton, appInfo, sceneInfos);
    }

    /**
     * Unlike bindAppInfo, an empty description clears the view by setting an empty string, and a
     * non-empty one is parsed as HTML.
     */
    public final void bindImageInfo(BigCardHolder holder, ImageAssInfoBto data) {
        holder.appName.setText(data.getImageName());
        holder.appDesc.setText(TextUtils.isEmpty(data.getDescription()) ? "" : Html.fromHtml(data.getDescription()));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void bindData(BigCardHolder holder, int position) {
        // The wide image is loaded on every bind, whatever the link type.
        ImageLoader.getInstance().loadImage(activity,holder.horCardImage,data.getImageUrl(),0,0,12, R.drawable.ic_scroll_image_placeholder);
        // Built once per bind and shared by every listener and callback below, so clicks and
        // exposures report the position this holder was last bound to.
        ArrayList<SceneInfo> sceneInfos = createSceneInfos(position);

        // Link type 1 with an app shows the app icon, the install button and the app texts. Any
        // other case hides them and shows the image's own name and description.
        if (data.getLinkType() == 1 && data.getAdAppInfo() != null) {
            holder.appIcon.setVisibility(View.VISIBLE);
            holder.installButton.setVisibility(View.VISIBLE);
            AppInfoBto appInfo = data.getAdAppInfo();
            if (appInfo != null) {
                ImageLoader.getInstance().loadImage(activity, holder.appIcon, appInfo.getImgUrl(),0,0, 8, R.drawable.shape_placeholder_app_icon_40);
            }
            bindAppInfo(holder, data, sceneInfos);
        } else {
            holder.appIcon.setVisibility(View.GONE);
            holder.installButton.setVisibility(View.GONE);
            bindImageInfo(holder, data);
        }
        holder.horCardImage.setOnClickListener(view -> onImageClick(sceneInfos, view));
        // The background is chosen from the night-mode check at each bind, so a mode change shows
        // up when the card is next bound.
        holder.bottomLayout.setBackgroundDrawable(activity.getResources().getDrawable(StatusBarUtils.INSTANCE.isNightMode() ? R.drawable.shape_card_line_dark_bg : R.drawable.shape_card_line_bg));
        holder.bottomLayout.setOnClickListener(view -> onCardClick(sceneInfos, view));
        // Both callbacks capture this bind's scene list; the reporting logic is in exposeValid and
        // exposeNormal.
        holder.exposeLayout.setExposeCallbacks(() -> exposeValid(sceneInfos), () -> exposeNormal(sceneInfos));
    }

    /**
     * Copies the holder's scene list and appends one APP scene carrying the given index, leaving
     * the holder's own list unchanged. For example, with two scenes given to the constructor and
     * position 4, the result has three entries, and the last one has scene index 4.
     */
    public final ArrayList<SceneInfo> createSceneInfos(int sceneIndex) {
        SceneInfo imageSceneInfo = new SceneInfo();
        imageSceneInfo.setScene("APP");
        imageSceneInfo.setSceneId("-1");
        imageSceneInfo.setSceneIndex(sceneIndex);
        imageSceneInfo.setSceneType("app_1");
        ArrayList<SceneInfo> result = new ArrayList<>(sceneInfos);
        result.add(imageSceneInfo);
        return result;
    }

    /**
     * The parameter named data is the app, and it shadows the holder's entry field inside this
     * method. The button state is refreshed before the click listener is replaced, and the adapter
     * context is bound last, using the holder's list and position.
     */
    public void bindButton(DownLoadProgressButton downloadBtn, AppInfoBto data, ArrayList<SceneInfo> sceneInfos) {
        //刷新安装按钮状态
        AppOperatorUtils.refreshButton(activity, downloadBtn, data);
        //安装按钮点击监听
        downloadBtn.setOnClickListener(new AppOperatorUtils.CommonAppClick(activity, data, listenerRef, data.getHot(), data.getBusinessType(), sceneInfos));

        AppOperatorUtils.CommonAppClick.bindAdapterContext(data, activity, dataList, position,adapter);
    }

}
