/*
 * Screen that shows one category's items in a CategoryDetailView and keeps it in step with
 * download and install events. start packs the title, request type, parent id, label id and scene
 * list into the intent. onCreate reads the title before the base setup, and initView reads the
 * rest, builds the view model and attaches the detail view. The activity observes
 * DownloadObservable from initView until onDestroy, and each non-empty download callback passes
 * downloadTask.paused() to the detail view's applyKeyword.
 */
package com.obtezo.gamecenter.module.main.classification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.download.DownloadActionListener;
import app.download3.DownloadTask;

import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity;
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;
import com.obtezo.gamecenter.databinding.ActivityClassificationMoreBinding;
import com.obtezo.gamecenter.module.search.SearchActivity;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.widgets.CategoryDetailView;
import com.evnotix.gamecenter.R;

import observable.DownloadObservable;

import java.util.ArrayList;
import java.util.Observable;

public class ClassificationMoreActivity extends BaseDownloadVBActivity<ActivityClassificationMoreBinding> implements DownloadActionListener {

    private FrameLayout moreContainer;
    private CategoryDetailView categoryDetailView;
    private ClassificationMoreViewModel mViewModel;
    private String mTitleText;
    private ArrayList<SceneInfo> sceneInfoList = new ArrayList<>();

    /**
     * The extra keys written here must match those read in onCreate and initView; the scene list
     * travels as a Serializable under key_scene.
     */
    public static void start(Context context, String title, int reqType, int parent, int labelId, ArrayList<SceneInfo> sceneInfoList) {
        Intent intent = new Intent(context, ClassificationMoreActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("reqType", reqType);
        intent.putExtra("parent", parent);
        intent.putExtra("labelId", labelId);
        intent.putExtra("key_scene", sceneInfoList);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so getActivityTitle already has the value during the base
        // setup.
        mTitleText = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getActivityTitle() {
        return mTitleText;
    }

    @Override
    public void initView() {
        super.initView();
        showIconMenu(R.drawable.ic_black_search);
        moreContainer = findViewById(R.id.more_container);
        // Paired with deleteObserver in onDestroy.
        DownloadObservable.getInstance().addObserver(this);
        getIntent().getIntExtra("reqType", 0);
        // Missing ids default to -1.
        int parentId = getIntent().getIntExtra("parent", -1);
        int labelId = getIntent().getIntExtra("labelId", -1);
        // The extra may be absent, so the copy is guarded. The detail view still receives the raw
        // extra, which can be null.
        ArrayList<SceneInfo> sceneInfos = (ArrayList<SceneInfo>) getIntent().getSerializableExtra("key_scene");
        if (sceneInfos!=null){
            this.sceneInfoList.addAll(sceneInfos);
        }
        mViewModel = new ViewModelProvider(this).get(ClassificationMoreViewModel.class);
        categoryDetailView = new CategoryDetailView(this, this, parentId, mViewModel,sceneInfos);
        // The label id is set before the root view is attached and initialize runs.
        categoryDetailView.setCategoryIndex(labelId);
        moreContainer.addView(categoryDetailView.getRootView());
        categoryDetailView.initialize();
    }

    @Override
    public void onIconMenuClick(@NonNull View view) {
        super.onIconMenuClick(view);
        try {
            // Search opens after the base handling; a failing launch is swallowed.
            startActivity(new Intent(this, SearchActivity.class));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadObservable.getInstance().deleteObserver(this);
        // Runs after the observer is removed, so no further download callbacks reach the detail
        // view.
        categoryDetailView.clearActivity();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDownloadServiceBind() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (categoryDetailView != null) {
            // Every return to the screen calls applyKeyword with an empty string.
            categoryDetailView.applyKeyword("");
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish();
    }

    /**
     * A RemoteException from the pause request makes this return false.
     */
    @Override
    public boolean downloadPause(String packName, long versionCode) {
        try {
            return pauseDownloadApk(packName, versionCode);
        } catch (RemoteException e) {
        }
        return false;
    }

    @Override
    public void startDownloadApp(DownloadInfoBean downloadInfoBean) {
        try {
            // Queues the download and then passes the package name to applyKeyword; a
            // RemoteException from queuing skips that call.
            addDownloadApk(downloadInfoBean);
            categoryDetailView.applyKeyword(downloadInfoBean.getPackageName());
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (o instanceof DownloadObservable) {
        }
    }

    @Override
    public void onInstalling(DownloadTask downloadTask) {
        // Like the other callbacks below, passes the task's paused() result to applyKeyword.
        categoryDetailView.applyKeyword(downloadTask.paused());
    }

    @Override
    public void onInstallFailed(DownloadTask downloadTask) {
    }

    @Override
    public void onInstallSuccess(DownloadTask downloadTask) {
        categoryDetailView.applyKeyword(downloadTask.paused());
    }

    @Override
    public void onApkDownloading(DownloadTask downloadTask) {
    }

    @Override
    public void onDownloadPaused(DownloadTask downloadTask) {
        categoryDetailView.applyKeyword(downloadTask.paused());
    }

    @Override
    public void onDownloadComplete(DownloadTask downloadTask) {
        categoryDetailView.applyKeyword(downloadTask.paused());
    }

    @Override
    public void onDownloadHttpError(DownloadTask downloadTask) {
        categoryDetailView.applyKeyword(downloadTask.paused());
    }

    @Override
    public void onDownloadProgressUpdate(DownloadTask downloadTask) {
        categoryDetailView.applyKeyword(downloadTask.paused());
    }

    @Override
    public void onSdcardLost(DownloadTask downloadTask) {
        categoryDetailView.applyKeyword(downloadTask.paused());
    }

    @Override
    public void onFileNotFound(DownloadTask downloadTask) {
        categoryDetailView.applyKeyword(downloadTask.paused());
    }

    @Override
    public void onFileNotMatch(DownloadTask downloadTask) {
        // The base handling runs first, then the same applyKeyword update.
        super.onFileNotMatch(downloadTask);
        categoryDetailView.applyKeyword(downloadTask.paused());
    }

    @Override
    public void onFileNotUsable(DownloadTask downloadTask) {
        super.onFileNotUsable(downloadTask);
        categoryDetailView.applyKeyword(downloadTask.paused());
    }

    @Override
    public void onNoEnoughSpace(DownloadTask downloadTask) {
        categoryDetailView.applyKeyword(downloadTask.paused());
    }
}
