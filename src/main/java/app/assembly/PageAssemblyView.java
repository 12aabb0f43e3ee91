/*
 * Builds and drives a paged RecyclerView list of assembly items. initialize binds the views, sets
 * up the recycler and asks the view model for page one; setupRecycler registers observers on two
 * LiveData streams, one for the first page and one for scroll pages, whose results pass through
 * onFirstPageLoaded or onNextPageLoaded into convertToItems and then the adapter. canLoadMore
 * works as a gate: it is cleared when a request goes out and set again when a result, error or
 * exception comes back, so scroll loading and retry wait for the pending request. Once loadingMore
 * turns true, scrolling asks for no more pages until retry clears it.
 */
package app.assembly;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.obtezo.gamecenter.base.widget.DefaultLoadingLayout;
import com.obtezo.gamecenter.module.main.MainCommonViewModel;
import com.obtezo.gamecenter.module.main.adapter.CommAssAdapter;
import com.obtezo.gamecenter.module.mine.reserve.ReserveState;
import com.obtezo.gamecenter.module.search.SearchStateCallback;
import com.obtezo.gamecenter.network.base.BaseObserver;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.AssAppListInfo;
import com.obtezo.gamecenter.network.data.AssImgListInfo;
import com.obtezo.gamecenter.network.data.AssVideoListInfo;
import com.obtezo.gamecenter.network.listener.ApiException;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.network.response.NewGetPageAssemblyListResp;
import com.obtezo.gamecenter.utils.AppStatusUtils;
import com.obtezo.gamecenter.utils.CacheUtils;
import com.obtezo.gamecenter.utils.ModuleItemBuilder;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.obtezo.gamecenter.widgets.CommonMainTitleView;
import com.evnotix.gamecenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import assembly.AssemblyInfo;
import config.AppConfig;
import app.download.DownloadActionListener;
import exposure.ExposureItem;
import exposure.ItemExposureListener;
import exposure.ItemExposureHelper;
import exposure.ItemExposureTracker;

public class PageAssemblyView extends AssemblyBasePresenter implements View.OnClickListener {
    /**
     * Held weakly so this presenter does not keep the download callback alive; setupRecycler
     * passes the adapter whatever the reference still holds at that moment, which may be null.
     */
    public final WeakReference<DownloadActionListener> callbackRef;
    public View rootView;
    public FragmentActivity contextActivity;
    public RecyclerView recyclerView;
    public DefaultLoadingLayout loadingLayout;
    public LinearLayout refreshLayout;
    public LinearLayout emptyLayout;
    public TextView refreshButton;
    public TextView emptyRefreshButton;
    public MainCommonViewModel viewModel;
    public String pageKey = "";
    /**
     * Index sent with each request and replaced by the index in each accepted response. It starts
     * at 1 and retry resets it to 1. onFirstPageLoaded always takes the response's value, while
     * onNextPageLoaded takes it only when it is larger.
     */
    public int assIndex = 1;
    /**
     * Value returned by each response and passed back with the next request. It is null for the
     * first request and after retry.
     */
    public String externalResArgs;
    /**
     * onScrolled2 loads further pages only while this keeps its starting value of 100000.
     */
    public int scrollLimit = 100000;
    public List<AppInfoBto> appInfos = new ArrayList<>();
    /**
     * Running sum of vertical scroll deltas. The scroll-aware subclass adds to it and compares it
     * against the search bar height.
     */
    public int totalScrollY = 0;
    /**
     * Gate for starting a request. It is false while a request is outstanding and true once its
     * result has been handled.
     */
    public boolean canLoadMore;
    /**
     * True once a response has marked the end of the list. It stops scroll-triggered requests
     * until retry clears it.
     */
    public boolean loadingMore;
    public int lastVisiblePosition;
    public CommAssAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SearchStateCallback listener;
    public final String cacheKey = null;

    /**
     * Inflates the root layout but binds none of its views. initialize, or bindViews followed by
     * setupRecycler, must run before any method that touches recyclerView or adapter. A null scene
     * list leaves sceneInfos empty.
     */
    public PageAssemblyView(FragmentActivity activity, DownloadActionListener callback, String pageKey, List<SceneInfo> sceneInfoList, MainCommonViewModel viewModel) {
        super(activity);
        this.contextActivity = activity;
        this.callbackRef = new WeakReference<>(callback);
        this.rootView = View.inflate(this.contextActivity, R.layout.zy_comm_ass_view, null);
        this.pageKey = pageKey;
        this.viewModel = viewModel;
        if (sceneInfoList != null) {
            this.sceneInfos.addAll(sceneInfoList);
        }
        this.externalResArgs = null;
    }

