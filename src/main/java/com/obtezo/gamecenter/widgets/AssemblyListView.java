/*
 * Drives one paged, server-fed list of apps or image entries. It inflates a layout holding a
 * RecyclerView and loading, refresh and empty panels, fetches the first page through the view
 * model, and requests further pages as the user scrolls near the end. Requests go to label
 * endpoints when a keyword is set and to assembly endpoints keyed by assemblyId otherwise; four
 * LiveData observers route each outcome to the first-page or next-page handler. Those handlers
 * share items, packageNames, pageIndex and externalResArgs; app-list pages drop packages already
 * listed and, without a keyword, apps already installed. Callers must call load once, which builds
 * the views before requesting data.
 */
package com.obtezo.gamecenter.widgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obtezo.gamecenter.base.widget.DefaultLoadingLayout;
import com.obtezo.gamecenter.module.main.AssemblyListViewModel;
import com.obtezo.gamecenter.module.main.adapter.SingleItemAdapter;
import com.obtezo.gamecenter.module.mine.reserve.ReserveState;
import com.obtezo.gamecenter.network.base.BaseObserver;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.AssemblyInfoBto;
import com.obtezo.gamecenter.network.data.CommonAssemblyItemBean;
import com.obtezo.gamecenter.network.data.ImageAssInfoBto;
import com.obtezo.gamecenter.network.listener.ApiException;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.network.response.GetAppListLabelResp;
import com.obtezo.gamecenter.network.response.GetCMSAssemblyAppResp;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppStatusUtils;
import com.obtezo.gamecenter.utils.DpUtils;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.evnotix.gamecenter.R;

import app.assembly.AssemblyBasePresenter;
import app.download.DownloadActionListener;

import install.AppInstallChecker;

import exposure.ItemExposureHelper;
import exposure.ItemExposureTracker;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:        AssemblyListView
 * Description:      列表视图实现的通用组件
 */
public class AssemblyListView extends AssemblyBasePresenter {
    /**
     * Held weakly so this view does not keep the download listener alive; initView reads it once
     * when it builds the adapter, so a listener already collected by then reaches the adapter as
     * null.
     */
    public final WeakReference<DownloadActionListener> listenerRef;
    public final int assemblyId;
    /**
     * Inflated in the constructor with no parent and returned by getRootView; the list and every
     * state panel are looked up inside it.
     */
    public final View rootView;
    public final RecyclerView recyclerView;
    /**
     * Chooses both the layout and the payload: 0 reads the response's app list, while 1, 2 and 3
     * read its image list, and only 1 lays out as a two-column grid.
     */
    public final int viewType;
    public final int displayStyle;
    public final AssemblyListViewModel viewModel;
    /**
     * When non-empty, requests go to the label endpoints instead of the assembly id, and app-list
     * pages keep installed apps.
     */
    public String keyword;
    /**
     * Paging token returned with each accepted page and sent back unchanged with the next request;
     * retry clears it.
     */
    public String externalResArgs;
    public DefaultLoadingLayout loadingLayout;
    public LinearLayout refreshLayout;
    public TextView refreshButton;
    public LinearLayout emptyLayout;
    public TextView emptyRefreshButton;
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    /**
     * Created in initView; several methods return early while it is still null, because the list
     * has not been set up yet.
     */
    public SingleItemAdapter adapter = null;
    /**
     * All entries shown so far across pages, created in initData; notifyItemsAdded hands this list
     * to the adapter.
     */
    public List<CommonAssemblyItemBean> items;
    //控制数据流
    public boolean canLoad = true;
    /**
     * Set by showEndOfList once no further page is expected; it blocks scroll preloading until
     * retry resets it.
     */
    public boolean noMoreData = false;
    public boolean initialized = false;
    /**
     * Page to request next. After each accepted response it becomes the response's assIndex, and
     * an assIndex of -1 or one equal to this value marks the last page.
     */
    public int pageIndex = 1;
    public int lastVisibleItemPosition;
    /**
     * Package names already listed, used to drop repeats across pages; retry and initData clear it
     * together with items.
     */
    public final List<String> packageNames = new ArrayList<>();
    /**
     * Size of items before the latest app-list page was appended; showEndOfList compares it with
     * the current size to decide whether the adapter needs a refresh.
     */
    public int previousItemCount = 0; // 初始化为0
    public int keywordType;

