/*
 * Shows one category label's apps as a vertical list, loads them page by page through the view
 * model and switches between loading, no-network, empty and list states. initialize binds the
 * state layouts, requests the first page and then observes two LiveData streams. First-page
 * results go to handleFirstPageData and scroll results go to handleMoreData. Both handlers keep
 * only packages not yet in addedPackages, reported outdated and not installed, then feed the
 * adapter. assIndex and externalResArgs come from each response and go out with the next request,
 * while canRequest keeps a second scroll request from starting while one is pending.
 */
package com.obtezo.gamecenter.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assembly.AssemblyBasePresenter;
import app.download.DownloadActionListener;

import com.obtezo.gamecenter.base.widget.DefaultLoadingLayout;
import com.obtezo.gamecenter.module.main.adapter.SingleItemAdapter;
import com.obtezo.gamecenter.module.main.classification.ClassificationMoreViewModel;
import com.obtezo.gamecenter.network.base.BaseObserver;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.CommonAssemblyItemBean;
import com.obtezo.gamecenter.network.listener.ApiException;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.network.response.GetLabelAppListResp;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppStatusUtils;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.evnotix.gamecenter.R;

import install.AppInstallChecker;

import exposure.ItemExposureHelper;
import exposure.ItemExposureTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CategoryDetailView extends AssemblyBasePresenter {

    public String logTag = CategoryDetailView.class.getSimpleName() + " : " ;

    // 所属分类index
    public int categoryIndex = -1;
    // 当前位置
    public int lastVisiblePosition;
    // 请求第assIndex页数据
    public int assIndex = 1;

    // 所属分类id
    public int labelId = -1;
    //标签列表 筛选器
    public int sortType = -2;

    public SingleItemAdapter adapter;

    public DefaultLoadingLayout loadingLayout;
    public LinearLayout noNetworkLayout, emptyLayout;

    /**
     * Set by initialize so a second call does nothing; onListScrolled also waits for it before
     * loading more.
     */
    public boolean initialized = false;
    /**
     * Set once the server signals the end or a page adds no new item; while true, scrolling sends
     * no further request.
     */
    public boolean noMoreData = false;
    /**
     * Cleared only just before a scroll request and set again when that result or error arrives,
     * so a pending scroll load blocks duplicates.
     */
    public boolean canRequest = true;

    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final View rootView;
    /**
     * Held weakly so this view does not keep the listener alive; the adapter receives
     * callbackRef.get(), which can be null once collected.
     */
    public final WeakReference<DownloadActionListener> callbackRef;
    public final ClassificationMoreViewModel viewModel;
    public String externalResArgs;
    //已经加入adapter的包名
    public final List<String> addedPackages = new ArrayList<>();

    /**
     * Builds only the root view and the list with its vertical layout manager; the state layouts
     * stay null until initialize runs bindViews, so setViewState must not run before that.
     */
    public CategoryDetailView(
        @NonNull FragmentActivity activity,
        @NonNull DownloadActionListener callback,
        int labelId,
        @NonNull ClassificationMoreViewModel viewModel,
        @Nullable ArrayList<SceneInfo> sceneInfos) {
        super(activity);
        this.viewModel = viewModel;
        if (sceneInfos != null) this.sceneInfos.addAll(sceneInfos);
        this.callbackRef = new WeakReference<>(callback);
        this.rootView = View.inflate(activity, R.layout.zy_category_detail_view, null);
        this.recyclerView = rootView.findViewById(R.id.zy_category_app_list);
        this.layoutManager = new LinearLayoutManager(this.activity);
        this.layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.labelId = labelId;
        this.externalResArgs = null;
    }

    public void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    /**
     * 0 shows loading, 1 no network, 2 the list and 3 the empty page, with the other three hidden
     * each time; any other value changes nothing.
     */
    public void setViewState(int state) {
        switch (state) {
            case 0:
                noNetworkLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
            case 1:
                noNetworkLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                break;
            case 2:
                noNetworkLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case 3:
                noNetworkLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Resets assIndex to 1 and requests that page. Without a network it
     * shows the no-network state and sends nothing.
     */
    public void requestFirstPage() {
        if (!canRequest) return;
        int netType = AppStatusUtils.getNetworkType(activity);
        if (netType == -1) { // 无网络
            setViewState(1);
            ToastUtils.showShortToast(activity.getResources().getString(R.string.zy_no_network_error));
            canRequest = true;
        } else {
            setViewState(0);    //显示loading
            assIndex = 1;
            // The result arrives on the LiveData that observeListData subscribes to; canRequest is
            // left unchanged here.
            viewModel.getClassificationMoreFirst(assIndex, categoryIndex, labelId, sortType, externalResArgs);
        }
    }

    @Override
    public void clearActivity() {
        super.clearActivity();
        // Drops the adapter's references and the adapter registered in AppOperatorUtils; nothing
        // is released if no first page ever built an adapter.
        if (adapter != null) {
            adapter.clearReferences();
            AppOperatorUtils.INSTANCE.setRecyclerAdapter(null);
        }
    }

    public static void onFirstPageStart() {
    }

    private void onFirstPageError(Throwable throwable) {
        // Shows the empty page only while the first page is still the one loaded, so a failure
        // leaves an already advanced list as it is.
        if (assIndex == 1) {
            setViewState(3);//显示空页面
            canRequest = true;
        }
    }

    private void onFirstPageApiError(ApiException apiException) {
        if (assIndex == 1) {
            setViewState(3);//显示空页面
            canRequest = true;
        }
    }

    private void onFirstPageResult(GetLabelAppListResp resp) {
        handleFirstPageData(resp);
    }

    /**
     * handleResult routes start, API error, other error and success to the four callbacks; the
     * activity is the lifecycle owner, so delivery follows its lifecycle.
     */
    public final void observeListData() {
        viewModel.getClassificationMoreLiveData().observe(activity,
                BaseObserver.Companion.handleResult(
                        CategoryDetailView::onFirstPageStart,
                        this::onFirstPageApiError,
                        this::onFirstPageError,
                        this::onFirstPageResult
                ));
    }

    public static void onScrollStart() {
    }

    /**
     * Scroll errors only re-enable requests so the next scroll can retry; the list and its state
     * are left as they are.
     */
    private void onMoreError(Throwable throwable) {
        canRequest = true;
    }

    private void onMoreApiError(ApiException apiException) {
        canRequest = true;
    }

    private void onMoreResult(GetLabelAppListResp resp) {
        handleMoreData(resp);
    }

    public final void observeScrollData() {
        viewModel.getClassificationMoreScrollLiveData().observe(activity,
                BaseObserver.Companion.handleResult(
                        CategoryDetailView::onScrollStart,
                        this::onMoreApiError,
                        this::onMoreError,
                        this::onMoreResult
                ));
    }

    /**
     * externalResArgs is reset even on repeated calls. bindViews must run before requestFirstPage,
     * because setViewState uses the layouts it binds. The observers are registered after the
     * request is sent, and LiveData still hands an active new observer the latest value.
     */
    public void initialize() {
        externalResArgs = null;
        if (initialized) return;
        bindViews();
        setupPrefetcher();
        initialized = true;
        requestFirstPage();
        observeListData();
        observeScrollData();
    }

    public View getRootView() {
        return rootView;
    }

    public void setupPrefetcher() {
        ItemExposureTracker itemExposureTracker = new ItemExposureTracker(recyclerView);
        new ItemExposureHelper(itemExposureTracker);
    }

    public final void bindViews() {
        // Every scroll is forwarded to onListScrolled, which decides whether to load the next
        // page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                CategoryDetailView.this.onListScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                CategoryDetailView.this.onListScrolled(recyclerView, dx, dy);
            }
        });

        //加载布局
        loadingLayout = rootView.findViewById(R.id.zy_search_loading);
        //无网络布局
        noNetworkLayout = rootView.findViewById(R.id.zy_refresh_linearLayout_id);
        TextView refreshBtn = rootView.findViewById(R.id.zy_common_refresh_btn);
        // Both the no-network and the empty page retry through requestFirstPage, which again
        // checks the network first.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFirstPage();
            }
        });

        //空页面
        emptyLayout = rootView.findViewById(R.id.zy_empty_linearLayout_id);
        TextView emptyRefreshBtn = rootView.findViewById(R.id.empty_refresh_btn);
        emptyRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFirstPage();
            }
        });

    }

    public void applyKeyword(String keyword) {
        // Does nothing until the first page has created the adapter.
        if (adapter != null)
            adapter.notifyPackageChangedVisible(layoutManager, keyword);
    }

    public final void handleFirstPageData(GetLabelAppListResp resp) {
        if (activity == null) return;
        List<CommonAssemblyItemBean> data = new ArrayList<>();
        if (resp == null || resp.getErrorCode() != 0 || resp.getAppInfoList() == null) { // 请求失败
            setViewState(3); //显示空页面
            return;
        }
        // A response index of -1, or one equal to the current index, sets the empty page, but a
        // non-empty app list below switches to the list again.
        if (resp.getAssIndex() == -1 || resp.getAssIndex() == assIndex) {
            //没有下一页数据了
            String tag = " onLoadFirstPageAssListSuccess addIndex = " + resp.getAssIndex();
            setViewState(3);  //显示空页面,原因是没有数据
        }
        // Example: a request with assIndex 1 gets index 2 and 20 apps, 5 of which are installed,
        // so 15 rows appear and the next scroll request sends 2.
        assIndex = resp.getAssIndex();
        externalResArgs = resp.getExternalResArgs();
        List<AppInfoBto> appList = resp.getAppInfoList();
        if (appList.size() > 0) {
            setViewState(2);  //显示列表
            int size = appList.size();
            for (int i = 0; i < size; i++) {
                AppInfoBto item = appList.get(i);
                if(!addedPackages.contains(item.getPackageName()) &&
                        AppStatusUtils.isAppOutdated(activity, item.getPackageName(), item.getVersionCode()) &&
                        !AppInstallChecker.INSTANCE.isInstalled(activity, item.getPackageName())){   //已安装也要过滤掉
                    data.add(item);
                    addedPackages.add(item.getPackageName());
                }
            }
            // Empties the response's list after its items have been copied into data.
            appList.clear();
            // The first result creates and attaches the adapter; later first-page results append
            // to the existing adapter instead of replacing its rows.
            if (adapter == null) {
                adapter = new SingleItemAdapter(activity, callbackRef.get(), 0, -1);
                adapter.setData(data);
                adapter.addSceneInfos(sceneInfos);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.appendData(data);
            }
            adapter.notifyDataSetChanged();
        }else{
            setViewState(3);  //显示空页面,原因是没有数据
        }
        canRequest = true;
    }

    public final void handleMoreData(GetLabelAppListResp resp) {
        if (activity == null) return;
        List<CommonAssemblyItemBean> data = new ArrayList<>();
        // Without an adapter no first page has been shown, so the result is dropped and only
        // requests are re-enabled.
        if (adapter == null || resp == null || resp.getErrorCode() != 0 || resp.getAppInfoList() == null) { // 请求失败
            canRequest = true;
            return;
        }
        // The end is an index of -1 or one not beyond the current index: with current 3 and
        // response 3, paging stops but this response's items are still appended.
        if (resp.getAssIndex() == -1 || resp.getAssIndex() <= assIndex) {
            //没有下一页数据了
            String tag = logTag + " onDataMoreLoad assIndex = " + resp.getAssIndex();
            noMoreData = true;
            adapter.setFooterHidden(true);
        }
        assIndex = resp.getAssIndex();
        externalResArgs = resp.getExternalResArgs();
        List<AppInfoBto> appList = resp.getAppInfoList();
        if (appList.size() > 0) {
            int size = appList.size();
            int newAddDataSize = 0;
            for (int i = 0; i < size; i++) {
                AppInfoBto item = appList.get(i);
                if(!addedPackages.contains(item.getPackageName()) &&
                        AppStatusUtils.isAppOutdated(activity, item.getPackageName(), item.getVersionCode()) &&
                        !AppInstallChecker.INSTANCE.isInstalled(activity, item.getPackageName())){   //已安装也要过滤掉
                    data.add(item);
                    newAddDataSize += 1;
                    addedPackages.add(item.getPackageName());
                }
            }
            // A page whose every item is filtered out also ends paging, even if the server
            // reported a further index.
            if (newAddDataSize > 0) {
                adapter.appendData(data);
            } else {
                noMoreData = true;
                adapter.setFooterHidden(true);
            }
        } else {
            noMoreData = true;
            adapter.setFooterHidden(true);
        }
        adapter.notifyDataSetChanged();
        canRequest = true;
    }

    public void onListScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if(layoutManager == null) return;
        if (recyclerView.getId() == R.id.zy_category_app_list) {
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Clamps the position to the last index when it is past the item count.
            if (lastVisiblePosition >= layoutManager.getItemCount()) {
                lastVisiblePosition = layoutManager.getItemCount() - 1;
            }
            // Loads early: with 30 items (last index 29) and last visible position 20, 20 + 9 >=
            // 29 sends the request. The list must be visible, paging not ended, no request
            // pending, the category set and the view initialized.
            if (this.recyclerView.getVisibility() == View.VISIBLE && !noMoreData && lastVisiblePosition + 9 >= layoutManager.getItemCount() - 1 && canRequest && categoryIndex != -1 && initialized) {
                // Returns without touching canRequest, so a later scroll can try again once the
                // network is back.
                if (AppStatusUtils.getNetworkType(activity) == -1) { // 无网络
                    return;
                }
                // Cleared before sending so further scroll events do not repeat the request;
                // handleMoreData or the scroll error callbacks set it again.
                canRequest = false;
                //上拉加载
                viewModel.getClassificationMoreScroll(assIndex, categoryIndex, labelId, sortType, externalResArgs);
            }
        }
    }

    public void onListScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }
}
