/*
 * Binds one assembly card that shows only the first entry of its image list as a large image, with
 * an app title and description below it. bindPosition builds a report path for that entry by
 * copying the inherited scene list and appending a module entry and an app entry. Every click,
 * download and exposure report from this card reuses that copy. When the entry links to an app
 * that has app info, bindDownloadButton wires the install button. The expose layout then gets
 * callbacks that report a valid and a normal exposure at most once per assembly, tracked by the
 * adapter.
 */
package com.obtezo.gamecenter.module.main.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvezo.polyunion.R;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.module.main.adapter.CommAssAdapter;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.ImageAssInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;

import app.download.DownloadActionListener;
import app.image.ImageLoader;

import assembly.AssemblyInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 描述:单卡片样式(一张图片占一行），只展示第一条数据
 */
public class SingleSmallImageHolder extends BaseViewHolder<AssemblyInfo> {
    public TextView titleView;
    public ImageView bigImageView;
    public TextView appNameView;
    public TextView appDescView;
    public DownLoadProgressButton installButton;
    public RelativeLayout appInfoLayout;

    /**
     * Same activity as the inherited one, kept here for the download button's refresh and click
     * handler.
     */
    public FragmentActivity activity4;
    /**
     * Held weakly so this holder does not keep the download listener alive; it is passed on to
     * each download click handler.
     */
    public WeakReference<DownloadActionListener> callbackRef;
    public ExposeLayout exposeLayout;


    public SingleSmallImageHolder(FragmentActivity activity, View itemView,
                                  ArrayList<SceneInfo> sceneInfos,
                                  WeakReference<DownloadActionListener> callback,
                                  CommAssAdapter adapter) {
        super(activity, itemView, sceneInfos, adapter);
        this.activity4 = activity;
        this.callbackRef = callback;
        titleView = itemView.findViewById(R.id.tv_title);
        bigImageView = itemView.findViewById(com.evnotix.gamecenter.R.id.iv_big_image);
        appNameView = itemView.findViewById(com.evnotix.gamecenter.R.id.tv_bigImage_app_title);
        appDescView = itemView.findViewById(com.evnotix.gamecenter.R.id.tv_bigImage_app_subtitle);
        installButton = itemView.findViewById(com.evnotix.gamecenter.R.id.btn_bigImage_install);
        exposeLayout = itemView.findViewById(com.evnotix.gamecenter.R.id.el_expose);
        appInfoLayout = itemView.findViewById(com.evnotix.gamecenter.R.id.rl_app_info);
    }

    /**
     * 上报有效曝光
     */
    private Unit reportValidExpose(ArrayList<SceneInfo> infos, AppInfoBto appInfo) {
        // The adapter remembers reported assemblies by this holder's current data, so rebinding or
        // scrolling back to the same card reports a valid exposure only once; true as the third
        // reportShow argument marks it valid.
        if (!adapter.isValidExpose(data)) {
            //上报有效曝光
            SourceReportManage.INSTANCE.reportShow(infos, appInfo, true);
            //添加缓存数据，避免重复上报
            adapter.addValidExposeObject(data);
        }
        // Returns null as Unit so the method can serve as the body of the callbacks handed to
        // setExposeCallbacks.
        return null;
    }

    /**
     * 上报普通曝光
     */
    private Unit reportNormalExpose(ArrayList<SceneInfo> infos, AppInfoBto appInfo) {
        // Same once-only rule as reportValidExpose, but with its own adapter record and false
        // passed to reportShow, so one card can get one normal and one valid exposure.
        if (!adapter.isNormalExpose(data)) {
            //上报普通曝光
            SourceReportManage.INSTANCE.reportShow(infos, appInfo, false);
            adapter.addNormalExposeObject(data);
        }
        return null;
    }

    /**
     *  列表banner 点击事件跳转监听
     */
    private void onBigImageClick(ImageAssInfoBto bannerInfo, ArrayList<SceneInfo> sceneInfos, View view) {
        // Click handling for every link type is left to AppUtils, together with the full scene
        // path; the clicked view is not used.
        AppUtils.handleImageAdClick(activity, bannerInfo, sceneInfos);
    }

    @Override
    public void bindPosition(int position) {
        // Without data nothing is bound, and the views keep whatever an earlier bind set.
        if (data == null) {
            return;
        }
        int id = data.getId();
        // An empty title leaves the title view's visibility and text untouched.
        if (!TextUtils.isEmpty(data.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(data.getTitle());
        }
        List<ImageAssInfoBto> modulesBean = data.getImageList();
        if (modulesBean == null)
            return;
        int length = modulesBean.size();
        // Only the first entry is used; an empty list binds nothing below the title.
        if (length > 0) {
            ImageAssInfoBto bannerInfo = modulesBean.get(0);
            // Loads the image with 12dp converted to pixels, also passing the info layout under
            // the image, and shows the placeholder until the image arrives.
            ImageLoader.getInstance().loadWithGradient(activity, bannerInfo.getImageUrl(), bigImageView, appInfoLayout, AppUtils.dpToPx(activity, 12f), com.evnotix.gamecenter.R.drawable.ic_big_image_placeholder);
            // Module entry of the report path: the assembly title, its id as text, the adapter
            // position and the next module type derived from the inherited path.
            SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setScene(data.getTitle());
            sceneInfo.setSceneId(id + "");
            sceneInfo.setSceneIndex(position);
            sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(sceneInfos));

            // App entry appended after the module entry; its index is 0 because the card shows a
            // single app.
            SceneInfo sceneInfo2 = new SceneInfo();
            sceneInfo2.setScene("APP");
            sceneInfo2.setSceneId("-1");
            sceneInfo2.setSceneIndex(0);
            sceneInfo2.setSceneType("app_1");

            // A copy, so the inherited scene list stays unchanged; the lambdas below capture this
            // copy.
            ArrayList<SceneInfo> currSceneInfos = new ArrayList<>(sceneInfos);
            currSceneInfos.add(sceneInfo);
            currSceneInfos.add(sceneInfo2);
            // Link type 1 shows the app's name, description and install button; any other type
            // shows the image's own name and description with the button hidden.
            if (bannerInfo.getLinkType() == 1) {
                //内链，显示下载按钮
                AppInfoBto appInfoBto = bannerInfo.getAdAppInfo();
                installButton.setVisibility(appInfoBto != null ? View.VISIBLE : View.GONE);
                // Without app info the button is hidden and not rebound, and no exposure
                // callbacks are set.
                if (appInfoBto != null) {
                    bindDownloadButton(installButton, appInfoBto, currSceneInfos);
                    appNameView.setText(appInfoBto.getName());
                    if (!TextUtils.isEmpty(appInfoBto.getBriefDesc())) {
                        // The brief description is parsed as HTML; an empty one leaves the
                        // previous text in place.
                        appDescView.setText(Html.fromHtml(appInfoBto.getBriefDesc()));
                    }
                    exposeLayout.setExposeCallbacks(
                            () -> reportValidExpose(currSceneInfos, appInfoBto),
                            () -> reportNormalExpose(currSceneInfos, appInfoBto)
                    );
                }
            } else {
                installButton.setVisibility(View.GONE);
                appNameView.setText(bannerInfo.getImageName());
                // An empty description clears the text instead of keeping an old one.
                appDescView.setText(TextUtils.isEmpty(bannerInfo.getDescription()) ? "" : Html.fromHtml(bannerInfo.getDescription()));
            }
            //图片点击跳转
            bigImageView.setOnClickListener(view -> onBigImageClick(bannerInfo, currSceneInfos, view));
        }
    }

    /**
     * First refreshes the button to the app's current state, then sets a click handler carrying
     * the weak listener, the app's hot and business type values and the scene path; null app info
     * leaves the button as it was.
     */
    public void bindDownloadButton(DownLoadProgressButton progressButton, final AppInfoBto appInfo, ArrayList<SceneInfo> sceneInfos) {
        if (appInfo == null)
            return;
        AppOperatorUtils.refreshButton(activity4, progressButton, appInfo);
        progressButton.setOnClickListener(new AppOperatorUtils.CommonAppClick(activity4, appInfo, callbackRef, appInfo.getHot(), appInfo.getBusinessType(), sceneInfos));
    }

}