    public AssemblyListView(AppCompatActivity activity,
                            DownloadActionListener listener, int assemblyId, int keywordType,
                            String keyword, AssemblyListViewModel viewModel, int viewType,
                            int displayStyle, ArrayList<SceneInfo> sceneInfos) {
        // Only stores arguments and inflates the root; no list state exists until load runs
        // initView and initData.
        super(activity);
        this.listenerRef = new WeakReference<>(listener);
        this.assemblyId = assemblyId;
        rootView = View.inflate(activity, R.layout.zy_ass_list_view, null);
        recyclerView = rootView.findViewById(R.id.zy_ass_list);
        this.viewModel = viewModel;
        this.viewType = viewType;
        this.displayStyle = displayStyle;
        this.keyword = keyword;
        this.keywordType = keywordType;
        this.packageNames.clear();
        if (sceneInfos != null) {
            // sceneInfos is inherited from the base class; the given entries are appended and
            // later passed to the adapter in initView.
            this.sceneInfos.addAll(sceneInfos);
        }
    }


    public static void onAssemblyRequestStart() {
        // Nothing to do when the request starts
    }

    /**
     * Handles a server error on a first-page assembly request.
     */
    private void onAssemblyApiError(ApiException apiException) {
        new StringBuilder().append("AssemblyListView : assemblyListCallBack apiException, errorCode = ")
                .append(apiException.getErrCode()).append(" errorMsg = ").append(apiException.getErrMsg());
        // A failure shows the empty state on the first page or while nothing is listed. Otherwise
        // the list is kept and another attempt is allowed.
        if (activity != null && (pageIndex == 1 || items.isEmpty())) {
            showState(3);
        }
        // Re-arming canLoad lets the next scroll near the end try again.
        canLoad = true;
    }

    /**
     * Handles a thrown error on a first-page assembly request the same way as onAssemblyApiError.
     */
    private void onAssemblyError(Throwable throwable) {
        new StringBuilder().append("AssemblyListView : assemblyListCallBack exception, errorMsg = ")
                .append(throwable.getMessage());
        if (activity != null && (pageIndex == 1 || items.isEmpty())) {
            showState(3);
        }
        canLoad = true;
    }

    /**
     * Passes the response, possibly null, to onAssemblyLoaded, which treats null as a failure.
     */
    private void onAssemblyResult(GetCMSAssemblyAppResp getCMSAssemblyAppResp) {
        new StringBuilder().append("AssemblyListView : assemblyListCallBack, getCMSAssemblyAppResp == null = ")
                .append(getCMSAssemblyAppResp == null);
        onAssemblyLoaded(getCMSAssemblyAppResp);
    }

    /**
     * A failed next page leaves the list as it is; only canLoad is restored, so a later scroll
     * asks for the same pageIndex again.
     */
    private void onAssemblyScrollApiError(ApiException apiException) {
        new StringBuilder().append("AssemblyListView : assemblyListScrollCallBack apiException, errorCode = ")
                .append(apiException.getErrCode()).append(" errorMsg = ").append(apiException.getErrMsg());
        canLoad = true;
    }

    public static void onAssemblyScrollRequestStart() {
        // Nothing to do when the request starts
    }

    private void onAssemblyScrollError(Throwable throwable) {
        new StringBuilder().append("AssemblyListView : assemblyListScrollCallBack exception, errorMsg = ")
                .append(throwable.getMessage());
        canLoad = true;
    }

    /**
     * onAssemblyMoreLoaded treats a null response as a failed page and re-arms loading.
     */
    private void onAssemblyScrollResult(GetCMSAssemblyAppResp getCMSAssemblyAppResp) {
        new StringBuilder().append("AssemblyListView : assemblyListScrollCallBack, getCMSAssemblyAppResp == null = ")
                .append(getCMSAssemblyAppResp == null);
        onAssemblyMoreLoaded(getCMSAssemblyAppResp);
    }

    public static void onLabelRequestStart() {
        // Nothing to do when the request starts
    }