    public static void onEmptyResult() {
    }

    /**
     * Errors that arrive after the activity is gone or finishing are ignored, and canLoadMore is
     * then not restored. Only a failure while still on the first index shows the empty panel; a
     * later failure keeps the list already shown.
     */
    private void onPageListError(ApiException apiException) {
        new StringBuilder(" pageAssListCallBack apiException errorCode = ").append(apiException.getErrCode()).append(" errorMessage = ").append(apiException.getErrMsg());
        if (this.contextActivity != null && !this.contextActivity.isFinishing()) {
            this.canLoadMore = true;
            if (this.assIndex == 1) {
                setViewState(3);
            }
        }
    }

    /**
     * Follows the same rules as onPageListError, but for thrown exceptions instead of API errors.
     */
    private void onPageListException(Throwable throwable) {
        new StringBuilder(" pageAssListCallBack Exception : ").append(throwable.getMessage());
        if (this.contextActivity != null && !this.contextActivity.isFinishing()) {
            this.canLoadMore = true;
            if (this.assIndex == 1) {
                setViewState(3);
            }
        }
    }

    /**
     * Reopens the gate before handling the response, so the list can request more pages as soon as
     * it is shown.
     */
    private void onPageListSuccess(NewGetPageAssemblyListResp newGetPageAssemblyListResp) {
        this.canLoadMore = true;
        new StringBuilder(" pageAssListCallBack success : ").append(new Gson().toJson(newGetPageAssemblyListResp));
        onFirstPageLoaded(newGetPageAssemblyListResp);
    }

    public static void onEmptyLoad() {
    }

    /**
     * Scroll-page failures only reopen the gate. The list and panels stay as they are, so the next
     * scroll near the end sends the same request again.
     */
    private void onScrollListError(ApiException apiException) {
        new StringBuilder(" pageAssListScrollCallBack apiException errorCode = ").append(apiException.getErrCode()).append(" errorMessage = ").append(apiException.getErrMsg());
        this.canLoadMore = true;
    }

    private void onScrollListException(Throwable throwable) {
        new StringBuilder(" pageAssListScrollCallBack Exception : ").append(throwable.getMessage());
        this.canLoadMore = true;
    }

    /**
     * Reopens the gate even when onNextPageLoaded rejects the response. The end-of-list case is
     * instead stopped by loadingMore.
     */
    private void onScrollListSuccess(NewGetPageAssemblyListResp newGetPageAssemblyListResp) {
        this.canLoadMore = true;
        onNextPageLoaded(newGetPageAssemblyListResp);
    }

    /**
     * An empty or null string refreshes every row. Otherwise only the rows for that package string
     * are told to update.
     */
    public void filterData(String str) {
        if (this.adapter != null) {
            if (TextUtils.isEmpty(str)) {
                this.adapter.notifyDataSetChanged();
            } else {
                this.adapter.notifyPackageChanged(str);
            }
        }
    }

    /**
     * A non-null response is cached, and a null one falls back to the cached copy. If neither
     * exists, the empty panel is shown. The adapter's data is then replaced, and the content or
     * empty panel is chosen by whether any items were converted. Exceptions are swallowed, which
     * can leave the loading panel showing.
     */
    public final void onFirstPageLoaded(NewGetPageAssemblyListResp resp) {
        try {
            if (this.contextActivity == null || this.contextActivity.isFinishing()) {
                return;
            }
            if (resp != null) {
                CacheUtils.saveCache(resp, this.cacheKey);
            } else {
                resp = (NewGetPageAssemblyListResp) CacheUtils.loadCache(this.cacheKey);
            }
            if (resp == null) {
                setViewState(3);
                return;
            }
            // An index of -1, or one equal to the index just requested, means no page follows. For
            // example, requesting with 1 and receiving 1 ends the list, while receiving 3 keeps
            // paging and the next scroll request sends 3.
            if (resp.getAssIndex() == -1 || resp.getAssIndex() == this.assIndex) {
                new StringBuilder(" onLoadFirstPageAssListSuccess addIndex = ").append(resp.getAssIndex());
                this.loadingMore = true;
                this.adapter.setFooterHidden(true);
            }
            // Stored even when it is -1. loadingMore has already been set in that case, so no
            // request carries it.
            this.assIndex = resp.getAssIndex();
            List<AssemblyInfo> data = convertToItems(resp);
            this.adapter.setData(data);
            this.recyclerView.setAdapter(this.adapter);
            if (data == null || data.isEmpty()) {
                setViewState(3);
            } else {
                setViewState(0);
            }
            this.externalResArgs = resp.getExternalResArgs();
            // Process-wide flag, set by whichever instance first loads a page.
            if (!AppConfig.firstPageLoaded) {
                AppConfig.firstPageLoaded = true;
            }
        } catch (Exception e) {
            new StringBuilder(" onLoadFirstPageAssListSuccess Exception = ").append(e.getMessage());
        }
    }

