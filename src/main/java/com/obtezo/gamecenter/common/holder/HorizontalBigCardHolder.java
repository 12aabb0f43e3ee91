/*
 * Binds one image entry into a large card whose layout depends on the item type fixed at
 * construction: per the comment in bindData, 23 is the large card and 33 the video large card with
 * a play icon. bindData builds a per-position scene list with createSceneInfos and hands it to
 * bindButton and to the click and exposure lambdas, so every report from one bind carries the same
 * position. App-linked entries (link type 1 for 23, link type 6 for 33) show the app's name,
 * description and download button. Other entries show the image's own name and description.
 * Exposure reports are gated by the adapter's valid and normal records.
 */
package com.obtezo.gamecenter.common.holder;

import app.download.DownloadActionListener;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.obtezo.gamecenter.utils.AppStatusUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;

import app.image.ImageLoader;

public class HorizontalBigCardHolder extends BaseViewHolder<ImageAssInfoBto> {
    /**
     * Set once in the constructor. bindData acts only on 23 and 33; any other value leaves the
     * button, texts, cover and play icon as they were and binds only the image click and the
     * exposure callbacks.
     */
    public final int itemType;
    public ExposeLayout exposeLayout;
    public ImageView imageView;
    /**
     * Only a type 33 card linked to an existing app gets a click listener here; every other type
     * 33 bind clears it.
     */
    public View coverView;
    public TextView nameView;
    public TextView descView;
    public DownLoadProgressButton downloadButton;
    public ImageView playIcon;


    /**
     * itemType is assigned after initViews, which does not read it.
     */
    public HorizontalBigCardHolder(FragmentActivity activity, View itemView,
                                   ArrayList<SceneInfo> sceneInfos,WeakReference<DownloadActionListener> listenerRef, SingleItemAdapter adapter, int inItemType) {
        super(activity, itemView,sceneInfos,adapter);
        initViews(itemView);
        this.itemType = inItemType;
        setListener(listenerRef);
    }

    /**
     * Image clicks and play-icon clicks both go to the image-ad handler with this bind's scene
     * list.
     */
    private void onCardClick(ArrayList sceneInfos, View view) {
        AppStatusUtils.handleImageAdClick(activity, data, sceneInfos);
    }

    private void onImageClick(ArrayList sceneInfos, View view) {
        AppStatusUtils.handleImageAdClick(activity, data, sceneInfos);
    }

    /**
     * Reports the click before opening the app detail page. The app passed in is the one captured
     * at bind time, not read again from data, and bindData installs this handler only when that
     * app is non-null.
     */
    private void onAppClick(ArrayList sceneInfos, AppInfoBto appInfo, View view) {
        SourceReportManage.INSTANCE.reportClick(sceneInfos, appInfo);
        AppStatusUtils.startAppDetail(activity,appInfo.getRefId(),appInfo.getTrackData(),appInfo.getPackageName(),sceneInfos);
    }

    /**
     * Reports a show with the flag true only when the entry has an app, but records the entry with
     * the adapter either way, so a repeat call for the same object skips the report.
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
     * Works like exposeValid but checks and updates the adapter's normal record and reports with
     * the flag false.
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
     * The type 33 branch of bindData depends on this early return: it sets the button visible
     * first, and this hide turns the button off again when the entry has no app.
     */
    public void bindButton(DownLoadProgressButton downloadBtn, AppInfoBto appInfo, ArrayList<SceneInfo> sceneInfo) {
        // With no app there is no refresh and no new listener, so the button is hidden.
        if (appInfo == null) {
            downloadBtn.setVisibility(View.GONE);
            return;
        }
        //刷新安装按钮状态
        AppOperatorUtils.refreshButton(activity, downloadBtn, appInfo);
        //安装按钮点击监听
        downloadBtn.setOnClickListener(new AppOperatorUtils.CommonAppClick(activity,
                appInfo, listenerRef, appInfo.getHot(), appInfo.getBusinessType(), sceneInfo));
        // Binds the adapter context last, using the holder's list and current position.
        AppOperatorUtils.CommonAppClick.bindAdapterContext(appInfo, activity, dataList, position,adapter);

    }

    /**
     * Fills the public view fields; the root layout is looked up here but not kept in a field.
     */
    public void initViews(View view) {
        RelativeLayout topLayout = view.findViewById(R.id.common_item_type_big_card_rl_root);
        imageView = view.findViewById(R.id.common_item_type_big_card_iv_image);
        coverView = view.findViewById(R.id.common_item_type_big_card_view_cover);
        nameView = view.findViewById(R.id.common_item_type_big_card_tv_name);
        descView = view.findViewById(R.id.common_item_type_big_card_tv_desc);
        downloadButton = view.findViewById(R.id.common_item_type_big_card_btn_download);
        playIcon = view.findViewById(R.id.common_item_type_big_card_iv_play);
        exposeLayout = view.findViewById(R.id.el_expose);
    }

