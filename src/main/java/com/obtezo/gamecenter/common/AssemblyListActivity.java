/*
 * Shows a component list page whose settings come from the extras that start writes. initView
 * calls initAssemblyList, which reads those extras, builds the AssemblyListView presenter,
 * attaches its root view and loads it. Most download and install callbacks from the base activity
 * go through updateDataView, which asks the presenter to refresh the entry for one package. Events
 * on LiveEventBus also reach the presenter: a login success makes it retry, and a reservation
 * refresh passes on the new ReserveState.
 */
package com.obtezo.gamecenter.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.download.DownloadActionListener;
import app.download3.DownloadTask;
import app.reflect.LiveEventBus;

import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity;
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;
import com.obtezo.gamecenter.databinding.ZyAssemblyListLayoutBinding;
import com.obtezo.gamecenter.module.main.AssemblyListViewModel;
import com.obtezo.gamecenter.module.mine.reserve.ReserveState;
import com.obtezo.gamecenter.module.search.SearchActivity;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.network.response.LoginResp;
import com.obtezo.gamecenter.widgets.AssemblyListView;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;

/**
 * Assembly list page.
 */
public class AssemblyListActivity extends BaseDownloadVBActivity<ZyAssemblyListLayoutBinding>
        implements DownloadActionListener, View.OnClickListener {
    /**
     * Read from the "label" extra and passed to the presenter; null when the extra is absent.
     */
    public String label;

    /**
     * Defaults to -1 when the "resId" extra is missing.
     */
    public int resId;

    public int itemType;

    /**
     * Defaults to 23 when the "subItemType" extra is missing, and itemType defaults to 0.
     */
    public int subItemType;

    public String titleName;

    public AssemblyListView listPresenter;

    public AssemblyListViewModel viewModel;
    /**
     * Kept in a field so that registerObservers hands this one instance to the event bus.
     */
    public final Observer<LoginResp> loginObserver = resp -> handleLoginSuccess(resp);
    /**
     * Filled from the "key_scene" extra before the presenter is built, and stays empty when no
     * list was passed.
     */
    public ArrayList<SceneInfo> sceneList = new ArrayList<>();
    /**
     * 启动组件列表页
     *
     * @param activity    启动该activity的context
     * @param assId       组件id
     * @param itemType    条目类型
     * @param subItemType 子条目类型
     * @param titleName   标题名
     * @param label       标签
     * @param resId       标签资源id
     * @param list        场景信息
     */
    public static void start(Context activity, int assId, int itemType, int subItemType, String titleName, String label, int resId, ArrayList<SceneInfo> list) {
        Intent intent = new Intent(activity, AssemblyListActivity.class);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(activity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("assId", assId);
        intent.putExtra("titleName", titleName);
        intent.putExtra("itemType", itemType);
        intent.putExtra("subItemType", subItemType);
        intent.putExtra("label", label);
        intent.putExtra("resId", resId);
        // Stored as a Serializable extra under "key_scene", which initAssemblyList reads back with
        // getSerializableExtra.
        intent.putExtra("key_scene", list);
        activity.startActivity(intent);
    }

    @Override
    public void onDownloadServiceBind() {

    }

    /**
     * 暂停下载
     *
     * @return 是否成功暂停
     */
    @Override
    public boolean downloadPause(String packageName, long versionCode) {
        try {
            // A RemoteException from the download service is reported to the caller as a failed
            // pause.
            return pauseDownloadApk(packageName, versionCode);
        } catch (RemoteException e) {
            return false;
        }
    }


    @Override
    public void onApkDownloading(DownloadTask task) {

    }

    @Override
    public void onFileNotFound(DownloadTask task) {
        // Like most callbacks here, this refreshes only the entry whose package matches the task.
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
        // The base class handles the mismatch first, and only then is the list entry refreshed.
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
        // If addDownloadApk throws, the updateDataView call in the try is skipped and the
        // exception is dropped.
        try {
            addDownloadApk(downloadInfoBean);
            updateDataView(downloadInfoBean.getPackageName());
        } catch (RemoteException e) {

        }
        // This runs whether or not the add succeeded. On success the same package's entry is
        // refreshed twice, once through updateDataView and once here.
        if (listPresenter != null) {
            listPresenter.updateKeyword(downloadInfoBean.getPackageName());
        }
    }


    public final void initAssemblyList() {
        // Scoped to this activity, so the provider returns the same AssemblyListViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(AssemblyListViewModel.class);
        Intent intent = getIntent();
        label = intent.getStringExtra("label");
        resId = intent.getIntExtra("resId", -1);
        itemType = intent.getIntExtra("itemType", 0);
        subItemType = intent.getIntExtra("subItemType", 23);
        // This is an unchecked cast. It gives null when the activity was started without the
        // "key_scene" extra.
        ArrayList<SceneInfo> list = (ArrayList<SceneInfo>) intent.getSerializableExtra("key_scene");
        if (list != null) {
            sceneList.addAll(list);
        }
        int assId = intent.getIntExtra("assId", -1);
        // sceneList must be filled before this line, because the presenter is given the list as it
        // is at construction.
        listPresenter = new AssemblyListView(this, this, assId, resId, label, viewModel, itemType, subItemType, sceneList);
        ((LinearLayout) findViewById(R.id.zy_ass_list_parent))
                .addView(listPresenter.getRootView());
        // Loading starts only after the presenter's root view is in the layout.
        listPresenter.load();
        // The search icon's clicks arrive in onIconMenuClick, which opens SearchActivity.
        showIconMenu(R.drawable.ic_black_search);
    }

    /**
     * 显示最新状态
     */
    public void updateDataView(String packageName) {
        // This does nothing until initAssemblyList has created the presenter.
        if (listPresenter != null) {
            listPresenter.updateKeyword(packageName);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public String getActivityTitle() {
        // As a side effect, titleName is cached. The method returns null when there is no intent.
        Intent intent = getIntent();
        if (intent != null) {
            titleName = intent.getStringExtra("titleName");
            return titleName;
        }
        return null;
    }

    public final void registerObservers() {
        LiveEventBus eventBus = LiveEventBus.INSTANCE;
        // Both observers are tied to this activity as lifecycle owner and use different boolean
        // flags.
        eventBus.observe(this, "LOGIN_SUCCESS", false, loginObserver);
        eventBus.observe(this, "REFRESH_MY_RESERVATION", true, reserveObserver);
    }

    @Override
    public void initListener() {
        // The base listeners are set first, then the event-bus observers.
        super.initListener();
        registerObservers();
    }

    @Override
    public void initView() {
        super.initView();
        initAssemblyList();
    }

    private void handleLoginSuccess(LoginResp loginResp) {
        listPresenter.retry();
    }

    public final Observer<ReserveState> reserveObserver = state -> handleReserveChange(state);

    private void handleReserveChange(ReserveState state) {
        if (listPresenter != null) {
            listPresenter.updateReserveState(state);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back and search view ids are handled. Clicks from any other view fall through
        // the switch without effect.
        @SuppressLint("NonConstantResourceId") int id = v.getId();
        switch (id) {
            case R.id.iv_new_back:
                finish();
                break;
            case R.id.iv_new_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onIconMenuClick(@NonNull View view) {
        super.onIconMenuClick(view);
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // This finishes directly without calling super.onBackPressed.
        finish();
    }

    @Override
    public void onDestroy() {
        if (listPresenter != null) {
            // The presenter releases its activity reference before the base class tears down.
            listPresenter.clearActivity();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each time the window regains focus, updateKeyword is called with null instead of a
        // package name.
        if (hasFocus) {
            updateDataView(null);
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