    /**
     * Returns the items that were appended, or null when the response is dropped. Responses with a
     * non-zero error code or an index of 0 are dropped silently. An index of -1, or one not above
     * the current index, also marks the end of the list. For example, with a current index of 3, a
     * response of 3 ends paging, while a response of 5 is accepted and stores 5.
     */
    public List<AssemblyInfo> onNextPageLoaded(NewGetPageAssemblyListResp resp) {
        try {
            if (this.contextActivity == null || this.contextActivity.isFinishing() || resp == null || resp.getErrorCode() != 0) {
                return null;
            }
            if (resp.getAssIndex() == 0) {
                return null;
            }
            if (resp.getAssIndex() == -1 || resp.getAssIndex() <= this.assIndex) {
                new StringBuilder(" onLoadPageAssListSuccess assIndex = ").append(resp.getAssIndex());
                this.loadingMore = true;
                this.adapter.setFooterHidden(true);
                return null;
            }
            this.assIndex = resp.getAssIndex();
            List<AssemblyInfo> data = convertToItems(resp);
            if (data != null && !data.isEmpty()) {
                this.adapter.appendData(data);
                this.adapter.notifyDataSetChanged();
            } else if (this.adapter.isFooterEnabled()) {
                View view = this.recyclerView.getLayoutManager().findViewByPosition(this.adapter.getItemCount() - 1);
                if (view != null) {
                    int height = view.getHeight();
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    if (layoutParams != null) {
                        height += layoutParams.topMargin + layoutParams.bottomMargin;
                    }
                    this.recyclerView.scrollBy(0, -height);
                    this.loadingMore = true;
                    this.adapter.setFooterHidden(true);
                }
            }
            this.externalResArgs = resp.getExternalResArgs();
            return data;
        } catch (Exception e) {
            new StringBuilder(" onLoadPageAssListSuccess Exception = ").append(e.getMessage());
            return null;
        }
    }

    /**
     * Asks for the next page when the last visible row is within five rows of the end. It also
     * needs an open gate, a network type other than -1, and loadingMore still false. With 30 items
     * the last index is 29, so a request fires once the last visible position reaches 24. The gate
     * is closed before the call, so the following scroll events within those rows do not repeat
     * it.
     */
    public void onScrolled2(RecyclerView recyclerView, int dx, int dy) {
        if (this.scrollLimit == 100000) {
            this.lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
            // Clamps a reported position that lies past the current item count back to the last
            // index.
            if (this.lastVisiblePosition >= this.layoutManager.getItemCount()) {
                this.lastVisiblePosition = this.layoutManager.getItemCount() - 1;
            }
            if (!this.canLoadMore || this.lastVisiblePosition + 5 < this.layoutManager.getItemCount() - 1 || AppStatusUtils.getNetworkType(this.contextActivity) == -1 || this.loadingMore) {
                return;
            }
            this.canLoadMore = false;
            this.viewModel.getPageAssScrollListLiveData(this.pageKey, this.assIndex, this.externalResArgs);
        }
    }