    /**
     * Handles a server error on a first-page label request, like the assembly case.
     */
    private void onLabelApiError(ApiException apiException) {
        new StringBuilder().append("AssemblyListView : getLabelListCallback apiException, errorCode = ")
                .append(apiException.getErrCode()).append(" errorMsg = ").append(apiException.getErrMsg());
        if (activity != null && (pageIndex == 1 || items.isEmpty())) {
            showState(3);
        }
        canLoad = true;
    }

    private void onLabelError(Throwable throwable) {
        new StringBuilder().append("AssemblyListView : getLabelListCallback exception, errorMsg = ")
                .append(throwable.getMessage());
        if (activity != null && (pageIndex == 1 || items.isEmpty())) {
            showState(3);
        }
        canLoad = true;
    }

    private void onLabelResult(GetAppListLabelResp getAppListLabelResp) {
        new StringBuilder().append("AssemblyListView : getLabelListCallback, getAppListLabelResp == null = ")
                .append(getAppListLabelResp == null);
        // A null response shows the empty state only on the first page or while nothing is listed.
        if (getAppListLabelResp != null) {
            // The label response wraps the same CMS assembly response, so keyword results share
            // the assembly paging and filtering.
            onAssemblyLoaded(getAppListLabelResp.getCMSAssemblyAppResp());
        } else if (pageIndex == 1 || items.isEmpty()) {
            showState(3);
        }
    }

    public static void onLabelScrollRequestStart() {
        // Nothing to do when the request starts
    }

    private void onLabelScrollApiError(ApiException apiException) {
        new StringBuilder().append("AssemblyListView : getLabelListScrollCallback apiException, errorCode = ")
                .append(apiException.getErrCode()).append(" errorMsg = ").append(apiException.getErrMsg());
        canLoad = true;
    }

    private void onLabelScrollError(Throwable throwable) {
        new StringBuilder().append("AssemblyListView : getLabelListScrollCallback exception, errorMsg = ")
                .append(throwable.getMessage());
        canLoad = true;
    }

    private void onLabelScrollResult(GetAppListLabelResp getAppListLabelResp) {
        new StringBuilder().append("AssemblyListView : getLabelListScrollCallback, getAppListLabelResp == null = ")
                .append(getAppListLabelResp == null);
        // A null wrapper is passed on as null, which onAssemblyMoreLoaded treats as a failed page.
        onAssemblyMoreLoaded(getAppListLabelResp == null ? null : getAppListLabelResp.getCMSAssemblyAppResp());
    }

    /**
     * Passes a reservation change to the adapter with the layout manager actually attached for
     * this viewType: the grid for 1 and the linear one otherwise. Does nothing before initView.
     */
    public void updateReserveState(ReserveState state) {
        if (adapter == null) return;
        if (viewType == 1) {
            adapter.notifyReserveChanged(gridLayoutManager, state);
        } else {
            adapter.notifyReserveChanged(linearLayoutManager, state);
        }
    }

    /**
     * Routes a package change like updateReserveState; the keyword argument is only passed to the
     * adapter and does not change the keyword field.
     */
    public void updateKeyword(String keyword) {
        if (adapter == null) return;
        if (viewType == 1) {
            adapter.notifyPackageChangedVisible(gridLayoutManager, keyword);
        } else {
            adapter.notifyPackageChangedVisible(linearLayoutManager, keyword);
        }
    }

