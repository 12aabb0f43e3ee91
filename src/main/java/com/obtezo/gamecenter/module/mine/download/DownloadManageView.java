/*
 * Runs the download-management screen, which has an expandable list of download tasks held in a
 * DownloadQueueManager and a horizontal row of recommended apps that the list adapter receives as
 * its empty views. The host constructs the view and then calls setupViews. Status events then
 * arrive through handleStatusChange, updateTask and onDownloadUpdate, and each of these changes
 * the queue and redraws the adapter. While the list is still, progress redraws are merged through
 * a Handler with a 200 ms delay. While the list scrolls, queue updates run without a redraw, and
 * the return to idle brings one redraw.
 */
package com.obtezo.gamecenter.module.mine.download;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadActionListener;
import app.download3.DownloadServiceLauncher;
import app.download3.DownloadTask;
import app.settings.AppSettings;
import com.obtezo.gamecenter.common.adapter.RelatedRecommendAdapter;
import com.obtezo.gamecenter.network.base.BaseObserver;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppStatusUtils;
import com.evnotix.gamecenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DownloadManageView implements AbsListView.OnScrollListener {

    private final View manageView;
    /**
     * Handed to every recommendation click handler, so the row can report download actions without
     * this view holding the listener strongly.
     */
    private final WeakReference<DownloadActionListener> callbackRef;
    private final MarketDownloadViewModel viewModel;
    /**
     * The constructor casts its FragmentActivity to this type, so any other activity fails there.
     * destroy sets this field to null.
     */
    private MarketActivity activity;

    /**
     * Created in the constructor and set to null by destroy. The null checks in the event methods
     * turn their queue work into no-ops after destroy.
     */
    private DownloadQueueManager downloadList = null;
    // 列表是否处于静止(未滑动)状态
    private boolean idle = true;
    // 被合并的延迟刷新次数
    private int flushCounter = 0;

    private View recommendView;
    private View recommendTitleView;
    private RecyclerView recommendRecyclerView;
    /**
     * loadItems fills this list in a fixed layout: one null, the queued tasks, three nulls, then
     * the pending tasks.
     */
    private final ArrayList<DownloadListItem> pendingItems = new ArrayList<>();
    private ArrayList<SceneInfo> sceneList = new ArrayList<>();

    private DownloadListAdapter expandableAdapter;
    private RelatedRecommendAdapter recommendAdapter;
    private WeakReference<DownloadCallback> controllerRef = null;
    /**
     * These counts are static, so every instance shares them. loadItems(false) stores the
     * baseline, and loadItems(true) compares the current counts against it.
     */
    private static int lastRecommendCount = 0;
    private static int lastOtherCount = 0;
    private ExpandableListView expandableListView;

    /**
     * The caller's scene list is copied into this view's own list, so later changes to the
     * caller's list are not seen here. The three layouts are inflated without a parent, and their
     * children are not looked up until setupViews.
     */
    public DownloadManageView(FragmentActivity activity,
                              DownloadCallback controller,
                              DownloadActionListener callback,
                              MarketDownloadViewModel viewModel, ArrayList<SceneInfo> sceneList) {
        this.recommendView = null;
        this.recommendTitleView = null;
        this.recommendRecyclerView = null;
        this.recommendAdapter = null;

        this.downloadList = null;
        if (sceneList != null) {
            this.sceneList.addAll(sceneList);
        }

        this.activity = (MarketActivity) activity;
        this.controllerRef = new WeakReference<>(controller);
        this.callbackRef = new WeakReference<>(callback);

        LayoutInflater inflater = LayoutInflater.from(this.activity);
        manageView = inflater.inflate(R.layout.zy_download_manage_view, null);
        recommendView = inflater.inflate(R.layout.zy_download_recommend_view, null);
        recommendTitleView = inflater.inflate(R.layout.zy_download_recommend_title, null);

        downloadList = new DownloadQueueManager();
        this.viewModel = viewModel;
    }

    /**
     * The task argument is not read. The call only redraws the list, and it does nothing before
     * setupViews has created the adapter.
     */
    public void onDownloadUpdate(DownloadTask task) {
        BaseExpandableListAdapter adapter = this.expandableAdapter;
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The recommendation row is bound first so that the refreshList call at the end of
     * setupExpandableList also redraws that row.
     */
    public void setupViews() {
        bindRecommendViews();
        setupExpandableList();
    }

    private void bindRecommendViews() {
        ArrayList<AppInfoBto> appList = new ArrayList<>();
        RelativeLayout layout = recommendView.findViewById(R.id.zy_rl_recommend_layout);
        this.recommendRecyclerView = recommendView.findViewById(R.id.zy_download_recommend_rv);
        TextView titleView = recommendView.findViewById(R.id.zy_recommend_title);
        // This needs recommendRecyclerView, which is assigned two lines above.
        setupRecommendAdapter();
        // The hot list fills the recommendations; a download started from them brings the
        // intelligent recommendations for that app in its place.
        viewModel.getSearchHotResult().observe(activity, BaseObserver.Companion.handleResult(null, e -> { }, e -> { }, resp -> {
            titleView.setText(resp.getClientModuleName());
            recommendAdapter.setItems(resp.getAppList());
        }));
        // This result is rendered the same way as the hot list. Whichever of the two results is
        // delivered last decides the title and the items.
        viewModel.getIntelligentResult().observe(activity, BaseObserver.Companion.handleResult(null, e -> { }, e -> { }, resp -> {
            titleView.setText(resp.getClientModuleName());
            recommendAdapter.setItems(resp.getAppList());
        }));
        // The request is made only after both observers are registered.
        viewModel.getUpdateHotRecommend();
    }

    /**
     * After this call, handleStatusChange, updateTask and refreshList skip all queue work because
     * the queue reference is null.
     */
    public void destroy() {
        if (downloadList != null) {
            downloadList.release();
            downloadList = null;
        }

        if (expandableAdapter != null) {
            expandableAdapter.release();
        }

        if (activity != null) {
            activity = null;
        }
    }

    public View getManageView() {
        return this.manageView;
    }

    private void setupRecommendAdapter() {
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives its own copy of the scene list.
        recommendAdapter = new RelatedRecommendAdapter(activity, new ArrayList<SceneInfo>(sceneList),
                4096) {
            @Override
            public void onBindExtra(AppInfoBto app, RelatedRecommendAdapter.RelatedRecommendHolder holder,
                                      final int position, ArrayList<SceneInfo> sceneInfos) {
                // A new click handler is built on every bind, so it always refers to the app
                // currently shown at this position.
                AppOperatorUtils.CommonAppClick click = new AppOperatorUtils.CommonAppClick(activity, app, callbackRef,
                        app.getHot(), app.getBusinessType(), sceneInfos);
                holder.downloadButton.setOnClickListener(click);
                click.setCallback(new AppOperatorUtils.CommonAppClick.ActionCallback() {
                    @Override
                    public void onConfirm() {
                        if (expandableAdapter != null) {
                            DownloadTask task = DownloadServiceLauncher.getDownloadTask(activity,
                                    app.getPackageName(), app.getVersionCode());
                            if (task == null) {
                                return;
                            }
                            if (downloadList != null) {
                                downloadList.routeTask(task);
                            }
                            expandableAdapter.notifyDataSetChanged();
                            if (AppSettings.intelligentRecommend) {
                                viewModel.getIntelligentRecommend(app.getPackageName(), app.getNewLabelName(), position);
                            }
                        }
                        // This notifyDataSetChanged is called on the recommendation adapter
                        // itself, so it redraws the row and not the download list.
                        notifyDataSetChanged();
                    }
                });

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppStatusUtils.openAppDetail(activity, app, sceneInfos);
                    }
                });
            }
        };
        recommendRecyclerView.setAdapter(recommendAdapter);
    }

    /**
     * The scroll listener is attached only on the first call, but each call builds a new list
     * adapter around the same queue.
     */
    private void setupExpandableList() {
        if (expandableListView == null) {
            expandableListView = manageView.findViewById(R.id.zy_download_expandable);
            // ExpandList滑动监听设置
            expandableListView.setOnScrollListener(this);
        }

        expandableListView.setGroupIndicator(null);
        expandableAdapter = new DownloadListAdapter(activity, viewModel, downloadList, expandableListView, controllerRef, new ArrayList<>(sceneList));
        expandableAdapter.setEmptyViews(recommendView, recommendTitleView);
        expandableListView.setAdapter(expandableAdapter);

        // Only the groups that exist at this moment are expanded.
        int num = expandableAdapter.getGroupCount();
        for (int i = 0; i < num; i++) {
            expandableListView.expandGroup(i);
        }
        // Returning true consumes the group click, so the user cannot collapse a group.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // This resets the queue and redraws both adapters.
        refreshList(0);
    }

    private static final int SYS_INFORMDATACHANGE = 22;
    private static final int SYS_DELETEFAILTOAST = 21;
    /**
     * Created with no Looper argument, this Handler delivers messages on the thread that
     * constructs this view.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SYS_INFORMDATACHANGE:
                    // Resetting the counter here starts a new merge window once the delayed redraw
                    // actually runs.
                    flushCounter = 0;
                    if (expandableAdapter != null) {
                        expandableAdapter.notifyDataSetChanged();
                    }
                    break;
                case SYS_DELETEFAILTOAST:
                    // msg.obj must be a DownloadTask. The value returned by paused() is used as
                    // the lookup key together with the version code, and a task that is found is
                    // routed back into the queue without a redraw.
                    DownloadTask task = (DownloadTask) msg.obj;

                    String url = task.paused();
                    long versionCode = task.getVersionCode();
                    DownloadTask info =
                            DownloadServiceLauncher.getDownloadTask(activity, url, versionCode);
                    if (info != null && downloadList != null) {
                        downloadList.routeTask(info);
                    }
                    break;
            }
        }
    };

    public void handleStatusChange(int progress, DownloadTask task) {
        if (downloadList == null) {
            return;
        }
        // Codes 0 to 5 are handled, and any other code is ignored. Code 0 only redraws, and
        // onScrollStateChanged uses it when the list comes to rest.
        switch (progress) {
            case 0:
                if (expandableAdapter != null) {
                    expandableAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                downloadList.updateQueued(task);
                if (expandableAdapter != null) {
                    expandableAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // A burst of events is traced here. Event 1 posts a redraw 200 ms later. Events 2
                // to 5 each cancel the pending message, add one to the counter and post again.
                // Event 6 raises the counter to 5, which is above 4, so the list is redrawn at
                // once and no message is posted. A steady stream therefore redraws at least every
                // sixth event instead of deferring forever.
                if (idle) {
                    // 停止状态下 直接更新数据
                    downloadList.updateQueued(task);
                    // 合并频繁的刷新请求，延迟200ms统一通知
                    if (handler.hasMessages(SYS_INFORMDATACHANGE)) {
                        handler.removeMessages(SYS_INFORMDATACHANGE);
                        flushCounter++;
                    }
                    if (flushCounter > 4) {
                        flushCounter = 0;
                        if (expandableAdapter != null) {
                            expandableAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = SYS_INFORMDATACHANGE;
                        handler.sendMessageDelayed(msg, 200);
                    }
                } else {
                    // During a scroll, each event starts a new thread for the queue update and no
                    // redraw happens. The redraw comes when the scroll state returns to idle.
                    new Thread() {
                        @Override
                        public void run() {
                            downloadList.updateQueued(task);
                        }
                    }.start();
                }
                break;
            case 3:
                // Besides the queue change, this refreshes both count headers before the redraw.
                downloadList.ensureQueued(task);
                if (expandableAdapter != null) {
                    expandableAdapter.updateDownloadingCount();
                    expandableAdapter.updateDownloadedCount();
                    expandableAdapter.notifyDataSetChanged();
                }
                break;
            case 4:
                downloadList.requeuePending(task);
                if (expandableAdapter != null) {
                    expandableAdapter.notifyDataSetChanged();
                }
                break;
            case 5:
                downloadList.removeQueued(task);
                if (expandableAdapter != null) {
                    expandableAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * The queue is reset first, so both redraws show its reset state.
     */
    public void refreshList(int fromType) {
        if (downloadList != null) {
            downloadList.reset();
        }

        if (expandableAdapter != null) {
            expandableAdapter.notifyDataSetChanged();
        }

        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
    }

    public void refreshRecommend() {
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState) {
        // The values 0, 1 and 2 match the AbsListView constants SCROLL_STATE_IDLE,
        // SCROLL_STATE_TOUCH_SCROLL and SCROLL_STATE_FLING.
        switch (scrollState) {
            case 0:
                // SCROLL_STATE_IDLE
                idle = true;
                // This shows any queue updates that were made without a redraw while the list was
                // scrolling.
                handleStatusChange(0, null);
                break;
            case 1:
                // SCROLL_STATE_TOUCH_SCROLL
                idle = false;
                break;
            case 2:
                idle = false;
                // SCROLL_STATE_FLING
                break;
            default:
                break;
        }
    }

    /**
     * This is required by AbsListView.OnScrollListener, and scroll positions are not used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    /**
     * 更新Task状态
     */
    public void updateTask(DownloadTask task) {
        // The queue is updated before the redraw so that the adapter reads the new state.
        if (downloadList != null) {
            downloadList.updateByKey(task);
        }
        if (expandableAdapter != null) {
            expandableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 按顺序将下载中与已下载的列表填入列表，并在数量变化时刷新适配器。
     */
    public void loadItems(boolean fromTouch) {
        // Both counts stay 0 when the queue is gone, so neither header refresh below is triggered
        // by them.
        int downloadingCount = 0;
        int downloadedCount = 0;

        if (downloadList != null) {
            downloadingCount = downloadList.queuedCount();
            downloadedCount = downloadList.pendingCount();
        }

        // The nulls act as separator slots. For example, with 2 queued tasks and 1 pending task,
        // one call adds 1 + 2 + 3 + 1 = 7 entries.
        pendingItems.add(null); // 填入空数据
        pendingItems.addAll(downloadList.getQueuedTasks()); // 填入下载中的列表

        pendingItems.add(null); // 填入空数据
        pendingItems.add(null); // 填入空数据
        pendingItems.add(null); // 填入空数据

        pendingItems.addAll(downloadList.getPendingTasks()); // 填入已下列表
        if (fromTouch) {
            if (expandableAdapter != null) {
                // A header is refreshed only when its count differs from the baseline. The
                // baseline is not updated on this path, so repeated touch calls all compare
                // against the last non-touch call.
                if (lastRecommendCount != downloadingCount) {
                    expandableAdapter.updateDownloadingCount();
                    expandableAdapter.updateEmptyView();
                }

                if (lastOtherCount != downloadedCount) {
                    expandableAdapter.updateDownloadedCount();
                    expandableAdapter.updateDownloadedVisibility();
                }
            }
        } else {
            // A non-touch call records the counts without touching the adapter.
            lastRecommendCount = downloadingCount;
            lastOtherCount = downloadedCount;
        }
    }

    /**
     * Pausing requires no work from this view.
     */
    public void onPause() {
    }
}