    /**
     * Hides both text views when there is no app and shows them otherwise, so a card that had them
     * hidden in an earlier bind gets them back. The image description takes priority over the
     * app's brief description, and the chosen text is parsed as HTML.
     */
    public final void bindAppInfo(HorizontalBigCardHolder holder, ImageAssInfoBto data) {
        AppInfoBto appInfo = data.getAdAppInfo();
        if (appInfo == null) {
            holder.nameView.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
            return;
        }
        holder.nameView.setVisibility(View.VISIBLE);
        holder.descView.setVisibility(View.VISIBLE);
        holder.nameView.setText(appInfo.getName());
        String desc;
        if (!TextUtils.isEmpty(data.getDescription())) {
            desc = data.getDescription();
        } else {
            desc = appInfo.getBriefDesc();
        }
        if (!TextUtils.isEmpty(desc)) {
            holder.descView.setText(Html.fromHtml(desc));
        }
    }

    /**
     * Sets the description as plain text, without the HTML parsing that bindAppInfo applies. A
     * null entry hides both text views instead.
     */
    public final void bindImageInfo(HorizontalBigCardHolder holder, ImageAssInfoBto data) {
        if (data == null) {
            holder.nameView.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
            return;
        }
        holder.nameView.setVisibility(View.VISIBLE);
        holder.descView.setVisibility(View.VISIBLE);
        holder.nameView.setText(data.getImageName());
        holder.descView.setText(data.getDescription());
    }

    public void bindData(HorizontalBigCardHolder holder, int position) {
        // The large image is loaded on every bind, for any item type.
        ImageLoader.getInstance().loadImage(activity,holder.imageView,data.getImageUrl(),0,0,12, R.drawable.ic_big_image_placeholder);

        // One scene list per bind, shared by the button, the click handlers and the exposure
        // callbacks below.
        ArrayList<SceneInfo> sceneInfo = createSceneInfos(position);
        // 23: 大卡片, 33: 视频大卡片
        if (itemType == 23) {
            // For type 23, the play icon is always hidden, and the button is shown only for link
            // type 1 with an app.
            if (data.getLinkType() == 1) {
                AppInfoBto appInfo = data.getAdAppInfo();
                bindButton(holder.downloadButton, appInfo, sceneInfo);
                // Sets visibility explicitly for both outcomes after bindButton; for a null app
                // this repeats the hide that bindButton already did.
                holder.downloadButton.setVisibility(appInfo == null ? View.GONE : View.VISIBLE);
                bindAppInfo(holder, data);
            } else {
                holder.downloadButton.setVisibility(View.GONE);
                bindImageInfo(holder, data);
            }
            holder.playIcon.setVisibility(View.GONE);
        } else if (itemType == 33) {
            if (data.getLinkType() == 6) {
                // Order matters here: the button is made visible before bindButton, which hides it
                // again when there is no app. Swapping the two lines would leave an unbound button
                // on screen.
                holder.downloadButton.setVisibility(View.VISIBLE);
                AppInfoBto appInfo = data.getAdAppInfo();
                bindButton(holder.downloadButton, appInfo, sceneInfo);
                bindAppInfo(holder, data);
                // Installed only when the app exists; a null listener clears any app click left
                // from an earlier bind.
                holder.coverView.setOnClickListener(appInfo == null ? null : view -> onAppClick(sceneInfo, appInfo, view));
            } else {
                holder.downloadButton.setVisibility(View.GONE);
                // Cleared so that a type 33 card without an app link does not keep an app click
                // from an earlier bind.
                holder.coverView.setOnClickListener(null);
                bindImageInfo(holder, data);
            }
            // Every type 33 card shows the play icon, and its click goes to the image-ad handler.
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playIcon.setOnClickListener(view -> onImageClick(sceneInfo, view));
        }
        // The image click and both exposure callbacks are set for every item type, including types
        // other than 23 and 33.
        holder.imageView.setOnClickListener(view -> onCardClick(sceneInfo, view));
        holder.exposeLayout.setExposeCallbacks(() -> exposeValid(sceneInfo), () -> exposeNormal(sceneInfo));
    }

    /**
     * Copies the holder's scene list and appends one APP scene with the given index, without
     * changing the holder's list. For example, one inherited scene and position 2 give two
     * entries, and the second has scene index 2.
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
}