    /**
     * Handles a first-page response, or a response reached by skipping pages whose items were all
     * filtered out. When pageIndex is 1 or nothing is listed yet, failures show the empty state.
     * Otherwise they only re-enable loading.
     */
    public final void onAssemblyLoaded(GetCMSAssemblyAppResp getCMSAssemblyAppResp) {
        // With no activity the whole response is ignored, including the installed-app check and
        // every state change.
        if (activity == null) {
            return;
        }

        // A missing response or a non-zero error code counts as a failure.
        if (getCMSAssemblyAppResp == null || getCMSAssemblyAppResp.getErrorCode() != 0) {
            if (pageIndex == 1 || items.isEmpty()) {
                showState(3);
                return;
            }
            canLoad = true;
            return;
        }
        AssemblyInfoBto assemblyInfoBto = getCMSAssemblyAppResp.getAssemblyInfo();
        // Without assembly info the empty state shows only when the adapter has nothing to
        // display.
        if (assemblyInfoBto == null) {
            if (adapter == null || adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                showState(3);
            }

            return;
        }

        int dataSize = 0;
        boolean isLastPage;
        if (viewType == 0) {
            List<AppInfoBto> appInfoBtos = assemblyInfoBto.getAppList();
            // An empty page shows the empty state and, once the adapter exists, also marks the
            // list ended.
            if (appInfoBtos == null || appInfoBtos.size() <= 0) {
                if (adapter == null) {
                    showState(3);
                    return;
                }
                showState(3);
                showEndOfList();

                canLoad = true;
                return;
            }
            // Records the size before appending, so showEndOfList can skip a refresh when this
            // page adds nothing.
            if (items != null) {
                previousItemCount = items.size();
            }
            int size = appInfoBtos.size();
            for (int i = 0; i < size; i++) {
                AppInfoBto appInfoBto = appInfoBtos.get(i);
                // Keeps an app when its package name is empty or not yet listed, and a keyword is
                // set or the app is not installed. Example: with no keyword an installed package
                // is dropped, while in a keyword search it is kept once.
                if ((TextUtils.isEmpty(appInfoBto.getPackageName()) || !packageNames.contains(appInfoBto.getPackageName()))
                        && (!TextUtils.isEmpty(keyword) || !AppInstallChecker.INSTANCE.isInstalled(activity, appInfoBto.getPackageName()))) {
                    dataSize++;
                    items.add(appInfoBto);
                    packageNames.add(appInfoBto.getPackageName());
                }
            }
            // Example: with pageIndex 2, an assIndex of -1 or 2 ends the list, while 3 means
            // another page exists.
            isLastPage = getCMSAssemblyAppResp.getAssIndex() == -1
                    || (getCMSAssemblyAppResp.getAssIndex() == pageIndex);
            if (isLastPage) {
                showEndOfList();

            } else if (dataSize <= 0) {
                // A page whose entries were all filtered out is skipped: pageIndex moves to the
                // server's next index and the request repeats at once, until a page keeps
                // something or the last page arrives. Example: pageIndex 1, assIndex 2 and every
                // app installed leads straight to a request for page 2.
                pageIndex = getCMSAssemblyAppResp.getAssIndex();
                externalResArgs = getCMSAssemblyAppResp.getExternalResArgs();
                requestAssembly();
                return;
            }

            // Covers a response with nothing to add that arrives before initView has created the
            // adapter.
            if (adapter == null && dataSize == 0) {
                showState(3);
                return;
            }

            // Paging advances only after the page is accepted, so the next scroll asks for the
            // server's next index with its matching token.
            pageIndex = getCMSAssemblyAppResp.getAssIndex();
            externalResArgs = getCMSAssemblyAppResp.getExternalResArgs();

            // On a last page that kept entries, showEndOfList above and this refresh both run.
            notifyItemsAdded(dataSize);
        } else if (viewType == 2 || viewType == 1 || viewType == 3) {
            // Image view types read the image list and dedupe by the package of each entry's ad
            // app; entries without an ad app are skipped, and installed apps are not filtered
            // here.
            List<ImageAssInfoBto> imageAssInfoBtos = assemblyInfoBto.getImgList();
            if (imageAssInfoBtos == null || imageAssInfoBtos.size() <= 0) {
                if (adapter == null) {
                    showState(3);
                    return;
                }
                showState(3);
                showEndOfList();

                canLoad = true;
                return;
            }
            int size = imageAssInfoBtos.size();
            for (int i = 0; i < size; i++) {
                ImageAssInfoBto imageAssInfoBto = imageAssInfoBtos.get(i);
                if (imageAssInfoBto == null) continue;
                AppInfoBto appInfoBto = imageAssInfoBto.getAdAppInfo();
                if (appInfoBto != null) {
                    if (TextUtils.isEmpty(appInfoBto.getPackageName()) || !packageNames.contains(appInfoBto.getPackageName())) {
                        dataSize++;
                        items.add(imageAssInfoBto);
                        packageNames.add(appInfoBto.getPackageName());
                    }
                }
            }
            // Same last-page rule as the app branch.
            isLastPage = getCMSAssemblyAppResp.getAssIndex() == -1
                    || (getCMSAssemblyAppResp.getAssIndex() == pageIndex);
            if (isLastPage) {
                showEndOfList();
            } else if (dataSize <= 0) {
                pageIndex = getCMSAssemblyAppResp.getAssIndex();
                externalResArgs = getCMSAssemblyAppResp.getExternalResArgs();
                requestAssembly();
                return;
            }
            if (adapter == null && dataSize == 0) {
                showState(3);
                return;
            }

            pageIndex = getCMSAssemblyAppResp.getAssIndex();
            externalResArgs = getCMSAssemblyAppResp.getExternalResArgs();
            notifyItemsAdded(dataSize);
        } else {
            // Any other viewType has no list to read, so the view goes straight to its ended,
            // empty state.
            showEndOfList();
            showState(3);
        }

        // Re-armed on every path that reaches the end of this method.
        canLoad = true;
    }


