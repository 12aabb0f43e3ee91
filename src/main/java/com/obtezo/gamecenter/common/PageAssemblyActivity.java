/*
 * Shows a topic or zone page chosen by the "pageId" extra. initView reads the extras, reports a
 * show event for the caller's scenes plus one extra topic scene, then builds PageAssemblyView with
 * topicSceneList and attaches it. Download callbacks call updateDataView, which filters the
 * presenter's data by package name, while onResume and focus gain pass null. onDestroy clears the
 * presenter and drops it, so later updates do nothing.
 */
package com.obtezo.gamecenter.common;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import app.assembly.PageAssemblyView;
import app.download.DownloadActionListener;
import app.download3.DownloadTask;

import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity;
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;
import com.obtezo.gamecenter.databinding.ZyPageAssemblyLayoutBinding;
import com.obtezo.gamecenter.module.main.MainCommonViewModel;
import com.obtezo.gamecenter.module.search.SearchActivity;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;

/**
 * 专题/专区页面
 */
public class PageAssemblyActivity extends BaseDownloadVBActivity<ZyPageAssemblyLayoutBinding>
        implements DownloadActionListener {
    public static final String EXTRA_KEY_TITLE_NAME = "titleName";
    public static final String EXTRA_KEY_PAGE_ID = "pageId";

    public MainCommonViewModel viewModel;
    public String pageId;
    public PageAssemblyView presenter;
    /**
     * Holds the scenes from the "key_scene" extra only. The extra topic scene is never added to
     * this list.
     */
    public final ArrayList<SceneInfo> sceneList = new ArrayList<>();
    /**
     * Holds sceneList's entries followed by one topic scene, and is the list handed to the
     * presenter.
     */
    public final ArrayList<SceneInfo> topicSceneList = new ArrayList<>();
    /**
     * True when pageId parses to any value except -1. For example, "-1" gives false and "25" gives
     * true.
     */
    public boolean isZone;

    /**
     * Copies sceneList and appends a scene with id "-1", index -1 and type "topic_1", leaving
     * sceneList unchanged. isZone must already be set, because it picks the scene label.
     */
    public final ArrayList<SceneInfo> buildSceneListWithTopic() {
        ArrayList<SceneInfo> list = new ArrayList<>(sceneList);
        SceneInfo sceneInfo = new SceneInfo();
        if (isZone) {
            sceneInfo.setScene("专区");
        } else {
            sceneInfo.setScene("专题");
        }
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(-1);
        sceneInfo.setSceneType("topic_1");
        list.add(sceneInfo);
        return list;
    }

    /**
     * Appends the same kind of scene as buildSceneListWithTopic, but to topicSceneList. For the
     * order to be right, sceneList must be added before this is called.
     */
    public final void addTopicScene() {
        SceneInfo sceneInfo = new SceneInfo();
        if (isZone) {
            sceneInfo.setScene("专区");
        } else {
            sceneInfo.setScene("专题");
        }
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(-1);
        sceneInfo.setSceneType("topic_1");
        topicSceneList.add(sceneInfo);
    }

    /**
     * 启动方法
     */
    public static void start(Context activity, String titleName, String pageId, ArrayList<SceneInfo> list) {
        Intent intent = new Intent(activity, PageAssemblyActivity.class);
        intent.putExtra(EXTRA_KEY_TITLE_NAME, titleName);
        intent.putExtra(EXTRA_KEY_PAGE_ID, pageId);
        intent.putExtra("key_scene", list);
        activity.startActivity(intent);
    }

    /**
     * app内部scheme使用
     */
    public static void schemeStart(Context activity, String titleName, String pageId) {
        // No "key_scene" extra is set here, so sceneList stays empty and the show report holds
        // only the topic scene.
        Intent intent = new Intent(activity, PageAssemblyActivity.class);
        intent.putExtra(EXTRA_KEY_TITLE_NAME, titleName);
        intent.putExtra(EXTRA_KEY_PAGE_ID, pageId);
        activity.startActivity(intent);
    }

    @Override
    public void onDownloadServiceBind() {

    }

    @Override
    public void initData() {

    }

    /**
     * 暂停下载
     *
     * @return 是否成功暂停
     */
    @Override
    public boolean downloadPause(String packageName, long versionCode) {
        try {
            return pauseDownloadApk(packageName, versionCode);
        } catch (RemoteException e) {
            // A RemoteException from the download service counts as a failed pause.
            return false;
        }
    }


    @Override
    public void onApkDownloading(DownloadTask task) {

    }

    @Override
    public void onFileNotFound(DownloadTask task) {
        // This refreshes only the data tied to the task's package.
        updateDataView(task.getPackageName());
    }


    /**
     * 安装完成
     *
     * @param task 下载任务信息
     */
    @Override
    public void onInstallSuccess(DownloadTask task) {
        updateDataView(task.getPackageName());
    }

    /**
     * 安装失败
     *
     * @param task 下载任务信息
     */
    @Override
    public void onInstallFailed(DownloadTask task) {

    }

    /**
     * 正在安装
     *
     * @param task 下载任务信息
     */
    @Override
    public void onInstalling(DownloadTask task) {
        updateDataView(task.getPackageName());
    }

    /**
     * 空间不足
     *
     * @param task 下载任务信息
     */
    @Override
    public void onNoEnoughSpace(DownloadTask task) {
        updateDataView(task.getPackageName());
    }

    @Override
    public void onDownloadHttpError(DownloadTask task) {
        updateDataView(task.getPackageName());
    }


    @Override
    public void onDownloadPaused(DownloadTask task) {
        updateDataView(task.getPackageName());
    }

    @Override
    public void onDownloadProgressUpdate(DownloadTask task) {
        updateDataView(task.getPackageName());
    }

    @Override
    public void onDownloadComplete(DownloadTask task) {
        updateDataView(task.getPackageName());
    }


    @Override
    public void onFileNotMatch(DownloadTask task) {
        // The base handling runs before the page refreshes.
        super.onFileNotMatch(task);
        updateDataView(task.getPackageName());
    }

    @Override
    public void onSdcardLost(DownloadTask task) {
        updateDataView(task.getPackageName());
    }

    @Override
    public void onFileNotUsable(DownloadTask task) {
        super.onFileNotUsable(task);
        updateDataView(task.getPackageName());
    }

    /***
     * 开始下载应用
     */
    @Override
    public void startDownloadApp(DownloadInfoBean downloadInfoBean) {
        try {
            // If addDownloadApk throws, the refresh is skipped and the exception is dropped.
            addDownloadApk(downloadInfoBean);
            updateDataView(downloadInfoBean.getPackageName());
        } catch (RemoteException ignored) {

        }
    }

    @Override
    public String getActivityTitle() {
        Intent intent = getIntent();
        if (intent != null) {
            // This returns null when the extra is absent, and "" only when there is no intent at
            // all.
            return intent.getStringExtra(EXTRA_KEY_TITLE_NAME);
        }
        return "";
    }


    @Override
    public void initView() {
        super.initView();
        // Scoped to this activity, so the same MainCommonViewModel survives configuration changes.
        viewModel = new ViewModelProvider(this).get(MainCommonViewModel.class);
        showIconMenu(R.drawable.ic_black_search);
        Intent intent = getIntent();
        pageId = intent.getStringExtra(EXTRA_KEY_PAGE_ID);
        // This is an unchecked cast, and it gives null when the page was opened through
        // schemeStart.
        ArrayList<SceneInfo> list = (ArrayList<SceneInfo>) intent.getSerializableExtra("key_scene");
        if (list != null) {
            sceneList.addAll(list);
        }
        // pageId must be a decimal integer string. A null or non-numeric extra makes
        // Integer.parseInt throw NumberFormatException, which aborts initView.
        isZone = Integer.parseInt(pageId) == -1 ? false : true;
        //专题上报
        ArrayList<SceneInfo> listS = buildSceneListWithTopic();
        // The report uses its own copy that ends with the topic scene, so this call does not
        // change sceneList.
        SourceReportManage.INSTANCE.reportShowEvent(listS, "", true, false, 0);
        // Caller scenes go in first, so the topic scene added next comes last.
        topicSceneList.addAll(sceneList);
        addTopicScene();
        // The presenter receives topicSceneList: the scenes passed in by the caller, then the
        // topic scene.
        presenter = new PageAssemblyView(this, this, pageId, topicSceneList, viewModel);
        ((LinearLayout) findViewById(R.id.zy_page_ass_parent))
                .addView(presenter.getRootView());
        // The presenter is initialized before visibility tracking is set up.
        presenter.initialize();
        presenter.setupVisibilityTracking();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Each resume refilters with null instead of one package name.
            presenter.filterData(null);
        }
    }

    @Override
    public void onIconMenuClick(View view) {
        super.onIconMenuClick(view);
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.clearActivity();
        }
        // Dropping the presenter makes any later updateDataView or onResume call a no-op.
        presenter = null;
        super.onDestroy();
    }

    /**
     * 显示最新状态
     */
    public void updateDataView(String packageName) {
        // This does nothing before initView has built the presenter or after onDestroy.
        if (presenter != null) {
            presenter.filterData(packageName);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Each focus gain triggers a refilter with null.
            updateDataView(null);
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
