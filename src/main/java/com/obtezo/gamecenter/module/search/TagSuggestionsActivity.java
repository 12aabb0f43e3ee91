/*
 * Shows the apps found for one label. initView reads the label from the launching intent and puts
 * a SearchResultView, set to label search, into the layout. It then registers toast feedback and
 * starts the search. Each download and install callback from DownloadActionListener refreshes that
 * view. Starting or pausing a download goes through the base activity's addDownloadApk and
 * pauseDownloadApk, and the view is released in onDestroy.
 */
package com.obtezo.gamecenter.module.search;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import app.download.DownloadActionListener;
import app.download3.DownloadTask;

import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity;
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;
import com.obtezo.gamecenter.databinding.ZyTagSuggestionsLayoutBinding;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;

public class TagSuggestionsActivity extends BaseDownloadVBActivity<ZyTagSuggestionsLayoutBinding> implements DownloadActionListener {

    /**
     * Intent extra keys: LABEL_NAME carries the label that is searched and used as the title, and
     * SELF_PACKAGEANME carries a package name stored in selfPackageName.
     */
    public static String LABEL_NAME = "label_name";
    public static String SELF_PACKAGEANME = "self_packageanme";
    public SearchViewModel viewModel;
    public String labelName;
    public String selfPackageName;
    public RelativeLayout searchAppListLayout;
    public RelativeLayout.LayoutParams layoutParams;
    public SearchResultView searchResultView;
    public View resultView;

    @Override
    public void initView() {
        super.initView();

        // Scoped to this activity and handed to SearchResultView, so the ViewModel lives as long
        // as this screen.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        showIconMenu(R.drawable.ic_black_search);
        labelName = getIntent().getStringExtra(LABEL_NAME);
        selfPackageName = getIntent().getStringExtra(SELF_PACKAGEANME);

        searchAppListLayout = findViewById(R.id.zy_search_app_list);
        searchResultView = new SearchResultView(this,this,viewModel, new ArrayList<>());
        searchResultView.setSearchType(SearchResultView.SEARCH_TYPE_LABEL);
        resultView = searchResultView.createView();
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the result view below any other children of the layout, and MATCH_PARENT
        // makes it fill the layout.
        searchAppListLayout.addView(resultView, 0, layoutParams);

        searchResultView.resumeLoading();

        // Registered before startNewSearch, so an error or an empty result from the first search
        // already produces its toast.
        searchResultView.setSearchResultListener(new SearchResultView.SearchResultListener() {
            @Override
            public void onResultShown() {

            }

            @Override
            public void onSearchError() {
                ToastUtils.showShortToast(getResources().getString(R.string.zy_search_no_network));
            }

            @Override
            public void onSearchEmpty() {
                ToastUtils.showShortToast(getResources().getString(R.string.zy_search_no_result));
            }
        });
        // Searches for the label text from the intent, which is null when the launcher gave no
        // LABEL_NAME extra.
        searchResultView.startNewSearch(labelName);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.onBackPressed.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        searchResultView.clearActivity();
        // Hands null to the shared AppOperatorUtils instance after the view has been cleared, so
        // that instance no longer points at this screen's adapter.
        AppOperatorUtils.INSTANCE.setRecyclerAdapter(null);
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        // Refreshes only when the window gains focus, and the super call sits inside the same
        // branch.
        if(b) {
            if(searchResultView != null) {
                searchResultView.refreshData("");
            }
            super.onWindowFocusChanged(b);
        }
    }

    @Override
    public void onDownloadServiceBind() {

    }

    @Override
    public void onDownloadHttpError(DownloadTask task) {
        // Every download state callback passes the task's paused() value to refreshData, so each
        // status change reaches the result list.
        searchResultView.refreshData(task.paused());
    }

    @Override
    public void onDownloadPaused(DownloadTask task) {
        searchResultView.refreshData(task.paused());
    }

    @Override
    public void onInstalling(DownloadTask task) {
        searchResultView.refreshData(task.paused());
    }

    @Override
    public void onDownloadComplete(DownloadTask task) {
        searchResultView.refreshData(task.paused());
    }

    @Override
    public void onInstallSuccess(DownloadTask task) {
        searchResultView.refreshData(task.paused());
    }

    @Override
    public void onInstallFailed(DownloadTask task) {
        searchResultView.refreshData(task.paused());
    }

    @Override
    public void onFileNotFound(DownloadTask task) {
        searchResultView.refreshData(task.paused());
    }

    @Override
    public void onSdcardLost(DownloadTask task) {
        searchResultView.refreshData(task.paused());
    }

    @Override
    public void onNoEnoughSpace(DownloadTask task) {
        searchResultView.refreshData(task.paused());
    }

    @Override
    public String getActivityTitle() {
        Intent intent = getIntent();
        // Reads the same extra as the search label, so the title matches the searched label and is
        // null without an intent.
        return intent != null ? intent.getStringExtra(TagSuggestionsActivity.LABEL_NAME) : null;
    }

    @Override
    public void onApkDownloading(DownloadTask downloadTask) {

    }

    @Override
    public void onDownloadProgressUpdate(DownloadTask task) {
        searchResultView.refreshData(task.paused());
    }

    @Override
    public void startDownloadApp(DownloadInfoBean downloadInfoBean) {
        try {
            // addDownloadApk can throw RemoteException, which is caught and ignored, so a failed
            // call leaves the list unchanged. The list refreshes for the package only when the
            // call returns true.
            boolean ret = addDownloadApk(downloadInfoBean);
            if (ret) {
                searchResultView.refreshData(downloadInfoBean.getPackageName());
            }
        } catch (RemoteException e) {
        }
    }

    @Override
    public boolean downloadPause(final String packageName, final long fileSize) {
        try {
            // Returns the base class result, or false when the pause call throws.
            return pauseDownloadApk(packageName, fileSize);
        } catch (RemoteException e) {
        }
        return false;
    }

}