    /**
     * Handles a next-page response from scrolling. Unlike onAssemblyLoaded it never skips ahead
     * past an all-filtered page, and a failed response only re-arms canLoad, keeping pageIndex so
     * the next scroll asks again.
     */
    public final void onAssemblyMoreLoaded(GetCMSAssemblyAppResp getCMSAssemblyAppResp) {
        if (activity == null) {
            return;
        }

        if (getCMSAssemblyAppResp == null || getCMSAssemblyAppResp.getErrorCode() != 0) {
            canLoad = true;
            return;
        }

        AssemblyInfoBto assemblyInfoBto = getCMSAssemblyAppResp.getAssemblyInfo();
        if (assemblyInfoBto == null) {
            canLoad = true;
            return;
        }

        int dataSize = 0;
        boolean hasMoreData;

        if (viewType == 0) {
            List<AppInfoBto> appInfoBtos = assemblyInfoBto.getAppList();
            if (appInfoBtos == null || appInfoBtos.size() <= 0) {
                if (adapter == null) {
                    return;
                } else {
                    // The empty state set here is replaced by the list state below, so an empty
                    // later page ends the list without hiding it.
                    showState(3);
                    showEndOfList();
                }

                canLoad = true;
                showState(2);
                return;
            }

            if (items != null) {
                previousItemCount = items.size();
            }

            int size = appInfoBtos.size();
            for (int i = 0; i < size; i++) {
                AppInfoBto appInfoBto = appInfoBtos.get(i);

                // Same keep rule as the first page, except that an empty package name is checked
                // against packageNames like any other name.
                if (!packageNames.contains(appInfoBto.getPackageName())
                        && (!TextUtils.isEmpty(keyword) ||
                        !AppInstallChecker.INSTANCE.isInstalled(activity, appInfoBto.getPackageName()))) {
                    dataSize++;
                    items.add(appInfoBto);
                    packageNames.add(appInfoBto.getPackageName());
                }
            }
            if (adapter == null && dataSize == 0) {
                return;
            }

            // Example: pageIndex 3 with assIndex 4 appends the page and moves to 4; an assIndex of
            // 3 or -1 ends the list instead.
            hasMoreData = getCMSAssemblyAppResp.getAssIndex() != -1
                    && getCMSAssemblyAppResp.getAssIndex() > pageIndex;

            if (hasMoreData) {
                pageIndex = getCMSAssemblyAppResp.getAssIndex();
                externalResArgs = getCMSAssemblyAppResp.getExternalResArgs();
                notifyItemsAdded(dataSize);
            } else {
                new StringBuilder().append("AssemblyListView :  onDataMoreLoad assIndex = ")
                        .append(getCMSAssemblyAppResp.getAssIndex());
                // Entries from this page are already in items; showEndOfList refreshes the adapter
                // only if previousItemCount differs from the current size.
                showEndOfList();
                return;
            }
        } else if (viewType == 2 || viewType == 1 || viewType == 3) {
            List<ImageAssInfoBto> imageAssInfoBtos = assemblyInfoBto.getImgList();
            if (imageAssInfoBtos == null || imageAssInfoBtos.size() <= 0) {
                if (adapter == null) {
                    return;
                } else {
                    showEndOfList();
                }

                canLoad = true;
                showState(2);
                return;
            }


            int size = imageAssInfoBtos.size();
            // Next-page image entries are appended whenever they carry an ad app, without the
            // packageNames check used for the first page.
            for (int i = 0; i < size; i++) {
                ImageAssInfoBto imageAssInfoBto = imageAssInfoBtos.get(i);
                if (imageAssInfoBto == null) continue;
                AppInfoBto appInfoBto = imageAssInfoBto.getAdAppInfo();
                if (appInfoBto != null) {
                    dataSize++;
                    items.add(imageAssInfoBto);
                }
            }
            if (adapter == null && dataSize == 0) {
                return;
            }

            hasMoreData = getCMSAssemblyAppResp.getAssIndex() != -1
                    && getCMSAssemblyAppResp.getAssIndex() > pageIndex;
            if (hasMoreData) {
                pageIndex = getCMSAssemblyAppResp.getAssIndex();
                externalResArgs = getCMSAssemblyAppResp.getExternalResArgs();
                notifyItemsAdded(dataSize);
            } else {
                new StringBuilder().append("AssemblyListView :  onDataMoreLoad assIndex = ")
                        .append(getCMSAssemblyAppResp.getAssIndex());
                showEndOfList();
                return;
            }
        } else {
            showEndOfList();
        }

        canLoad = true;
        showState(2);
    }

