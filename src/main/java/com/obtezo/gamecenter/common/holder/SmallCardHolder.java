/*
 * Binds one image entry into a small card with a gradient-backed image. Per the comment in
 * bindData, item type 21 is the small card and any other type is the video small card. bindData
 * builds a per-position scene list with createSceneInfos and threads it through bindAppInfo,
 * bindButton and the click and exposure lambdas. Entries linked to an existing app (link type 1
 * for type 21, link type 6 otherwise) show the app texts and the download button. All other
 * entries show the image's name and description with the button hidden. The video tag is visible
 * for every non-21 type, whatever the link type.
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

public class SmallCardHolder extends BaseViewHolder<ImageAssInfoBto> {
    /**
     * Compared only against 21 in bindData, so any other value takes the video branch.
     */
    public int itemType;
    public ExposeLayout exposeLayout;
    public ImageView videoTag;
    public RelativeLayout rootLayout;
    public ImageView topicBg;
    public TextView nameView;
    public TextView descView;
    public DownLoadProgressButton downloadButton;


    /**
     * The views are looked up before itemType and the listener are set; initViews reads neither.
     */
    public SmallCardHolder(FragmentActivity activity, View itemView, ArrayList<SceneInfo> sceneInfos,
                           WeakReference<DownloadActionListener> listenerRef, SingleItemAdapter adapter,int inItemType) {
        super(activity, itemView,sceneInfos,adapter);
        initViews(itemView);
        this.itemType = inItemType;
        setListener(listenerRef);
    }

    /**
     * Reads the app from data again at click time and does nothing if there is none, then reports
     * the click before opening the detail page.
     */
    private void onAppClick(ArrayList sceneInfos, View view) {
        AppInfoBto appInfo = data.getAdAppInfo();
        if (appInfo == null) {
            return;
        }
        SourceReportManage.INSTANCE.reportClick(sceneInfos, appInfo);
        AppStatusUtils.startAppDetail(activity, appInfo.getRefId(), appInfo.getTrackData(), appInfo.getPackageName(), sceneInfos);
    }

    /**
     * The background image's click goes to the image-ad handler with the scene list captured at
     * bind time.
     */
    private void onImageClick(ArrayList sceneInfos, View view) {
        AppStatusUtils.handleImageAdClick(activity, data, sceneInfos);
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
     * Works like exposeValid but uses the adapter's normal record and reports with the flag false.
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
     * Fills the public view fields; the app layout is looked up but not kept in a field.
     */
    public void initViews(View view) {
        RelativeLayout appLayout = view.findViewById(R.id.zy_discover_app_rl);
        videoTag = view.findViewById(R.id.iv_video_tag);
        topicBg = view.findViewById(R.id.iv_topic_bg);
        nameView = view.findViewById(R.id.zy_discover_app_name);
        descView = view.findViewById(R.id.zy_discover_app_desc);
        downloadButton = view.findViewById(R.id.zy_discover_state_app_btn);
        rootLayout = view.findViewById(R.id.rl_app_info);
        exposeLayout = view.findViewById(R.id.el_expose);
    }

    /**
     * Returns before touching the views or the button when there is no app, so bindButton, which
     * has no null check, never receives a null app from here. The image description wins over the
     * app's brief description and is parsed as HTML.
     */
    public final void bindAppInfo(SmallCardHolder holder, ImageAssInfoBto data, ArrayList<SceneInfo> sceneInfos) {
        AppInfoBto appInfo = data.getAdAppInfo();
        if (appInfo == null) {
            return;
        }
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
        bindButton(holder.downloadButton, appInfo, sceneInfos);
    }

    /**
     * Writes the description as plain text, without the HTML parsing that bindAppInfo applies.
     */
    public final void bindImageInfo(SmallCardHolder holder, ImageAssInfoBto data) {
        holder.nameView.setText(data.getImageName());
        holder.descView.setText(data.getDescription());
    }

    public void bindData(SmallCardHolder holder, int position) {
        // The image is loaded into topicBg, with rootLayout also passed to the loader, on every
        // bind whatever the type.
        ImageLoader.getInstance().loadWithGradient(activity,data.getImageUrl(),holder.topicBg,holder.rootLayout, AppStatusUtils.dpToPx(activity,12.0F),R.drawable.ic_big_image_placeholder);

        // One scene list per bind, shared by bindAppInfo, the click handlers and the exposure
        // callbacks.
        ArrayList<SceneInfo> sceneInfos = createSceneInfos(position);
        // 21: 小卡片, 其他: 视频小卡片
        if (itemType == 21) {
            if (data.getLinkType() == 1 && data.getAdAppInfo() != null) {
                holder.videoTag.setVisibility(View.GONE);
                holder.downloadButton.setVisibility(View.VISIBLE);
                bindAppInfo(holder, data, sceneInfos);
            } else {
                holder.videoTag.setVisibility(View.GONE);
                holder.downloadButton.setVisibility(View.GONE);
                bindImageInfo(holder, data);
            }
        } else {
            // Both outcomes of the video branch show the video tag; only the button and the texts
            // depend on the link type.
            if (data.getLinkType() == 6 && data.getAdAppInfo() != null) {
                holder.videoTag.setVisibility(View.VISIBLE);
                holder.downloadButton.setVisibility(View.VISIBLE);
                bindAppInfo(holder, data, sceneInfos);
                // Only the video app branch installs this root click, and it opens the app detail
                // page rather than the image-ad handler.
                holder.rootLayout.setOnClickListener(view -> onAppClick(sceneInfos, view));
            } else {
                holder.videoTag.setVisibility(View.VISIBLE);
                holder.downloadButton.setVisibility(View.GONE);
                bindImageInfo(holder, data);
            }
        }
        // The image click is bound in every branch.
        holder.topicBg.setOnClickListener(view -> onImageClick(sceneInfos, view));
        // Both callbacks capture this bind's scene list and report through exposeValid and
        // exposeNormal.
        exposeLayout.setExposeCallbacks(() -> exposeValid(sceneInfos), () -> exposeNormal(sceneInfos));
    }

    /**
     * Copies the holder's scene list and appends one APP scene with the given index. For example,
     * three inherited scenes and position 0 give four entries, and the last has scene index 0.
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
     * Reached in this class only through bindAppInfo, after its null return, so appInfo is
     * non-null here. The state is refreshed before the new listener is set.
     */
    public void bindButton(DownLoadProgressButton downloadBtn, AppInfoBto appInfo, ArrayList<SceneInfo> sceneInfos) {
        //刷新安装按钮状态
        AppOperatorUtils.refreshButton(activity, downloadBtn, appInfo);
        //安装按钮点击监听
        downloadBtn.setOnClickListener(new AppOperatorUtils.CommonAppClick(activity, appInfo,
                listenerRef, appInfo.getHot(), appInfo.getBusinessType(), sceneInfos));

        // Binds the adapter context last, using the holder's list and current position.
        AppOperatorUtils.CommonAppClick.bindAdapterContext(appInfo,activity,dataList,position,adapter);
    }
}
