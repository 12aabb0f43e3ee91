/*
 * Drives one banner request from fetch to display: attachAndRequest hands the config to a
 * DspRequester, whose onDspInfosBack or onDspFail callback comes back here. The first list of
 * response groups supplies currentItems, and loadItems creates one BannerAdController per item,
 * initializing its source first when needed. Each controller answers through onBannerLoaded or
 * onBannerFailed, both run on the main thread; loaded controllers are cached in readyBanners by
 * price, while bidding ones can wait in pendingBanners. When itemIndex reaches the list size, the
 * entry at currentPrice is shown or retryOrFail moves on to the next group. The finished flag
 * makes finishRequest report once, and destroy releases every cached controller.
 */
package com.fenvezo.polyunion;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.listener.InitCallback;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns the lifecycle of a single banner ad request: DSP data fetching,
 * per-source loading, bidding mediation, and rendering.
 */
public class BannerAdManager implements CacheAdViewListener, DspCallback {
    /**
     * Highest price among loaded banners; showCachedBanner uses it as the key into readyBanners,
     * so a cached banner is shown only when this equals one of its keys.
     */
    private float currentPrice; // 当前展示广告的价格
    private Long startTime = null;//请求时间
    private AdViewListener listener;//原始监听回调

    /**
     * Copied from the config in attachAndRequest; showBanner refuses to refresh unless it holds
     * the banner type value.
     */
    private int adSize = 0;
    private Context context;

    private DspRequester requester; // 请求dsp数据
    private AdView adView;
    private List<AdFailureInfo> failRecords; // 客户端合并请求失败的记录，上传中台

    /**
     * Set false by retryOrFail when nothing is left to show; checkRequestInterrupted then aborts
     * loadItems, and attachAndRequest sets it back to true.
     */
    public AtomicBoolean active = new AtomicBoolean(true); // 该请求用的所有manager的请求线程停止条件
    private BannerAdController bannerHolder; // 当前展示的banner对象
    /**
     * Number of item results counted in the current round, advanced only in onBannerFailed; once
     * it reaches currentItems.size() the round is treated as complete.
     */
    private int itemIndex = 0; // 多个source中请求到的第几个
    public List<AdLoopRequestInfo.AdSourceItem> currentItems; // 多个source列表
    public AdLoopRequestInfo.AdSourceItem currentItem; // 当前正在请求的source
    private AdLoopRequestInfo response; //广告请求返回实体类
    /**
     * Taken from the first entry of the response groups; each inner list is one round of items
     * loaded together.
     */
    private List<List<AdLoopRequestInfo.AdSourceItem>> itemGroups;//item列表组
    /**
     * Rounds still allowed; retryOrFail lowers it by one each time it moves to the next group.
     */
    private int groupSize = 0;//组数量
    private int groupIndex = 0;//当前组index
    public boolean destroyed = false;

    private AdRequestConfig requestConfig;//广告配置
    private AdCreative reportRecord;//拉取数据埋点统计


    //缓存价格大于priceLimit的竞价广告，参与下一轮竞价
    //轮询中最终没有合适的广告且此处有数据，则优先填充此处竞价广告
    private final ConcurrentHashMap<Float, BannerAdController> readyBanners = new ConcurrentHashMap<>();
    /**
     * Bidding banners (displayMode 2, groupType 1, price above priceLimit) held back until
     * updateReadyBanners moves them into readyBanners.
     */
    private final ConcurrentHashMap<Float, BannerAdController> pendingBanners = new ConcurrentHashMap<>();
    /**
     * Set from the last group's first price when that item has groupType 1, and raised by
     * setMaxPrice and updateReadyBanners; a shown banner counts as the winning bid only when
     * currentPrice equals it.
     */
    private float maxPrice = 0;


    /**
     * Set once by finishRequest; onBannerFailed and attachBannerView ignore callbacks arriving
     * after it is set.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);


    public AdView getAdView() {
        return adView;
    }

    public BannerAdManager(Context activity, AdViewListener listener) {
        this.context = activity;
        this.listener = listener;
    }

    /**
     * Builds and keeps a controller for currentItem from requestConfig, so attachAndRequest must
     * have run first; with no context the request fails instead.
     */
    public void createBanner() {
        if (context == null) {
            notifyFailure("Context empty");
            return;
        }
        bannerHolder = new BannerAdController(context, this, this, requestConfig, currentItem,
            failRecords, requestConfig.isFloatWindowAd(), adSize, requestConfig.getWidthDp(), requestConfig.getHeightDp(), requestConfig.getBannerInterval());
    }