    /**
     * Builds both layout managers but attaches only the one that matches viewType; both are kept
     * because scrolling and the update methods pick the one that matches.
     */
    public final void initView() {
        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // Two columns, used only when viewType is 1.
        gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setHasFixedSize(true);

        if (viewType == 2 || viewType == 3) {
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (viewType == 1) {
            recyclerView.setLayoutManager(gridLayoutManager);
            // The grid gets 20dp side margins; the cast assumes the list's parent gives it margin
            // layout params.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            params.setMargins(DpUtils.dp2px(20.0F), 0, DpUtils.dp2px(20.0F), 0);
            recyclerView.setLayoutParams(params);
        } else if (viewType == 0) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        loadingLayout = rootView.findViewById(R.id.zy_ass_list_loading);
        refreshLayout = rootView.findViewById(R.id.zy_ass_list_refresh);
        emptyLayout = rootView.findViewById(R.id.list_more_empty_view);

        emptyRefreshButton = rootView.findViewById(R.id.empty_refresh_btn);
        refreshButton = rootView.findViewById(R.id.zy_common_refresh_btn);
        // The refresh panel's button and the empty panel's button both restart from page one
        // through retry.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        emptyRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });

        // The listener is read from the weak reference only here.
        adapter = new SingleItemAdapter(activity, listenerRef.get(), viewType, displayStyle);
        adapter.addSceneInfos(sceneInfos);
        recyclerView.setAdapter(adapter);

        // Change animations are turned off so change notifications redraw rows in place without a
        // cross-fade; the cast relies on the animator being a SimpleItemAnimator, which the
        // default one is.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                handleScrollState(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onListScrolled(recyclerView);
            }
        });
    }

    /**
     * Starts a next-page request once the last visible row is within nine of the end, the list is
     * visible, not ended and canLoad is set. Example: with 20 items, a lastVisibleItemPosition of
     * 10 gives 10 + 9 >= 19 and loads, while 9 gives 18 and does not.
     */
    public void onListScrolled(RecyclerView recyclerView) {
        // Only the list inside this view's own layout is handled.
        if (recyclerView.getId() == R.id.zy_ass_list) {
            int totalItemCount;
            if (viewType == 1) {
                lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition >= gridLayoutManager.getItemCount()) {
                    // 如果 lastVisibleItemPosition 超出范围，调整为合法的索引
                    lastVisibleItemPosition = gridLayoutManager.getItemCount() - 1;
                }
                totalItemCount = gridLayoutManager.getItemCount();
            } else {
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition >= linearLayoutManager.getItemCount()) {
                    // 如果 lastVisibleItemPosition 超出范围，调整为合法的索引
                    lastVisibleItemPosition = linearLayoutManager.getItemCount() - 1;
                }
                totalItemCount = linearLayoutManager.getItemCount();
            }

            int lastLoadPosition = 9;
            if (this.recyclerView.getVisibility() == View.VISIBLE && !noMoreData
                    && lastVisibleItemPosition + lastLoadPosition >= totalItemCount - 1 && canLoad) {
                // A list with an assemblyId of -1 and no keyword has nothing to page through.
                if (assemblyId != -1 || !TextUtils.isEmpty(keyword)) {
                    // With a network type of -1 nothing is sent and canLoad stays set, so the next
                    // scroll checks again.
                    if (AppStatusUtils.getNetworkType(activity) != -1) {
                        // Cleared before asking, so further scroll callbacks do not send the same
                        // page again while this one is pending.
                        canLoad = false;
                        if (!TextUtils.isEmpty(keyword)) {
                            viewModel.getAppListScrollLabel(keyword, keywordType, pageIndex, externalResArgs);
                        } else {
                            viewModel.getAssemblyListLiveScrollData(assemblyId, pageIndex, externalResArgs);
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets CommonMainTitleView change its hot word only while the list is at rest; dragging and
     * settling both block it.
     */
    public void handleScrollState(int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                CommonMainTitleView.setNeedHotWordChange(true);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                CommonMainTitleView.setNeedHotWordChange(false);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                CommonMainTitleView.setNeedHotWordChange(false);
                break;
            default:
                break;
        }
    }

    /**
     * Restarts paging from page one: clears the token, the end flag, the items and the seen
     * packages, shows loading and requests again. With a network type of -1 it only shows a toast
     * and keeps the current state.
     */
    public void retry() {
        if (AppStatusUtils.getNetworkType(activity) == -1) {
            ToastUtils.showShortToast(activity.getResources().getString(R.string.zy_no_network_error));
            return;
        }
        pageIndex = 1;
        externalResArgs = null;
        noMoreData = false;
        items.clear();
        packageNames.clear(); // 重置已加载的数据
        showState(0);
        requestAssembly();
    }

    /**
     * Marks the list ended: scroll loading stops, the adapter's footer is hidden, and a full
     * refresh happens only when items changed size since previousItemCount was taken.
     */
    public final void showEndOfList() {
        if (adapter == null) {
            return;
        }

        noMoreData = true;
        adapter.setFooterHidden(true);
        // 只有在需要时才更新
        if (previousItemCount != items.size()) {
            adapter.notifyDataSetChanged();
        }
    }

    // 0: loading, 1: refresh, 2: list, 3: empty
    public final void showState(int status) {
        // Each case makes one of the four panels visible and hides the other three; any other
        // value changes nothing.
        switch (status) {
            case 0:
                loadingLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                break;
            case 1:
                loadingLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                break;
            case 2:
                loadingLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                break;
            case 3:
                loadingLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Hands the whole items list to the adapter and refreshes it fully instead of inserting just
     * the new range. When nothing was added the list is ended, and the empty state shows only if
     * no package has been recorded at all.
     */
    public final void notifyItemsAdded(int dataSize) {
        if (dataSize > 0) {
            adapter.setData(items);
            adapter.notifyDataSetChanged();
            showState(2);
        } else {
            showEndOfList();
            if (packageNames.size() == 0) {
                showState(3);
            }
        }
    }

    @Override
    public void clearActivity() {
        // After the base class's cleanup, releases the adapter's references and sets the adapter
        // held by AppOperatorUtils to null.
        super.clearActivity();
        if (adapter != null) {
            adapter.clearReferences();
        }
        AppOperatorUtils.INSTANCE.setRecyclerAdapter(null);
    }

    /**
     * Sends the first-page request for the current pageIndex and token; onAssemblyLoaded also
     * calls it to skip filtered-out pages. canLoad is cleared first so a scroll request cannot
     * start alongside it. With a network type of -1, the refresh panel and a toast appear instead.
     */
    public final void requestAssembly() {
        canLoad = false;
        if(AppStatusUtils.getNetworkType(activity) == -1){
            showState(1);
            ToastUtils.showShortToast(activity.getResources().getString(R.string.zy_no_network_error));
            return;
        }
        // A keyword selects the label endpoint, whose answer arrives through observeLabel;
        // otherwise the answer comes through observeAssembly.
        if (!TextUtils.isEmpty(keyword)) {
            viewModel.getAppListLabel(keyword, keywordType, pageIndex, externalResArgs);
        } else {
            viewModel.getAssemblyListLiveFirstData(assemblyId, pageIndex, externalResArgs);
        }
    }


    /**
     * Routes the first-page assembly LiveData to its handlers, with the activity as lifecycle
     * owner, so results are delivered only while it is active.
     */
    public final void observeAssembly() {
        viewModel.getAssemblyFirstLiveData().observe(activity, BaseObserver.Companion.handleResult(
                () -> {
                    //处理开始加载的逻辑
                    AssemblyListView.onAssemblyRequestStart();
                },
                apiException -> {
                    //处理ApiException的逻辑
                    onAssemblyApiError(apiException);
                },
                error -> {
                    //处理Throwable的逻辑
                    onAssemblyError(error);
                },
                getCMSAssemblyAppResp -> {
                    //处理正常加载完成的逻辑
                    onAssemblyResult(getCMSAssemblyAppResp);
                }
        ));
    }

    /**
     * Routes the next-page assembly LiveData to the scroll handlers, which never show the empty
     * state for a failure.
     */
    public final void observeAssemblyScroll() {
        viewModel.getAssemblyScrollLiveData().observe(activity, BaseObserver.Companion.handleResult(
                () -> {
                    //处理开始加载的逻辑
                    AssemblyListView.onAssemblyScrollRequestStart();
                },
                apiException -> {
                    //处理ApiException的逻辑
                    onAssemblyScrollApiError(apiException);
                },
                error -> {
                    //处理Throwable的逻辑
                    onAssemblyScrollError(error);
                },
                getCMSAssemblyAppResp -> {
                    //处理正常加载完成的逻辑
                    onAssemblyScrollResult(getCMSAssemblyAppResp);
                }
        ));
    }

    /**
     * One-time setup: views and adapter come first because initData's showState and the response
     * handlers use them, then the data. Later calls return at once.
     */
    public void load() {
        if (initialized) {
            return;
        }
        initView();
        attachScrollPreloader();

        initData();
        initialized = true;
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * Creates an exposure tracker bound to the list and a helper around that tracker.
     */
    public void attachScrollPreloader() {
        ItemExposureTracker exposureTracker = new ItemExposureTracker(recyclerView);
        ItemExposureHelper helper = new ItemExposureHelper(exposureTracker);
    }

    /**
     * Routes the first-page label LiveData to the label handlers, which unwrap the assembly
     * response.
     */
    public final void observeLabel() {
        viewModel.getLabelLiveData().observe(activity, BaseObserver.Companion.handleResult(
                () -> {
                    //处理开始加载的逻辑
                    AssemblyListView.onLabelRequestStart();
                },
                apiException -> {
                    //处理ApiException的逻辑
                    onLabelApiError(apiException);
                },
                error -> {
                    //处理Throwable的逻辑
                    onLabelError(error);
                },
                getAppListLabelResp -> {
                    //处理正常加载完成的逻辑
                    onLabelResult(getAppListLabelResp);
                }
        ));
    }

    /**
     * Routes the next-page label LiveData to the label scroll handlers.
     */
    public final void observeLabelScroll() {
        viewModel.getLabelScrollLiveData().observe(activity, BaseObserver.Companion.handleResult(
                () -> {
                    //处理开始加载的逻辑
                    AssemblyListView.onLabelScrollRequestStart();
                },
                apiException -> {
                    //处理ApiException的逻辑
                    onLabelScrollApiError(apiException);
                },
                error -> {
                    //处理Throwable的逻辑
                    onLabelScrollError(error);
                },
                getAppListLabelResp -> {
                    //处理正常加载完成的逻辑
                    onLabelScrollResult(getAppListLabelResp);
                }
        ));
    }

    /**
     * Creates the items list that retry and every handler rely on, shows loading, sends the first
     * request, then registers all four observers.
     */
    public final void initData() {
        items = new ArrayList<>();
        packageNames.clear(); // 重置已加载的数据
        showState(0);
        requestAssembly();

        observeAssembly();
        observeAssemblyScroll();

        observeLabel();
        observeLabelScroll();
    }
}
