/*
 * Shows the first image of an assembly as one large card. bindPosition loads that image and builds
 * a scene path from the holder's path, an entry for this assembly and an app entry. It then picks
 * one of two forms by link type: type 1 shows the attached app's icon, name, description, install
 * button and exposure callbacks, and any other type shows only the image's name and description.
 * Taps on the big image go through the shared image-ad click handler, and exposure reports are
 * checked against the owning adapter's records using the assembly itself as key.
 */
package com.obtezo.gamecenter.module.main.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.download.DownloadActionListener;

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
import com.evnotix.gamecenter.R;

import assembly.AssemblyInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.image.ImageLoader;

public class SingleBigImageHolder extends BaseViewHolder<AssemblyInfo> {
    /**
     * Same activity as the constructor argument; used for the install button.
     */
    public final FragmentActivity activity2;
    /**
     * Download listener reference passed to the install button's click handler.
     */
    public final WeakReference<DownloadActionListener> exposeRef;

    public final ImageView bigImage;
    public final ImageView appIcon;
    public final TextView appTitle;
    public final TextView appSubtitle;
    public final DownLoadProgressButton installButton;
    public final ExposeLayout exposeLayout;
    public final RelativeLayout infoLayout;

    /**
     * Set by the first bind that takes the non-app path; later non-app binds return before the
     * final click setup.
     */
    public boolean hasBound = false;

    public SingleBigImageHolder(FragmentActivity activity, View itemView,
                                ArrayList<SceneInfo> list,
                                WeakReference<DownloadActionListener> listenerRef, CommAssAdapter adapter) {
        super(activity, itemView, list, adapter);
        this.activity2 = activity;
        this.exposeRef = listenerRef;
        bigImage = itemView.findViewById(R.id.iv_big_image);
        appIcon = itemView.findViewById(R.id.iv_bigImage_app_icon);
        appTitle = itemView.findViewById(R.id.tv_bigImage_app_title);
        appSubtitle = itemView.findViewById(R.id.tv_bigImage_app_subtitle);
        installButton =  itemView.findViewById(R.id.btn_bigImage_install);
        exposeLayout = itemView.findViewById(R.id.el_expose);
        infoLayout = itemView.findViewById(R.id.rl_app_info);
    }

    @Override
    public void bindPosition(int position) {
        // Nothing is bound when the data or its image list is missing or empty, and only the first
        // image is ever used.
        if (data == null) return;
        data.getId();
        List<ImageAssInfoBto> imageList = data.getImageList();
        if (null == imageList) return;
        if (imageList.size() > 0) {
            ImageAssInfoBto item = imageList.get(0);
            ImageLoader.getInstance().loadWithGradient(activity, item.getImageUrl(), bigImage, infoLayout, AppUtils.dpToPx(activity, 16.0F), R.drawable.ic_big_image_placeholder);

            SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setScene(data.getName());
            sceneInfo.setSceneId(data.getId() + "");
            sceneInfo.setSceneIndex(position);
            // Type comes from nextModule over the holder's unextended path.
            sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(sceneInfos));

            SceneInfo sceneInfo2 = new SceneInfo();
            sceneInfo2.setScene("APP");
            sceneInfo2.setSceneId("-1");
            sceneInfo2.setSceneIndex(0);
            sceneInfo2.setSceneType("app_1");

            // With a holder path of 2 entries, sceneList has 4: the assembly entry at this
            // position followed by the app entry at index 0.
            ArrayList<SceneInfo> sceneList = new ArrayList<>(this.sceneInfos);
            sceneList.add(sceneInfo);
            sceneList.add(sceneInfo2);

            if (item.getLinkType() == 1) {
                // The install button needs an attached app, but the icon view is made visible for
                // every type 1 image.
                installButton.setVisibility(item.getAdAppInfo() != null ? View.VISIBLE : View.GONE);
                appIcon.setVisibility(View.VISIBLE);
                AppInfoBto appInfo = item.getAdAppInfo();
                if (appInfo != null) {
                    bindInstallButton(installButton, appInfo, sceneList);
                    ImageLoader.getInstance().loadImage(activity, appIcon, appInfo.getImgUrl(), 0, 0, 8, R.drawable.shape_placeholder_app_icon_40);
                    appTitle.setText(appInfo.getName());
                    String desc;
                    if (!TextUtils.isEmpty(item.getDescription())) {
                        desc = item.getDescription();
                    } else {
                        desc = appInfo.getBriefDesc();
                    }
                    // The description prefers the image's text over the app brief and is parsed as
                    // HTML; if both are empty the subtitle is not updated.
                    if (!TextUtils.isEmpty(desc)) {
                        appSubtitle.setText(Html.fromHtml(desc));
                    }
                    // Exposure callbacks are attached only when an app is present, since both
                    // reports need its info.
                    exposeLayout.setExposeCallbacks(() -> reportValidExpose(sceneList, appInfo), () -> reportNormalExpose(sceneList, appInfo));
                }
            } else {
                installButton.setVisibility(View.GONE);
                appIcon.setVisibility(View.GONE);
                appTitle.setText(item.getImageName());
                // Non-app images show their name and an HTML description, or an empty subtitle.
                appSubtitle.setText(!TextUtils.isEmpty(item.getDescription()) ? Html.fromHtml(item.getDescription()) : "");
                // For non-app images the click listener is set on every bind, before the
                // first-bind check that returns early on later binds.
                bigImage.setOnClickListener(v -> reportImageClick(item, sceneList, v));
                try {
                    if (hasBound) return;
                    hasBound = true;
                } catch (Exception e) {
                }
            }
            // Reached on every type 1 bind and on the first non-app bind.
            bigImage.setOnClickListener(v -> reportImageClick(item, sceneList, v));
        }
    }

    /**
     * Keyed by the assembly data rather than the image; returns null as Unit for the Kotlin
     * callback type.
     */
    private Unit reportValidExpose(ArrayList<SceneInfo> sceneList, AppInfoBto appInfo) {
        if (!adapter.isValidExpose(data)) {
            SourceReportManage.INSTANCE.reportShow(sceneList, appInfo, true);
            adapter.addValidExposeObject(data);
        }
        return null;
    }

    /**
     * Normal-exposure counterpart of reportValidExpose.
     */
    private Unit reportNormalExpose(ArrayList<SceneInfo> sceneList, AppInfoBto appInfo) {
        if (!adapter.isNormalExpose(data)) {
            SourceReportManage.INSTANCE.reportShow(sceneList, appInfo, false);
            adapter.addNormalExposeObject(data);
        }
        return null;
    }

    private void reportImageClick(ImageAssInfoBto item, ArrayList<SceneInfo> sceneList, View v) {
        AppUtils.handleImageAdClick(activity, item, sceneList);
    }

    /**
     * Skips a null app; otherwise syncs the button with the app's download state and attaches the
     * shared app click handler with this card's scene path.
     */
    public void bindInstallButton(final DownLoadProgressButton view, final AppInfoBto appInfo, ArrayList<SceneInfo> sceneInfos) {
        if (appInfo == null)
            return;
        AppOperatorUtils.refreshButton(activity2, view, appInfo);
        view.setOnClickListener(new AppOperatorUtils.CommonAppClick(activity2, appInfo, exposeRef, appInfo.getHot(), appInfo.getBusinessType(), sceneInfos));
    }
}
