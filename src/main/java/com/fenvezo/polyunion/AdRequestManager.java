/*
 * Drives one ad load for a scene and chooses the ad to show. loadWithConfig resets state and calls
 * loadAd, which either takes a ready cached ad for the slot (loadState 3) or starts a fresh
 * request (loadState 1) through CacheHelper, with this object receiving the DSP reply.
 * onDspInfosBack turns the reply into item groups. requestItems launches every item of the current
 * group, and each loader reports through onAdResult, which counts results in itemIndex and keeps
 * ready ads in price-keyed maps. A finished group leads to retryNextGroup or selectBestCache,
 * which signals onAdReady, and show or show3 then display currentEntry.
 */
package com.fenvezo.polyunion;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.listener.InitCallback;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.AdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequestManager implements AdResultCallback, DspCallback, AdViewListener {

    /**
     * Only a weak reference to the activity is kept, so this manager does not hold it alive; the
     * listener is held strongly until destroy or notifyLoadFailed clears it.
     */
    public AdRequestManager(Activity activity, AdViewListener interstitialAdLoaderListener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = interstitialAdLoaderListener;
        this.dispatcher = new CacheHelper();
    }

    /**
     * Load mode set by loadAd and onDspInfosBack, and read by onDspInfosBack, reportLoadFinished
     * and show: 1 for a fresh request, 3 when a ready cached ad backs the request.
     */
    private int loadState = 1;
    private AdViewListener listener;
    private AdLoopRequestInfo response;
    private CacheHelper dispatcher;
    /**
     * Highest price among loaders in cacheByPrice; selectBestCache looks up the winner by exactly
     * this key, so it must match a stored price.
     */
    private float highestPrice;

    /**
     * Set when requestItems launches its first item; no method here resets it.
     */
    private Long startTime = null;


    /**
     * The loader that show, show3 and isReadyToShow use: the cached ad chosen by loadAd or
     * handleResponse, or the winner picked by selectBestCache.
     */
    public InterstitialAdLoader currentEntry;
    private WeakReference<Activity> activityRef;
    private AdRequestConfig config;
    private DspRequester requestTimer;

    /**
     * Cleared by retryNextGroup when no group is left, after which isRequestCancelled fails any
     * further requestItems call; loadWithConfig sets it back to true.
     */
    public AtomicBoolean requestActive = new AtomicBoolean(true);

    /**
     * Items of the group being requested; itemIndex counts results against its size. handleGroups
     * points it at the first group list itself, so appending DSP items to it also changes that
     * entry of cacheGroups.
     */
    public List<AdLoopRequestInfo.AdSourceItem> currentItems = new ArrayList<AdLoopRequestInfo.AdSourceItem>();

    /**
     * Last item launched or chosen; the failure records and the load report read it.
     */
    public AdLoopRequestInfo.AdSourceItem currentItem;
    /**
     * Failure records shared with every InterstitialAdLoader and sent as one batch by
     * reportLoadFinished; onDspInfosBack clears them for each reply.
     */
    private List<AdFailureInfo> reports = new ArrayList<>();

    /**
     * Groups taken from the first entry of the reply's getGroups and tried in order; groupCount
     * counts the groups left and groupIndex points at the one in use.
     */
    private List<List<AdLoopRequestInfo.AdSourceItem>> cacheGroups;
    private int groupCount = 0;
    private int groupIndex = 0;
    public boolean isAdDestroyed = false;
    /**
     * Creative from the last DSP callback; reportLoadFinished sends nothing while it is null.
     */
    private AdCreative dspError;

    /**
     * Each forwarded callback is re-posted to the main thread and checks listener only when it
     * runs, because destroy or notifyLoadFailed may have cleared it in the meantime.
     */
    @Override
    public void onAdClick(final String message) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClick(message);
                }
            }
        });
    }

    @Override
    public void onAdDismissed(final String message) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDismissed(message);
                }
            }
        });
    }

    @Override
    public void onAdFailed(final String message) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(message);
                }
            }
        });
    }

    @Override
    public void onAdReady() {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdReady();
                }
            }
        });
    }

    @Override
    public void onAdShow() {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    @Override
    public void onAdSwitch() {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdSwitch();
                }
            }
        });
    }

    /**
     * Code 40000 falls back to whatever ads are already in cacheByPrice. Any other code serves the
     * top-priced ad of cacheSlot when currentEntry is ready, and otherwise reports failure.
     */
    @Override
    public void onDspFail(int code, String message, AdCreative adCreative) {
//        调用DSP失败
        this.dspError = adCreative;
        if (code == 40000) {
            this.selectBestCache();
        } else {
//            is cache
            if (currentEntry != null && dispatcher != null && currentEntry.isReady() && cacheSlot != null && cacheSlot.getAdsByPrice() != null) {

                // With currentItems null, any later onAdResult takes its else branch and only
                // advances itemIndex.
                currentItems = null;
                this.reportLoadFinished();
                List<InterstitialAdLoader> cacheAds = cacheSlot.getAdsByPrice().get(this.cacheSlot.getMaxPrice());
                if (cacheAds != null && cacheAds.size() > 0) {
                    AdReporter.getInstance().reportEnterScene(cacheAds.get(0).getAdInfo());
                }
                onAdReady();
            } else {
                // This failure path calls the listener on the calling thread rather than posting
                // to the main thread, and in cache mode it skips the load report.
                if (this.listener != null) {
                    this.listener.onAdFailed(message);
                }
                if (loadState != 3) this.reportLoadFinished();
            }
        }
    }

    /**
     * Reply to startCacheRequest. Turning caching off on the config means notifyLoadFailed and
     * show start no refill loader for this config afterwards.
     */
    @Override
    public void onDspInfosBack(AdLoopRequestInfo adLoopRequestInfo, long l, String errCode, AdCreative adCreative) {
        try {
            if (this.reports == null) {
                this.reports = new ArrayList<>();
            }
            this.reports.clear();
            this.dspError = adCreative;
            this.response = adLoopRequestInfo;
            config.setCache(false);
            AdCacheManager2.getInstance().registerSlotAds(adLoopRequestInfo, config);

            // For this error code the load restarts: the pending report is sent first, then
            // finished is cleared so the restarted load can report again, and loadState is reset
            // to 1, though loadAd may set it to 3 again if a ready cached ad exists.
            if (!TextUtils.isEmpty(errCode) && errCode.equals("900011")){
                this.reportLoadFinished();
                this.finished.set(false);
                this.loadState = 1;
                this.loadAd();

            }else if (loadState == 1) {
                // 如果当前的状态为新建请求
                this.handleGroups(adLoopRequestInfo);

            } else if (loadState == 3) {
                // 缓存兜底的做法
                    this.handleResponse(adLoopRequestInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the listener used by forwarded callbacks and failures, and returns the argument.
     */
    public static AdViewListener setListener(AdRequestManager adRequestManager, AdViewListener listener) {
        adRequestManager.listener = listener;
        return listener;
    }

    public static WeakReference setActivityRef(AdRequestManager adRequestManager, WeakReference activityRef) {
        adRequestManager.activityRef = activityRef;
        return activityRef;
    }



    /**
     * Requests the item at once if its source is initialized, otherwise initializes it with the
     * current activity and requests from the success callback. The fail callback does nothing, so
     * no loader is created for that item.
     */
    private void initAndLoad(AdLoopRequestInfo.AdSourceItem adSourceItem) {
        try {
            if (adSourceItem.getAdSource().isInitialized()) {
                this.requestAd(adSourceItem);
            } else {
                AdSdkInitializer.getInstance().initSource(this.activityRef.get(), adSourceItem, new InitCallback() {
                    @Override
                    public void success(AdLoopRequestInfo.AdSourceItem item) {
                        requestAd(item);
                    }

                    @Override
                    public void fail(int code, String message) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Used on loopCount 2 replies when a group finishes. If anything is pending and bidFloor
     * exceeds this item's priceLimit, every pending loader moves into cacheByPrice, raising
     * highestPrice and bidFloor to the largest moved price. Example: pending at 5.0 and 8.0,
     * bidFloor 8.0, priceLimit 3.0, highestPrice 6.0, so both move and highestPrice becomes 8.0.
     */
    private void promotePendingCache(AdLoopRequestInfo.AdSourceItem item) {
        // 如果pending有数据则缓存到cache中
        if (pendingByPrice.size() > 0 && bidFloor > item.getPriceLimit()) {
            for (Float price : pendingByPrice.keySet()) {
                InterstitialAdLoader loader = pendingByPrice.get(price);
                if (loader != null) {
                    cacheByPrice.put(price, loader);
                    if (highestPrice < price) highestPrice = price;
                    if (bidFloor < price) bidFloor = price;
                }
            }
            pendingByPrice.clear();
        }
    }

    /**
     * Static accessors read and write private fields without locking; the anonymous runnables
     * below use them.
     */
    public static AdLoopRequestInfo getResponse(AdRequestManager adRequestManager) {
        return adRequestManager.response;
    }

    public static CacheHelper getDispatcher(AdRequestManager adRequestManager) {
        return adRequestManager.dispatcher;
    }

    public static int getLoadState(AdRequestManager adRequestManager) {
        return adRequestManager.loadState;
    }

    public static float getHighestPrice(AdRequestManager adRequestManager) {
        return adRequestManager.highestPrice;
    }

    public static float getBidFloor(AdRequestManager adRequestManager) {
        return adRequestManager.bidFloor;
    }

    public static AdViewListener getListener(AdRequestManager adRequestManager) {
        return adRequestManager.listener;
    }

    public static AdRequestConfig getConfig(AdRequestManager adRequestManager) {
        return adRequestManager.config;
    }

    public static WeakReference getActivityRef(AdRequestManager adRequestManager) {
        return adRequestManager.activityRef;
    }

    public static DspRequester getTimer(AdRequestManager adRequestManager) {
        return adRequestManager.requestTimer;
    }

    public static int getItemIndex(AdRequestManager adRequestManager) {
        return adRequestManager.itemIndex;
    }

    /**
     * Post-increment: with itemIndex 2 this returns 2 and leaves the field at 3.
     */
    public static int nextItemIndex(AdRequestManager adRequestManager) {
        int temp = adRequestManager.itemIndex;
        adRequestManager.itemIndex++;
        return temp;
    }

    public static ConcurrentHashMap getCacheByPrice(AdRequestManager adRequestManager) {
        return adRequestManager.cacheByPrice;
    }

    public static ConcurrentHashMap getPendingByPrice(AdRequestManager adRequestManager) {
        return adRequestManager.pendingByPrice;
    }

    public static int getAdSize(AdRequestManager adRequestManager) {
        return adRequestManager.adSize;
    }

    /**
     * Ready loaders keyed by their item price; a second ad at the same price replaces the first.
     */
    private final ConcurrentHashMap<Float, InterstitialAdLoader> cacheByPrice = new ConcurrentHashMap<>();
    /**
     * Loaders held back by onItemReady under the bidding rule, or when it skips to the next group;
     * promotePendingCache moves them into cacheByPrice.
     */
    private final ConcurrentHashMap<Float, InterstitialAdLoader> pendingByPrice = new ConcurrentHashMap<>();

    /**
     * Results counted for the current group; reaching currentItems.size() marks the group as done.
     */
    private int itemIndex = 0;

    /**
     * On a timeout, records a failure for currentItem and fails the load; returns true so the
     * caller stops.
     */
    private boolean handleRequestTimeout() {
        if (requestTimer != null && requestTimer.isTimedOut()) {
            if (reports == null) {
                reports = new ArrayList<>();
            }
            if (currentItem != null) {
                AdFailureInfo report = new AdFailureInfo(currentItem.getOwnerAppId(), currentItem.getOwnerSlotId(), "\u5408\u5e76\u63a5\u53e3\u8c03\u7528\u8d85\u65f6", "FenveZoSDK", currentItem.getLoopType(), currentItem.getStrategySort(), currentItem.getPrice());
                reports.add(report);
            }
            notifyLoadFailed("请求超时");
            return true;
        }
        return false;
    }

    /**
     * Launches every item of the current group in one pass without waiting for results, which are
     * tracked later in onAdResult. An empty group fails the load, and a timeout or a cleared
     * requestActive stops before any item starts.
     */
    private void requestItems() {
        try {
            if (currentItems == null || currentItems.size() == 0) {
                notifyLoadFailed("40001 dsp\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                return;
            }
            if (handleRequestTimeout()) return;
            if (isRequestCancelled()) return;
            for (int i = 0; i < currentItems.size(); i++) {
                currentItem = currentItems.get(i);
                if (startTime == null){
                    startTime = System.currentTimeMillis();
                }


                initAndLoad(currentItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picks the loader stored at highestPrice and hands it the outer listener, so its later
     * callbacks go there directly. It then tells every cached loader whether it won and reports
     * the cache result, with the flag true only when highestPrice equals bidFloor and the winner's
     * groupType is 1.
     */
    private void selectBestCache() {
        if (dispatcher == null || cacheByPrice.size() == 0 || this.listener == null) {
            notifyLoadFailed("null or AdTimeout");
            return;
        }
        currentEntry = cacheByPrice.get(highestPrice);
        if (currentEntry != null) {
            currentEntry.setListener(this.listener);
            reportLoadFinished();
            AdLoopRequestInfo.AdSourceItem info = currentEntry.getAdInfo();
            int groupType = info != null ? info.getGroupType() : 0;
            updateCacheStates(cacheByPrice);
            AdReporter.getInstance().reportEnterScene(info);
            this.dispatcher.reportCacheResult(response, (highestPrice == bidFloor && groupType == 1), info);
            this.onAdReady();
        } else {
            notifyLoadFailed("null or AdTimeout");
        }
    }

    /**
     * True only for the two adSize codes checked here and only when currentEntry reports ready;
     * any throwable gives false.
     */
    public boolean isReadyToShow() {
        boolean value = false;
        try {
            if (adSize == 20151020 || adSize == 20151022) {
                value = currentEntry != null && currentEntry.isReady();
            }
        } catch (Throwable e) {
        }
        return value;
    }

    /**
     * With items present, does nothing unless cacheGroups is set and every item of the current
     * group has been counted. It then steps to the next group: with three groups, groupCount goes
     * 3, 2, 1, 0, so the third exhausted group fails the load with mes.
     */
    public void retryNextGroup(String mes) {
        try {
            if (this.currentItems == null || this.currentItems.size() == 0) {
                requestActive.set(false);
                notifyLoadFailed(mes);
                return;
            }
            // one group finished
            if (cacheGroups != null && itemIndex >= currentItems.size()) {
                this.groupIndex++;
                this.groupCount--;
                if (groupCount > 0 && groupIndex < cacheGroups.size()) {
                    itemIndex = 0;
                    currentItems = cacheGroups.get(groupIndex);
                    requestItems();
                } else {
                    requestActive.set(false);
                    notifyLoadFailed(mes);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. A currentEntry that is already ready is not destroyed; only a
     * loader not yet ready is. Clearing activityRef also stops notifyLoadFailed from starting a
     * refill loader.
     */
    public void destroy() {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (requestTimer != null) {
                    requestTimer.cancelTimer();
                }
                if (currentEntry != null && !currentEntry.isReady()) {
                    currentEntry.destroy();
                }
                if (cacheByPrice != null) {
                    cacheByPrice.clear();
                }
                if (pendingByPrice != null) {
                    pendingByPrice.clear();
                }
                currentEntry = null;
                listener = null;
                activityRef = null;
                isAdDestroyed = true;
            }
        });
    }

    /**
     * Ad type from the config; show, show3 and isReadyToShow act only for two specific values.
     */
    private int adSize = 0;

    /**
     * Sends each cached loader a notification whose flag is true only for the one stored at
     * highestPrice.
     */
    private void updateCacheStates(ConcurrentHashMap<Float, InterstitialAdLoader> cache) {
        for (Float price : cache.keySet()) {
            InterstitialAdLoader cacheAd = cache.get(price);
            if (cacheAd != null) {
                cacheAd.sendNotification(highestPrice == price, 1);
            }
        }
    }

    /**
     * Price floor for bidding, zero when unset. It is set from the last group's first item, from
     * the first reply item in cache mode, or by onItemReady and promotePendingCache.
     */
    private float bidFloor = 0.0f;

//   上报当广告加载完成时候的信息

    private final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Sends the failure reports at most once per load; finished is reset only when the load
     * restarts. It also cancels the timer.
     */
    public void reportLoadFinished() {
        try {
            if (this.finished.get()) {
                return;
            }
            this.finished.set(true);
            if (this.requestTimer != null) {
                this.requestTimer.cancelTimer();
            }
            if (this.dspError != null && this.reports != null) {
                // Report type: loadState 1 gives 1. loadState 3 gives 3 when a nonzero bidFloor
                // equals highestPrice and currentItem's groupType is 1, and 2 otherwise. Any other
                // state gives 0 with no bidFloor and 1 otherwise. Example: state 3, bidFloor 4.0,
                // highestPrice 4.0, groupType 1 gives 3.
                int type = bidFloor == 0.0F ? 0 : 1;
                switch (loadState) {
                    case 0:
                    default:
                        break;
                    case 1:
                        type = 1;
                        break;
                    case 3:
                        type = (bidFloor != 0.0F && bidFloor == highestPrice && currentItem.getGroupType() == 1) ? 3 : 2;
                        break;
                }
                AdReporter.getInstance().reportAdResponse(this.dspError, this.reports, type);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the main thread. It reports entry and the load, records a failed cache result and
     * tells the listener. Then, if caching is on and an activity reference remains, it raises the
     * request timeout to at least 10,000 ms and starts a refill cache loader. The listener is
     * cleared at the end, so a second call reaches no listener.
     */
    public void notifyLoadFailed(String msg) {
        ThreadHelper.postToMain(new Runnable() {
            @Override
            public void run() {
                try {
                    AdReporter.getInstance().reportEnterScene(currentItem);
                    reportLoadFinished();
                    dispatcher.reportCacheResult(response, false, currentItem);
                    if (listener != null) {
                        listener.onAdFailed(msg);
                    }
                    if (config.isCache() && activityRef != null){
                        if (config.getRequestTimeout() < 10*1000){
                            config.setRequestTimeout(10 * 1000);
                        }
                        new InterstitialCacheLoader(activityRef.get(),config,4,null);
                    }
                    listener = null;
                } catch (Exception e) {
                    Log.e(e);
                }
            }
        });
    }

    /**
     * Results that arrive after a timeout are dropped. A loaded ad is stored by price. A
     * displayMode 2, groupType 1 item priced above its priceLimit also sets bidFloor and is parked
     * in pendingByPrice.
     */
    public void onItemReady(AdLoopRequestInfo.AdSourceItem dspInfo, InterstitialAdLoader loader) {
        try {
            if (requestTimer.isTimedOut()) {
                return;
            }
            if(dspInfo != null){
                if (loader != null) {
                    if (highestPrice < dspInfo.getPrice()) {
                        highestPrice = dspInfo.getPrice();
                    }
                    cacheByPrice.put(dspInfo.getPrice(), loader);
                }
                if (dspInfo.getDisplayMode()==2 && dspInfo.getGroupType() == 1 && dspInfo.getPrice()>dspInfo.getPriceLimit()){
                    bidFloor = dspInfo.getPrice();
                    if (loader != null) {
                        pendingByPrice.put(dspInfo.getPrice(), loader);
                    }
                }

                // Only once every item of the group has been counted.
                if (itemIndex >= currentItems.size()) {
                    if (this.response.getLoopCount() == 2) {
                        promotePendingCache(dspInfo);
                        InterstitialAdLoader temp = cacheByPrice.get(highestPrice);
                        AdLoopRequestInfo.AdSourceItem highestDsp;
                        int groupType = 0;
                        if (temp != null && (highestDsp = temp.getAdInfo()) != null) {
                            groupType = highestDsp.getGroupType();
                        }

                        // With one cached ad of groupType 1 and groups left, if the next group's
                        // first item outbids it, the ad is parked in pending and the cache and
                        // highestPrice are reset. itemIndex is then set to the group size so
                        // retryNextGroup advances. Example: the cached ad is at 3.0 and the next
                        // group opens at 5.0, so the load moves on.
                        if (cacheByPrice.size() == 1 && groupType == 1 && groupCount > 0 && cacheGroups != null && groupIndex < (cacheGroups.size() - 1)) {
                            currentItems = cacheGroups.get(groupIndex + 1);
                            if (currentItems != null && currentItems.size() > 0) {
                                if (temp.getAdInfo().getPrice() < currentItems.get(0).getPrice()) {
                                    pendingByPrice.put(temp.getAdInfo().getPrice(), temp);
                                    this.itemIndex = currentItems.size();
                                    this.highestPrice = 0.0F;
                                    this.cacheByPrice.clear();
                                    this.retryNextGroup("Request data is null");
                                    return;
                                }
                            }

                        }
                    }
                    selectBestCache();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True once requestActive is cleared; records why, including isAdDestroyed, and fails the
     * load.
     */
    private boolean isRequestCancelled() {
        if (!requestActive.get()) {
            if (currentItem != null) {
                AdFailureInfo report = new AdFailureInfo(currentItem.getOwnerAppId(), currentItem.getOwnerSlotId(), "STOP_REQUESTAD,isAdDestroyed: " + isAdDestroyed, "FenveZoSDK", currentItem.getLoopType(), currentItem.getStrategySort(), currentItem.getPrice());
                if (this.reports == null) {
                    reports = new ArrayList<>();
                }
                reports.add(report);
            }
            notifyLoadFailed("\u8bf7\u6c42\u88ab\u4e2d\u65ad");
            return true;
        }
        return false;
    }

    /**
     * Cache entry for the slot, found by loadAd and read by handleResponse, onDspFail and
     * notifySlotState.
     */
    private SlotCache cacheSlot;

    // 有可用缓存时以缓存状态(3)请求，否则以新建请求状态(1)请求
    public void loadAd() {
        try {
            if (activityRef == null) {
                this.notifyLoadFailed("activity == null");
            }

            if (requestTimer == null) {
                requestTimer = new DspRequester();
            }
            // The scene id maps to the slot id. An empty slot, an empty cache map or caching off
            // skips the cache and requests fresh with state 1.
            String slotId = AdCacheManager2.getInstance().sceneSlotMap.get(this.config.getSceneId());
            config.setSlotId(slotId);

            if (TextUtils.isEmpty(slotId) || AdCacheManager2.getInstance().slotCacheMap == null || AdCacheManager2.getInstance().slotCacheMap.size() == 0 || !this.config.isCache()) {
                if (this.dispatcher != null) {
                    this.dispatcher.startCacheRequest(activityRef.get(), this.requestTimer, this.config, slotId, 1, this);
                }
                return;
            }

            cacheSlot = AdCacheManager2.getInstance().slotCacheMap.get(config.getSlotId());
            if (cacheSlot == null) {
                this.loadState = 1; //new load
            } else {
                InterstitialAdLoader interstitialAdLoader = null;
                if (this.cacheSlot.getAdsByPrice() != null) {
                    if (this.dispatcher != null) {
                        this.dispatcher.cleanExpiredAds(this.cacheSlot);
                    }

                    if(cacheSlot.getAdsByPrice() != null && cacheSlot.getAdsByPrice().size() > 0){
                        List<InterstitialAdLoader> usableAds = cacheSlot.getAdsByPrice().get(cacheSlot.getMaxPrice());
                        if (usableAds != null && usableAds.size() > 0){
                            interstitialAdLoader = usableAds.get(0);
                        }
                    }
                }

                // No usable ad at the top price, so a fresh request goes out with state 1 while
                // the loadState field is left unchanged.
                if (interstitialAdLoader == null) {
                    if (this.dispatcher != null) {
                        this.dispatcher.startCacheRequest(activityRef.get(), this.requestTimer, this.config, slotId, 1, this);
                    }
                    return;
                }

                // A top ad that is not ready is reported, consumed from the slot, and loadAd runs
                // again to try what remains.
                if (!interstitialAdLoader.isReady()) {
                    AdReporter.getInstance().reportTimeout(interstitialAdLoader.getAdInfo(), 1, System.currentTimeMillis());
                    notifySlotState(true);
                    loadAd();
                    return;
                }
                // The ready ad is seeded into cacheByPrice and currentEntry so it can still win if
                // the fresh request brings nothing better.
                this.highestPrice = this.cacheSlot.getMaxPrice();
                cacheByPrice.put(highestPrice, interstitialAdLoader);
                currentEntry = interstitialAdLoader;
                this.loadState = 3; //new cache
            }

            if ( this.dispatcher != null) {
                this.dispatcher.startCacheRequest(activityRef.get(), this.requestTimer, this.config, slotId, this.loadState, this);
            }
        } catch (Exception e) {
            notifyLoadFailed("gainCache:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Synchronized, and ignored once the load report has gone out. Only a result with errCode 0
     * advances itemIndex. Once the count reaches the group size, an empty result leads to
     * retryNextGroup when both maps are empty and to onItemReady otherwise; a loaded ad goes
     * straight to onItemReady. With currentItems null, results only advance itemIndex.
     */
    @Override
    synchronized public void onAdResult(final AdLoopRequestInfo.AdSourceItem DspItem, final InterstitialAdLoader interstitialAdLoader, final String str, final boolean isApi, final int errCode) {
        if(this.finished.get()){
            return;
        }
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (AdRequestManager.getTimer(AdRequestManager.this) != null && currentItems != null) {
                    if (errCode == 0){
                        AdRequestManager.nextItemIndex((AdRequestManager.this));
                    }

                    if (interstitialAdLoader == null) {

                        if (AdRequestManager.getItemIndex((AdRequestManager.this)) >= currentItems.size()) {
                            if (AdRequestManager.getCacheByPrice((AdRequestManager.this)).size() <= 0 && AdRequestManager.getPendingByPrice((AdRequestManager.this)).size() <= 0) {
                                retryNextGroup(str);
                            } else {
                                onItemReady(DspItem, null);
                            }
                        }

                    } else {
                        // 有缓存数据
                        onItemReady(DspItem, interstitialAdLoader);
                    }
                } else {
                    nextItemIndex((AdRequestManager.this));
                }

            }
        });


    }

    /**
     * Creates a loader for the item, passing this manager as its callbacks and sharing reports, so
     * its result comes back through onAdResult.
     */
    public void requestAd(final AdLoopRequestInfo.AdSourceItem dspInfo) {
        if (activityRef == null) {
            notifyLoadFailed("Context empty");
            return;
        }

        new InterstitialAdLoader(activityRef.get(), this, this, config, dspInfo, reports, config.getWidthDp(), config.getHeightDp());

    }

    /**
     * Shows currentEntry as an interstitial for the two supported adSize codes and a live
     * activity. In cache mode with highestPrice above bidFloor, the cached slot ad is consumed.
     * With caching on, a refill loader starts with a timeout of at least 10,000 ms.
     */
    public void show(final Activity activity) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getAdSize(AdRequestManager.this) == 20151020 || getAdSize(AdRequestManager.this) == 20151022) {
                    if (currentEntry != null && activity != null && !activity.isFinishing()) {
                        AdReporter.getInstance().reportFenvezoShow(currentEntry.getAdInfo(),null);
                        currentEntry.showInterstitial(activity);
                    }
                } else {
                    Log.e("other type can't show()");
                }
                if (getLoadState(AdRequestManager.this) == 3 && getHighestPrice(AdRequestManager.this) > getBidFloor(AdRequestManager.this)) {
                    notifySlotState(true);
                }
                if (config.isCache() && activity != null){
                    if (config.getRequestTimeout() < 10*1000){
                        config.setRequestTimeout(10 * 1000);
                    }
                    new InterstitialCacheLoader(activity,config,4,null);
                }
            }
        });

    }

    /**
     * Same steps as show, except that it calls showAd on currentEntry.
     */
    public void show3(final Activity activity) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getAdSize(AdRequestManager.this) == 20151020 || getAdSize(AdRequestManager.this) == 20151022) {
                    if (currentEntry != null && activity != null && !activity.isFinishing()) {
                        AdReporter.getInstance().reportFenvezoShow(currentEntry.getAdInfo(),null);
                        currentEntry.showAd(activity);
                    }
                } else {
                    Log.e("other type can't show()");
                }
                if (getLoadState(AdRequestManager.this) == 3 && getHighestPrice(AdRequestManager.this) > getBidFloor(AdRequestManager.this)) {
                    notifySlotState(true);
                }
                if (config.isCache() && activity != null){
                    if (config.getRequestTimeout() < 10*1000){
                        config.setRequestTimeout(10 * 1000);
                    }
                    new InterstitialCacheLoader(activity,config,4,null);
                }
            }
        });

    }

    /**
     * Passes the slot, its id and the flag to CacheHelper.consumeCachedAd; callers here pass true
     * after a cached ad is used or found not ready.
     */
    public void notifySlotState(boolean z) {
        if (this.dispatcher != null) {
            this.dispatcher.consumeCachedAd(this.cacheSlot, this.config.getSlotId(), z);
        }
    }


    /**
     * Must run before loadAd, since loadAd reads config. It resets requestActive, cacheByPrice,
     * highestPrice and itemIndex; pendingByPrice, bidFloor, finished and the groups are not reset
     * here.
     */
    public void loadWithConfig(AdView adView, @NonNull AdRequestConfig config) {
        this.config = config;
        this.adSize = config.getAdSize();
        requestActive.set(true);
        cacheByPrice.clear();

        highestPrice = 0.0f;
        itemIndex = 0;
        loadAd();
    }

    /**
     * Cache-mode reply. A loopCount 2 reply, or a reply whose first item has both error codes "0",
     * requests the listed items. The first item's ctr rate is set to the higher of its price and
     * the slot's max cached price, e.g. 6.0 over 4.0, and the second case also sets bidFloor to
     * the item's price. Otherwise the ready cached ad is served.
     */
    private void handleResponse(AdLoopRequestInfo adLoopRequestInfo) {
        if(currentItems==null) {
            currentItems = new ArrayList<>();
        }
        currentItems.clear();

        if (adLoopRequestInfo.getLoopCount() == 2 && adLoopRequestInfo.getDspList() != null && adLoopRequestInfo.getDspList().size() > 0) {
            this.currentItem = adLoopRequestInfo.getDspList().get(0);
            currentItem.setCtrRate(cacheSlot.getMaxPrice() > currentItem.getPrice() ? cacheSlot.getMaxPrice() : currentItem.getPrice());
            this.currentItems.addAll(adLoopRequestInfo.getDspList());
            requestItems();
        } else if (adLoopRequestInfo.getDspList() != null && adLoopRequestInfo.getDspList().size() > 0 && adLoopRequestInfo.getDspList().get(0) != null && adLoopRequestInfo.getDspList().get(0).getErrCode().equals("0")
                && adLoopRequestInfo.getDspList().get(0).getFenvezoErrCode().equals("0")) {
            this.currentItem = adLoopRequestInfo.getDspList().get(0);
            this.bidFloor = this.currentItem.getPrice();
            currentItem.setCtrRate(cacheSlot.getMaxPrice() > currentItem.getPrice() ? cacheSlot.getMaxPrice() : currentItem.getPrice());
            this.currentItems.addAll(adLoopRequestInfo.getDspList());
            requestItems();
        } else if (this.currentEntry != null && this.dispatcher != null) {
            // 使用缓存中的广告
            currentItems = null;
            if (cacheSlot != null && cacheSlot.getAdsByPrice() != null) {
                List<InterstitialAdLoader> usableAds = cacheSlot.getAdsByPrice().get(this.cacheSlot.getMaxPrice());
                if (usableAds != null && usableAds.size() > 0) {
                    currentEntry = usableAds.get(0);
                    AdReporter.getInstance().reportEnterScene(usableAds.get(0).getAdInfo());
                    this.dispatcher.reportCacheResult(adLoopRequestInfo, (this.highestPrice == this.bidFloor && this.currentEntry.getAdInfo().getGroupType() == 1), currentEntry.getAdInfo());
                }
            }
            this.reportLoadFinished();
            this.onAdReady();
        }
    }


    /**
     * Fresh-request reply. With loopCount 2, the DSP list is appended to the first group. A
     * groupType 1 first item in the last group sets bidFloor to its price. With no groups, the
     * load fails and bidding is reported with false for a positively priced first DSP item.
     */
    private void handleGroups(AdLoopRequestInfo adLoopRequestInfo) {

        if (adLoopRequestInfo.getGroups() != null && adLoopRequestInfo.getGroups().size() > 0) {
            cacheGroups = adLoopRequestInfo.getGroups().get(0);
            groupCount = adLoopRequestInfo.getGroups().get(0).size();
            groupIndex = 0;
            currentItems = cacheGroups.get(0);
            if (adLoopRequestInfo.getLoopCount() == 2) {
                if (adLoopRequestInfo.getDspList() != null && adLoopRequestInfo.getDspList().size() > 0) {
                    currentItems.addAll(adLoopRequestInfo.getDspList());
                }
            }
            if (cacheGroups.get(cacheGroups.size() - 1).get(0).getGroupType() == 1) {
                bidFloor = cacheGroups.get(cacheGroups.size() - 1).get(0).getPrice();
            }
            requestItems();
        } else {
            if (this.listener != null) {
                this.listener.onAdFailed("\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
            }
            if (adLoopRequestInfo.getDspList() != null && adLoopRequestInfo.getDspList().size() > 0 && adLoopRequestInfo.getDspList().get(0).getPrice() > 0.0F) {
                AdReporter.getInstance().reportBidding(adLoopRequestInfo.getDspList().get(0), false, adLoopRequestInfo.getDspList().get(0).getErrCode(), adLoopRequestInfo.getDspList().get(0).getFenvezoErrCode());
            }
        }
    }
}