    public void destroy(){
        if (requester !=null){
            // Cancelling the timer first stops a later onFinish from calling onDspFail on a
            // torn-down manager.
            requester.cancelTimer();
        }
        if (null != bannerHolder) {
            bannerHolder.removeBanner();
            bannerHolder.destroy();
            bannerHolder = null;
        }
        // Ready and pending banners are destroyed whether or not a holder exists; both maps are
        // then cleared.
        destroyReadyBanners();
        if (null != readyBanners){
            readyBanners.clear();
        }
        if (null != pendingBanners){
            pendingBanners.clear();
        }
        // With the context cleared, any later createBanner or createBannerFor ends in a "Context
        // empty" failure.
        context = null;
        destroyed = true;
    }

    public void pauseBanner() {
        if (null != bannerHolder) {
            // An interval of 0 is passed to the held controller; nothing happens when there is no
            // holder.
            bannerHolder.setRefreshInterval(0);
        }
    }

    public void showBanner() {
        // 20151018 为 banner 广告类型
        if (adSize != 20151018) {
            Log.e("仅AdConfig.AD_TYPE_BANNER 广告类型使用");
            return;
        }
        // A refresh needs a holder, an active request and a context; any other case only logs.
        if (null != bannerHolder && active.get()) {
            if (context != null){
                bannerHolder.refresh(context);
            }else {
                Log.e("banner广告对象不可用。");
            }
        } else {
            Log.e("banner广告对象不可用。");
        }

    }

    /**
     * Resets readyBanners, currentPrice and itemIndex and marks the request active, then starts a
     * new DspRequester whose callbacks return to this object.
     */
    public void attachAndRequest(AdView vg, @NonNull AdRequestConfig config) {
        this.adView = vg;
        this.requestConfig = config;
        this.adSize = config.getAdSize();
        active.set(true);
        readyBanners.clear();
        currentPrice = 0;
        itemIndex = 0;
        requester = new DspRequester();
        requester.request(context, config, this);
    }

    @Override
    public void onDspInfosBack(AdLoopRequestInfo response, long time, String respRequestId, AdCreative creative) {
        try {
            if (failRecords == null) {
                failRecords = new ArrayList<>();
            }
            failRecords.clear();
            this.response = response;
            reportRecord = creative;
            if (response.getGroups() != null && response.getGroups().size() > 0) {
                itemGroups = response.getGroups().get(0);
                groupSize = response.getGroups().get(0).size();
                groupIndex = 0;
                currentItems = itemGroups.get(0);
                // With loopCount 2 the DSP list items are appended to the first round's list
                // itself, so they load alongside its items.
                if(response.getLoopCount()==2 && response.getDspList() !=null && response.getDspList().size()>0){
                    currentItems.addAll(response.getDspList());
                }
                // Example: if the last group's first item is {price 8.0, groupType 1}, maxPrice
                // becomes 8.0; otherwise it keeps its earlier value.
                if (itemGroups.get(itemGroups.size() - 1).get(0).getGroupType() == 1) {
                    maxPrice = itemGroups.get(itemGroups.size() - 1).get(0).getPrice();
                }
                //加载
                loadItems();
            }else{
                // No groups means failure; when the first DSP item still carried a positive price,
                // it is reported as a losing bid.
                if(null != listener){
                    listener.onAdFailed("返回数据为空");
                }
                if (response.getDspList()!=null && response.getDspList().size()>0 && response.getDspList().get(0).getPrice()>0){
                    AdReporter.getInstance().reportBidding(response.getDspList().get(0), false,
                        response.getDspList().get(0).getErrCode(),response.getDspList().get(0).getFenvezoErrCode());
                }
            }

        } catch (Exception e) {
            // Any exception while reading the response is printed and swallowed, so the listener
            // hears nothing on that path.
            e.printStackTrace();
        }
    }

