/*
 * Handles a successful recommendation response for an AppDetailFragment. It filters the returned
 * apps, sets the section title and installs a new RecommendItemAdapter on the fragment's recommend
 * list through the fragment's static accessors. The stored activity is what RecommendItemAdapter
 * later uses to build download clicks, and the fragment is what item clicks use to find the
 * activity that opens details.
 */
package com.obtezo.gamecenter.module.detail;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.listener.SuccessListener;
import com.obtezo.gamecenter.network.response.RecommendResp;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.ListUtils;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

import install.AppInstallChecker;

public class RecommendCallback implements SuccessListener<RecommendResp> {

    public final AppDetailFragment fragment;
    public final FragmentActivity activity;

    public RecommendCallback(AppDetailFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onSuccess(@Nullable RecommendResp bto) {
        try {
            // A null response or an empty list hides the section and leaves any previous adapter
            // in place.
            if (bto == null || ListUtils.isNullOrEmpty(bto.getList())) {
                AppDetailFragment.getRecommendContainer(fragment).setVisibility(View.GONE);
                return;
            }

            List<AppInfoBto> allApps = bto.getList();
            List<AppInfoBto> uninstallApps = new ArrayList();
            // Keeps only apps that are not installed and are not the app this page is about; for
            // example, A installed, B with the current package and C gives just C.
            if (allApps != null && !allApps.isEmpty()) {
                for (int i = 0; i < allApps.size(); i++) {
                    if (!AppInstallChecker.INSTANCE.isInstalled(fragment.getActivity(), allApps.get(i).getPackageName()) &&
                            !TextUtils.equals(AppDetailFragment.getAppInfo(fragment).getpName(), allApps.get(i).getPackageName())) {
                        uninstallApps.add(allApps.get(i));
                    }
                }
            }

            // When nothing is left the section is hidden, yet the title and an empty adapter are
            // still set below; the section is shown only when the list is non-empty.
            if (uninstallApps.size() == 0) {
                AppDetailFragment.getRecommendContainer(fragment).setVisibility(View.GONE);
            }

            AppDetailFragment.getRecommendTitle(fragment).setText(!TextUtils.isEmpty(bto.getTitle()) ? bto.getTitle() : fragment.getString(R.string.recommend_title_1));
            AppUtils.sortAppsByInstalled(fragment.getActivity(), uninstallApps);

            // Each result replaces the fragment's adapter, so refreshAdapter then redraws the new
            // one.
            AppDetailFragment.setRecommendAdapter(fragment, new RecommendItemAdapter(this, fragment.getActivity(), uninstallApps, AppDetailFragment.getSceneInfos(fragment)));
            AppDetailFragment.getRecommendList(fragment).setClipToPadding(false);
            AppDetailFragment.getRecommendList(fragment).setOverScrollMode(View.OVER_SCROLL_NEVER);
            AppDetailFragment.getRecommendList(fragment).setLayoutManager(new LinearLayoutManager(fragment.getActivity(), RecyclerView.HORIZONTAL, false));
            AppDetailFragment.getRecommendList(fragment).setAdapter(AppDetailFragment.getRecommendAdapter(fragment));
            if (uninstallApps.size() > 0) {
                AppDetailFragment.getRecommendContainer(fragment).setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            // Any failure while filling the section is printed and otherwise ignored, leaving the
            // views as far as the steps got.
            ex.printStackTrace();
            StringBuilder log = new StringBuilder();
            log.append("智能推荐").append("101138").append("（应用详情-介绍页）").append(">>>>>")
                    .append("异常=").append(ex.getMessage());
        }
    }
}