    /**
     * Sets the shared CommonMainTitleView hot-word flag to true when scrolling stops and false
     * while dragging or settling.
     */
    public void onScrollStateChanged2(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                CommonMainTitleView.setNeedHotWordChange(true);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                CommonMainTitleView.setNeedHotWordChange(false);
                break;
        }
    }

    /**
     * Observed with the activity as lifecycle owner, so results stop arriving once it is
     * destroyed. Each call adds another observer, and setupRecycler already makes this call once.
     */
    public final void observePageList() {
        this.viewModel.getPageAssemblyLiveData().observe(this.contextActivity, BaseObserver.Companion.handleResult(() -> onEmptyResult(), apiException -> onPageListError(apiException), throwable -> onPageListException(throwable), resp -> onPageListSuccess(resp)));
    }

    public final void observeScrollList() {
        this.viewModel.getPageAssemblyScrollLiveData().observe(this.contextActivity, BaseObserver.Companion.handleResult(() -> onEmptyLoad(), apiException -> onScrollListError(apiException), throwable -> onScrollListException(throwable), resp -> onScrollListSuccess(resp)));
    }

    /**
     * Does nothing while a request is outstanding. Otherwise it empties the list, returns all
     * paging state to the first page and requests again, so a refresh tap during loading is
     * ignored.
     */
    public void retry() {
        if (this.canLoadMore) {
            this.canLoadMore = false;
            this.adapter.setData(null);
            this.assIndex = 1;
            this.externalResArgs = null;
            this.lastVisiblePosition = 0;
            this.loadingMore = false;
            requestPage();
        }
    }

    public void setListener(SearchStateCallback search_state_callback) {
        this.listener = search_state_callback;
    }

    // 0: content, 1: loading, 2: no network / refresh, 3: empty
    public void setViewState(int state) {
        switch (state) {
            case 0:
                this.recyclerView.setVisibility(View.VISIBLE);
                this.loadingLayout.setVisibility(View.GONE);
                this.refreshLayout.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.GONE);
                break;
            case 1:
                this.recyclerView.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.VISIBLE);
                this.refreshLayout.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.GONE);
                break;
            case 2:
                this.recyclerView.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.GONE);
                this.refreshLayout.setVisibility(View.VISIBLE);
                this.emptyLayout.setVisibility(View.GONE);
                break;
            case 3:
                this.recyclerView.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.GONE);
                this.refreshLayout.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Pauses the adapter's banner with the host. Calls made before setupRecycler has created the
     * adapter are ignored.
     */
    public void onPause() {
        if (this.adapter != null) {
            this.adapter.stopBanner();
        }
    }

    public void onResume() {
        if (this.adapter != null) {
            this.adapter.startBanner();
        }
    }

    /**
     * Once contextActivity is null, the result handlers that check it return early. appInfos
     * becomes null here, so nothing may use it afterwards.
     */
    @Override
    public void clearActivity() {
        if (this.adapter != null) {
            this.adapter.clearReferences();
        }
        if (this.appInfos != null) {
            this.appInfos.clear();
            this.appInfos = null;
        }
        this.contextActivity = null;
    }

    /**
     * After this, anything that reaches the view model, such as retry, requestPage or scroll
     * loading, can no longer run, so call it only when the view is finished.
     */
    public void releaseViews() {
        this.viewModel = null;
        this.rootView = null;
    }

    /**
     * Returns null rather than an empty list when the response carries no entries. The three side
     * lists are first indexed by assId, where a later entry with a repeated id replaces an earlier
     * one. Each entry is then converted in list order by its source type code. Unknown codes,
     * builders that return null and builders that throw are all skipped, so the result can be
     * empty.
     */
    public List<AssemblyInfo> convertToItems(NewGetPageAssemblyListResp resp) {
        List<AssemblyInfo> items = new ArrayList<>();
        List<AppInfoBto> sourceListInfos = resp.getList();
        if (sourceListInfos == null || sourceListInfos.size() == 0) {
            return null;
        }
        Map<Integer, AssAppListInfo> assAppListInfoMapper = new HashMap<>();
        List<AssAppListInfo> assAppListInfos = resp.getAssAppList();
        if (assAppListInfos != null && assAppListInfos.size() != 0) {
            for (int i = 0; i < assAppListInfos.size(); i++) {
                assAppListInfoMapper.put(assAppListInfos.get(i).getAssId(), assAppListInfos.get(i));
            }
        }
        Map<Integer, AssImgListInfo> assImgListInfoMapper = new HashMap<>();
        List<AssImgListInfo> assImgListInfos = resp.getAssImgList();
        if (assImgListInfos != null && assImgListInfos.size() != 0) {
            for (int i = 0; i < assImgListInfos.size(); i++) {
                assImgListInfoMapper.put(assImgListInfos.get(i).getAssId(), assImgListInfos.get(i));
            }
        }
        Map<Integer, AssVideoListInfo> assVideoListInfoMapper = new HashMap<>();
        List<AssVideoListInfo> assVideoListInfos = resp.getAssVideoList();
        if (assVideoListInfos != null && assVideoListInfos.size() != 0) {
            for (int i = 0; i < assVideoListInfos.size(); i++) {
                assVideoListInfoMapper.put(assVideoListInfos.get(i).getAssId(), assVideoListInfos.get(i));
            }
        }
        for (int i = 0; i < sourceListInfos.size(); i++) {
            AppInfoBto sourceListInfo = sourceListInfos.get(i);
            long sourceType = sourceListInfo.getSourceType();
            try {
                AssemblyInfo info = null;
                // Each group of codes selects one builder. The image and video builders also
                // receive the code itself.
                if (sourceType == 300101 || sourceType == 300102 || sourceType == 300106 || sourceType == 300103 || sourceType == 300104 || sourceType == 300107 || sourceType == 300105) {
                    info = ModuleItemBuilder.buildImgListItem(sourceListInfo, assImgListInfoMapper, sourceType);
                } else if (sourceType == 400101 || sourceType == 400102) {
                    info = ModuleItemBuilder.buildVideoListItem(sourceListInfo, assVideoListInfoMapper, sourceType);
                } else if (sourceType == 500101) {
                    info = ModuleItemBuilder.buildAppListItem(this.contextActivity, sourceListInfo, assAppListInfoMapper);
                } else if (sourceType == 100101) {
                    info = ModuleItemBuilder.buildSingleAppItem(this.contextActivity, sourceListInfo);
                }
                if (info != null) {
                    items.add(info);
                }
            } catch (Exception e) {
                new StringBuilder("convertData Exception : ").append(e.getMessage());
            }
        }
        return items;
    }

    /**
     * The order matters. bindViews must come before setupRecycler, which uses recyclerView, and
     * the gate is closed before requestPage so scrolling and retry wait for the first result.
     */
    public void initialize() {
        this.externalResArgs = null;
        bindViews();
        setupRecycler();
        this.canLoadMore = false;
        requestPage();
    }

    /**
     * Leaves the view in the loading panel until the first result decides what to show.
     */
    public void bindViews() {
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.zy_comm_ass_list);
        this.loadingLayout = (DefaultLoadingLayout) this.rootView.findViewById(R.id.zy_comm_ass_loading);
        this.refreshLayout = (LinearLayout) this.rootView.findViewById(R.id.zy_comm_ass_refresh);
        this.emptyLayout = (LinearLayout) this.rootView.findViewById(R.id.main_page_empty_view);
        this.refreshButton = (TextView) this.rootView.findViewById(R.id.zy_common_refresh_btn);
        this.emptyRefreshButton = (TextView) this.rootView.findViewById(R.id.empty_refresh_btn);
        this.refreshButton.setOnClickListener(this);
        this.emptyRefreshButton.setOnClickListener(this);
        setViewState(1);
    }

    /**
     * When offline, this shows the refresh panel and a toast and reopens the gate so a refresh tap
     * can retry. Otherwise it shows the loading panel and requests with the current index and
     * arguments, and the result arrives through observePageList.
     */
    public void requestPage() {
        if (AppStatusUtils.getNetworkType(this.contextActivity) == -1) {
            setViewState(2);
            ToastUtils.showShortToast(this.contextActivity.getResources().getString(R.string.zy_no_network_error));
            this.canLoadMore = true;
            return;
        }
        setViewState(1);
        this.viewModel.getPageAssListLiveData(this.pageKey, this.assIndex, this.externalResArgs);
    }

    public View getRootView() {
        return this.rootView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.empty_refresh_btn || id == R.id.zy_common_refresh_btn) {
            retry();
        }
    }

    /**
     * Reports state true to the listener only for the exact pair of exposure ratio 0 and duration
     * 1; all other exposure changes are ignored.
     */
    public void setupVisibilityTracking() {
        ItemExposureTracker exposureTracker = new ItemExposureTracker(this.recyclerView);
        ItemExposureHelper itemExposureHelper = new ItemExposureHelper(exposureTracker);
        itemExposureHelper.setExposureListener(new ItemExposureListener() {
            @Override
            public void onExposureChanged(ExposureItem exposedItem, int exposureRatio, int exposureDuration) {
                if (exposureRatio == 0 && exposureDuration == 1 && listener != null) {
                    listener.onStateChanged(true);
                }
            }
        });
    }

    /**
     * Must run once, after bindViews. It attaches a vertical layout manager and the adapter,
     * passes in the scene list, and marks loading as finished in compact mode. The cast assumes
     * the list's item animator is a SimpleItemAnimator. Scroll events are forwarded to onScrolled2
     * and onScrollStateChanged2 so subclasses can override them, and both result observers are
     * registered at the end.
     */
    public void setupRecycler() {
        this.layoutManager = new LinearLayoutManager(this.contextActivity);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new CommAssAdapter(this.contextActivity, this.callbackRef.get());
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.addSceneInfos(this.sceneInfos);
        if (this.compactMode) {
            this.adapter.setLoadingFinished(true);
        }
        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                PageAssemblyView.this.onScrollStateChanged2(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                PageAssemblyView.this.onScrolled2(recyclerView, dx, dy);
            }
        });
        observePageList();
        observeScrollList();
    }

    /**
     * A null state refreshes every row. Otherwise only rows affected by that reserve state are
     * told to update.
     */
    public void refreshReserveState(ReserveState state) {
        if (this.adapter != null) {
            if (state == null) {
                this.adapter.notifyDataSetChanged();
            } else {
                this.adapter.notifyReserveChanged(state);
            }
        }
    }
}