    /**
     * 40000 is the code the DspRequester timer sends when it runs out, so a timeout shows whatever
     * is already cached instead of failing outright.
     */
    @Override
    public void onDspFail(int errcode, String message, AdCreative creative) {
        this.reportRecord = creative;
        if (errcode == 40000) {//请求超时
            showCachedBanner();
        } else {
            if (listener != null) {
                listener.onAdFailed(message);
            }
            finishRequest();
        }
    }



    //加载广告
    private void loadItems() {
        try {
            if (currentItems == null || currentItems.size() == 0) {
                notifyFailure("40001 dsp返回数据为空");
                return;
            }

            // 合并过程中断检测
            if (checkTimeout()) {
                return;
            }
            if (checkRequestInterrupted()) {
                return;
            }
            for (int i = 0; i < currentItems.size(); i++) {
                currentItem = currentItems.get(i);
                if (startTime==null){
                    startTime = System.currentTimeMillis();
                }
                loadItemWhenReady(currentItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示缓存的广告
    private void showCachedBanner() {
        if (null == adView || readyBanners.size() == 0) {
            notifyFailure("null or AdTimeout");
            return;
        }
        adView.removeAllViews();
        bannerHolder = readyBanners.get(currentPrice);
        if (bannerHolder != null && bannerHolder.getAdView() != null) {
            adView.setVisibility(View.VISIBLE);
            // The request is finished before onAdReady, so late onBannerFailed calls are ignored
            // from here on.
            finishRequest();
            onAdReady();
            int groupType = 0;
            if (bannerHolder.getAdConfig() != null) {
                groupType = bannerHolder.getAdConfig().getGroupType();
            }
            currentItem = bannerHolder.getAdConfig();
            // Reported as the winning bid only when the shown price equals maxPrice and the item
            // is a bidding one (groupType 1).
            applyItem(currentPrice == maxPrice && groupType == 1,
                currentItem);
            AdReporter.getInstance().reportFenvezoShow(bannerHolder.getAdConfig(), null);

            // 添加广告到广告容器视图
            RelativeLayout.LayoutParams bannerLayoutParams =
                new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adView.addView(bannerHolder.getAdView(), bannerLayoutParams);

        } else {
            notifyFailure("null or AdTimeout");
        }

    }


    //竞价结果上报
    private void applyItem(boolean bestAdItem, AdLoopRequestInfo.AdSourceItem adSourceItem) {
        AdReporter.getInstance().reportEnterScene(adSourceItem);
        // 竞价上报-聚合层判定最终结果
        if (response != null) {
            if (response.getDspList() != null && response.getDspList().size() > 0) {
                if (adSourceItem != null && bestAdItem) {
                    AdReporter.getInstance().reportBidding(adSourceItem, bestAdItem, adSourceItem.getErrCode(),
                        adSourceItem.getFenvezoErrCode());
                } else {
                    AdLoopRequestInfo.AdSourceItem firstItem = response.getDspList().get(0);
                    AdReporter.getInstance().reportBidding(firstItem, bestAdItem, firstItem.getErrCode(),
                        firstItem.getFenvezoErrCode());
                }
            } else {
                // Without a DSP list, a copy of the round's first item with slot, channel and
                // price cleared and displayMode set to the loop count is reported as a loss with
                // codes "0".
                if (currentItems != null && currentItems.size() > 0) {
                    AdLoopRequestInfo.AdSourceItem item = new AdLoopRequestInfo().copyItem(currentItems.get(0));
                    if (item != null) {
                        item.setSlotId("");
                        item.setChannel(0);
                        item.setPrice(0.0F);
                        item.setDisplayMode(response.getLoopCount());
                        AdReporter.getInstance().reportBidding(item, false, "0", "0");
                    }
                }
            }
        }
    }


    // 流量组广告加载回调
    public void onBannerLoaded(AdLoopRequestInfo.AdSourceItem itemcfg, BannerAdController holder){
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (itemcfg == null) {
                        return;
                    }
                    if (null != holder) {
                        if (currentPrice < itemcfg.getPrice()) {
                            currentPrice = itemcfg.getPrice();
                        }
                        getReadyBanners().put(itemcfg.getPrice(), holder);
                    }
                    // A bidding result above its price limit raises maxPrice and is also parked in
                    // pendingBanners.
                    if(itemcfg.getDisplayMode() ==2 && itemcfg.getGroupType() == 1 && itemcfg.getPrice() > itemcfg.getPriceLimit()){
                        setMaxPrice(itemcfg.getPrice());
                        if(null != holder){
                            getPendingBanners().put(itemcfg.getPrice(), holder);
                        }
                    }
                    // Every item of the round has answered, so the choice between showing a cached
                    // banner and loading the next group is made here.
                    if (getItemIndex() >= currentItems.size()) {
                        // 本轮广告分组数据全部回调，判断是否还有数据可以展示，和是否有下一轮
                        // 如果本轮广告分组数据都没有可填充的，且下一轮数据可能优于本轮，从缓存里面拿竞价广告进行填充，同时拉取下一轮数据
                        // 其他情况从缓存里面拿价格最高的广告进行填充
                        if(getResponse().getLoopCount() ==2){
                            //先判断缓存是否有竞价
                            updateReadyBanners(itemcfg);
                            BannerAdController adController = getReadyBanners().get(getCurrentPrice());
                            int groupType = 0;
                            if(adController!=null){
                                AdLoopRequestInfo.AdSourceItem item = adController.getAdConfig();
                                if(item!=null){
                                    groupType = item.getGroupType();
                                }
                            }

                            //缓存仅有一个广告且其groupType为1时，尝试拉取下一组数据
                            if(getReadyBanners().size() ==1 && groupType ==1 && getGroupSize() >0 && getItemGroups() !=null && getGroupIndex()< getItemGroups().size()-1) {
                                currentItems = getItemGroups().get(getGroupIndex()+1);
                                //下一组第一个值如果小于当前缓存，则不加入下一次，优先填充当前缓存
                                AdLoopRequestInfo.AdSourceItem item = adController.getAdConfig();
                                if(currentItems !=null && currentItems.size()>0) {
                                    // Example: cached 4.0 and next group starting at 6.0 parks 4.0
                                    // in pendingBanners, ends the round and lets retryOrFail load
                                    // the next group; if the next group starts at 3.0, the cached
                                    // banner is shown.
                                    if (item.getPrice()<currentItems.get(0).getPrice()){
                                        getPendingBanners().put(item.getPrice(), adController);
                                        setItemIndex(currentItems.size());
                                        getReadyBanners().clear();
                                        retryOrFail("Request data is null");
                                        return;
                                    }
                                }

                            }
                        }
                        triggerShowCached();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Ignored once finished; the rest runs on the main thread.
     */
    public synchronized void onBannerFailed(AdLoopRequestInfo.AdSourceItem currentItem_, BannerAdController holder_,String respRequestId, boolean bestAdItem,int from) {
        if(finished.get()){
            return;
        }
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // After a timeout or before items exist, the result is only counted.
                if(requester==null || currentItems == null || requester.isTimedOut()){
                    getAndIncrementItemIndex();
                    return;
                }
                adView.removeAllViews();
                // Only from == 0 advances itemIndex; other values let the same item be handed on
                // without counting it.
                if(from ==0) {
                    getAndIncrementItemIndex();
                }
                // A failure with a holder is treated as a load; without one, the end of the round
                // either shows the cache or moves to the next group.
                if(null == holder_){
                    if (getItemIndex() >= currentItems.size()) {
                        if (getReadyBanners().size() > 0) {
                            onBannerLoaded(currentItem_, null);
                        } else {
                            retryOrFail(respRequestId);
                        }
                    }
                }else{
                    onBannerLoaded(currentItem_, holder_);
                }
            }
        });

    }

    /**
     * The view is added but the container stays GONE; showCachedBanner makes it visible when a
     * banner is chosen.
     */
    public void attachBannerView(View view){
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (view == null || getFinished().get()) return;
                //展示前先清空其他广告view
                adView.removeAllViews();
                if (null != getBannerHolder()) {
                    AdReporter.getInstance().reportFenvezoShow(getBannerHolder().getAdConfig(), null);
                }

                // 添加广告到广告容器视图
                RelativeLayout.LayoutParams bannerLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adView.addView(view, bannerLayoutParams);
                adView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The new controller is not stored here; it answers through the listener callbacks given as
     * this.
     */
    public void createBannerFor(AdLoopRequestInfo.AdSourceItem item) {
        if (context == null) {
            notifyFailure("Context empty");
            return;
        }
        // When the container is not yet attached to a window, only shouldRequestBanner is set and
        // nothing loads now.
        if(adView.isAttachtoWindow) {
            new BannerAdController(context, this, this, requestConfig, item,
                failRecords, requestConfig.isFloatWindowAd(), adSize, requestConfig.getWidthDp(), requestConfig.getHeightDp(), requestConfig.getBannerInterval());
        }else{
            adView.shouldRequestBanner = true;
        }
    }


    /** 代表流量的事件回调 */
    @Override
    public void onAdFailed(String adId){
        if (listener != null) {
            listener.onAdFailed(adId);
        }
    }

    @Override
    public void onAdReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }


    /** 广告展示 */
    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClick(String adId) {
        if (listener != null) {
            listener.onAdClick(adId);
        }
    }

    /** 广告切换 */
    @Override
    public void onAdSwitch() {
        if (listener != null) {
            listener.onAdSwitch();
        }
    }


    /** 广告关闭 */
    @Override
    public void onAdDismissed(String adId) {
        if (listener != null) {
            listener.onAdDismissed(adId);
        }
    }

    /**
     * Runs its body at most once, guarded by finished; the response report is sent only when both
     * reportRecord and failRecords exist.
     */
    public void finishRequest() {
        try {
            if (finished.get()) {
                return;
            }
            finished.set(true);
            if (null != requester) {
                requester.cancelTimer();
            }
            if (null != reportRecord && null != failRecords) {
                if (bannerHolder != null
                    && bannerHolder.getResults() != null
                    && bannerHolder.getResults().size() > 0) {
                    // The holder's own results, when it has any, replace the records gathered
                    // here.
                    failRecords = bannerHolder.getResults();
                }
                AdReporter.getInstance().reportAdResponse(reportRecord, failRecords, 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the main thread in this order: remove the held banner, finish, report failure,
     * report a losing bid for currentItem, then dismiss with an empty id.
     */
    public void notifyFailure(String requestid) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != getBannerHolder()) {
                    getBannerHolder().removeBanner();
                }
                finishRequest();
                getListener().onAdFailed(requestid);
                applyItem(false, currentItem);
                getListener().onAdDismissed("");
            }
        });
    }


    /**
     * Acts only when the round is empty or, with groups present, complete; in any other case it
     * returns without doing anything.
     */
    public void retryOrFail(String requestid) {
        if (currentItems == null || currentItems.size() == 0
            || (itemGroups != null && itemIndex >= currentItems.size())) {
            if (currentItems == null || currentItems.size() == 0) {
                active.set(false);
                notifyFailure(requestid);
            } else {
                // Example: three groups with groupSize 3 move to groupIndex 1 and groupSize 2,
                // reset itemIndex and load that group.
                if ((++groupIndex) < itemGroups.size() && groupSize > 0) {
                    groupSize = groupSize - 1;
                    itemIndex = 0;
                    //下一组数据
                    currentItems = itemGroups.get(groupIndex);
                    loadItems();
                    return;
                }else{
                    //查缓存有没有可填充数据
                    if(getPendingBanners().size()>0){
                        // After the last group, pending bidding banners are offered through
                        // onBannerLoaded so updateReadyBanners can promote one for display.
                        onBannerLoaded(currentItem,null);
                    }else{
                        active.set(false);
                        notifyFailure(requestid);
                    }
                }
            }
        }
    }

    /**
     * When the request is no longer active, records a stop entry carrying the destroyed flag for
     * currentItem and fails the request.
     */
    private boolean checkRequestInterrupted() {
        if (!active.get()) {
            if (failRecords == null) {
                failRecords = new ArrayList<>();
            }
            if (null != currentItem) {
                AdFailureInfo failRecord = new AdFailureInfo(
                    currentItem.getOwnerAppId(),
                    currentItem.getOwnerSlotId(),
                    "STOP_REQUESTAD,isAdDestroyed: " + destroyed,
                    "FenveZoSDK",
                    currentItem.getLoopType(),
                    currentItem.getStrategySort(),
                    currentItem.getPrice());
                failRecords.add(failRecord);
            }
            notifyFailure("40002 Request interrupted");
            return true;
        }
        return false;
    }

    /**
     * When the DSP timer has run out, records a timeout entry for currentItem and fails the
     * request.
     */
    private boolean checkTimeout() {
        if (null != requester && requester.isTimedOut()) {
            if (failRecords == null) {
                failRecords = new ArrayList<>();
            }

            if (null != currentItem) {
                AdFailureInfo failRecord =
                    new AdFailureInfo(
                        currentItem.getOwnerAppId(),
                        currentItem.getOwnerSlotId(),
                        "合并接口调用超时",
                        "FenveZoSDK",
                        currentItem.getLoopType(),
                        currentItem.getStrategySort(),
                        currentItem.getPrice());
                failRecords.add(failRecord);
            }
            notifyFailure("40000Request timed out");
            return true;
        }
        return false;
    }

    // ============================================Source===========================================

    private void loadItemWhenReady(AdLoopRequestInfo.AdSourceItem adSourceItem) {
        // An uninitialized source is set up first and the banner is created from the success
        // callback.
        if (adSourceItem.getAdSource().isInitialized()) {
            createBannerFor(adSourceItem);
        } else {
            AdSdkInitializer.getInstance().initSource(context, adSourceItem, new InitCallback() {
                @Override
                public void success(AdLoopRequestInfo.AdSourceItem item) {
                    createBannerFor(item);
                }

                @Override
                public void fail(int code, String slotId) {

                }
            });
        }
    }

    // 触发缓存展示
    private void triggerShowCached() {
        showCachedBanner();
    }



    // 将待定的竞价广告移入可填充缓存，并更新当前价格与最高价格
    private void updateReadyBanners(AdLoopRequestInfo.AdSourceItem adItem){
        if(pendingBanners.size()>0 && maxPrice > adItem.getPriceLimit()){
            Set<Float> myKeys =pendingBanners.keySet();
            for(float price:myKeys){
                BannerAdController banner = pendingBanners.get(price);
                if(banner !=null){
                    readyBanners.put(price,banner);
                    if(currentPrice < price){
                        currentPrice = price;
                    }
                    if (maxPrice < price){
                        maxPrice = price;
                    }
                }
            }
            pendingBanners.clear();
        }
    }

    /**
     * Pending controllers also held in readyBanners are skipped, so this pass destroys each one
     * once.
     */
    private void destroyReadyBanners(){
        Set<Float> myKeys =readyBanners.keySet();
        for(float price:myKeys){
            BannerAdController banner = readyBanners.get(price);
            if(banner !=null){
                banner.destroy();
            }
        }
        for(BannerAdController pending : pendingBanners.values()){
            if(pending !=null && !readyBanners.containsValue(pending)){
                pending.destroy();
            }
        }
    }

    private float setMaxPrice(float price){
        this.maxPrice = price;
        return price;
    }

    BannerAdController getBannerHolder() {
        return bannerHolder;
    }

    AdViewListener getListener() {
        return listener;
    }

    int getGroupSize() {
        return groupSize;
    }

    List<List<AdLoopRequestInfo.AdSourceItem>> getItemGroups() {
        return itemGroups;
    }

    int getGroupIndex() {
        return groupIndex;
    }

    AtomicBoolean getFinished() {
        return finished;
    }

    ConcurrentHashMap<Float, BannerAdController> getReadyBanners() {
        return readyBanners;
    }

    ConcurrentHashMap<Float, BannerAdController> getPendingBanners() {
        return pendingBanners;
    }

    private int getItemIndex() {
        return itemIndex;
    }

    /**
     * Returns the value before the increment.
     */
    private int getAndIncrementItemIndex() {
        return itemIndex++;
    }

    private int setItemIndex(int size) {
        this.itemIndex = size;
        return size;
    }

    float getCurrentPrice() {
        return currentPrice;
    }

    AdLoopRequestInfo getResponse() {
        return response;
    }
}
