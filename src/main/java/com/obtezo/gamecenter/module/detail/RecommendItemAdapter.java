/*
 * Recommendation list adapter that, on binding, connects each item's download button to a shared
 * app-click handler and its icon to ItemClickListener, using the activity held by
 * RecommendCallback.
 */
package com.obtezo.gamecenter.module.detail;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.download.DownloadActionListener;

import com.obtezo.gamecenter.module.detail.adapter.AppDetailRelatedRecommendAdapter;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.utils.AppOperatorUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecommendItemAdapter extends AppDetailRelatedRecommendAdapter {
    public final RecommendCallback callback;

    public RecommendItemAdapter(RecommendCallback callback, Context context, List list, ArrayList list1) {
        super(context, list, list1);
        this.callback = callback;
    }

    @Override
    public void bindSceneInfo(AppInfoBto bto, AppDetailRelatedRecommendAdapter.AppDetailHorizontalScroll2Holder holder, ArrayList<SceneInfo> sceneInfos) {
        FragmentActivity activity = callback.activity;
        // When the activity is not a DownloadActionListener, the item gets neither listener.
        if (!(activity instanceof DownloadActionListener)) return;
        // The click handler reaches the activity only through this weak reference.
        WeakReference<DownloadActionListener> wrDownload = new WeakReference<>((DownloadActionListener) activity);
        AppOperatorUtils.CommonAppClick click = new AppOperatorUtils.CommonAppClick(
                callback.activity, bto, wrDownload, bto.getHot(), bto.getBusinessType(), sceneInfos);
        holder.downloadButton.setOnClickListener(click);
        // Confirming an action in the handler redraws the list through
        // RecommendItemActionCallback.
        click.setCallback(new RecommendItemActionCallback(this));
        holder.icon.setOnClickListener(new ItemClickListener(this, sceneInfos, bto));
    }
}
