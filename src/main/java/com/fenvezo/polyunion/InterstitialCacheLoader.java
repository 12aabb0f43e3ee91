/*
 * Fills the interstitial cache for one scene. The constructor sends a request through DspRequester
 * with the slot's current cache summary, and onDspInfosBack receives groups of source lists.
 * loadNextAd walks the lists of the first group through adIterator, loading every source of a list
 * in parallel, and onAdResult counts answers in adIndex until the list is done. Loaded ads are
 * filed by price into the slot's SlotCache in AdCacheManager2. Once a list ends with something
 * cached, onLoadError runs one retry pass over later sources priced above the pool maximum.
 * Timeout, deactivation or exhaustion end in finishCache.
 */
package com.fenvezo.polyunion;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.listener.InitCallback;
import com.fenvezo.polyunion.newedition.contract.CacheListener;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.view.AdRequestConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialCacheLoader implements DspCallback, AdResultCallback {
    /**
     * Request-level info from the requester callbacks; finishCache reports failures only when this
     * has been set.
     */
    private AdCreative dspInfo;
    /**
     * The list now loading; onAdResult compares adIndex with its size to tell when every source
     * has answered.
     */
    public List<AdLoopRequestInfo.AdSourceItem> adList;
    /**
     * First source of the current list, used as the subject of timeout and deactivation failure
     * records.
     */
    public AdLoopRequestInfo.AdSourceItem currentAd;
    /**
     * Checked by loadNextAd before each list; once cleared, the next check records a failure and
     * finishes.
     */
    public AtomicBoolean active = new AtomicBoolean(true);
    private WeakReference<Activity> activityRef;
    private final AdRequestConfig adRequestConfig;
    private final CacheListener cacheListener;
    private final int cacheType;
    /**
     * Walks the lists of adGroups.get(0) and is replaced whenever the front group is removed.
     */
    private Iterator<List<AdLoopRequestInfo.AdSourceItem>> adIterator;
    /**
     * Groups, each a sequence of lists whose sources load in parallel; groups are consumed from
     * the front.
     */
    private List<List<List<AdLoopRequestInfo.AdSourceItem>>> adGroups;
    /**
     * Set by release and otherwise only read into the deactivation failure message.
     */
    public boolean destroyed = false;
    private DspRequester loader;
    /**
     * Guards finishCache so its body runs only once.
     */
    private boolean finished = false;
    /**
     * Answers received for the current list, reset when a new list starts.
     */
    private int adIndex;
    /**
     * Lets onLoadError start the price-filtered pass once; a later call finishes instead.
     */
    private boolean retried;//记录是否重试
    /**
     * Highest price this loader has cached. Only onAdCached changes it, and only upward, so after
     * any success each completed list leads to onLoadError.
     */
    private float maxPrice;
    /**
     * Ads cached since the last onDspInfosBack; finishCache passes it to the listener.
     */
    private int cacheCount;
    /**
     * The same list is handed to every InterstitialAdLoader created by loadAd.
     */
    private List<AdFailureInfo> failures;// 上报广告错误和请求不到adn,设置映射错误

    /**
     * All fields are assigned before startRequest, because the request receives this object as its
     * callback.
     */
    public InterstitialCacheLoader(Activity activity, @NonNull AdRequestConfig adRequestConfig, int cacheType, CacheListener cacheListener) {

        this.activityRef = new WeakReference<>(activity);
        this.adRequestConfig = adRequestConfig;
        this.cacheListener = cacheListener;
        this.cacheType = cacheType;
        this.retried = false;
        this.active.set(true);
        this.maxPrice = 0;
        this.adIndex = 0;
        startRequest(activity, cacheType);
    }

    public static CacheListener getCacheListener(InterstitialCacheLoader cacheLoader) {
        return cacheLoader.cacheListener;
    }

    public static int getCacheCount(InterstitialCacheLoader cacheLoader) {
        return cacheLoader.cacheCount;
    }

    /**
     * Starts the next list of the front group. When that group is used up, it removes the group
     * and continues with the next one; with nothing left, or on any exception, it finishes.
     * Timeout and deactivation are checked before each list.
     */
    private void loadNextAd() {

        try {
            if (adIterator == null || adGroups == null || adGroups.isEmpty()) {
                finishCache();
                return;
            }
            if (handleTimeout() || handleInactive()) {
                return;
            }

            if (adIterator == null) {
                adIterator = adGroups.get(0).iterator();
            }

            if (adIterator.hasNext()) {
                adIndex = 0;
                adList = adIterator.next();
                loadAdGroup(adList);
            } else {
                if (adGroups.size() > 0) {
                    adGroups.remove(0);
                    if (adGroups.size() > 0) {
                        adIterator = adGroups.get(0).iterator();
                        loadNextAd();
                    } else {
                        finishCache();
                    }
                } else {
                    finishCache();
                }
            }
        } catch (Exception e) {
            finishCache();
            e.printStackTrace();
        }

    }

    /**
     * Cancels the requester timer and drops the activity, so later loadAd or loadAdGroup calls go
     * to finishCache instead of loading.
     */
    public void release() {
        if (loader != null) {
            loader.cancelTimer();
        }
        activityRef = null;
        destroyed = true;
    }

    /**
     * Runs once, guarded by finished. It also runs after the requester has timed out, so the
     * listener is still called and failures reported. The listener is called on the main thread with the count so far.
     * Failures are reported with type 4, then the loader is released.
     */
    public void finishCache() {

        if (!finished) {
            finished = true;
            if (loader != null) {
                loader.cancelTimer();
            }

            // The runnable reads cacheCount when it runs on the main thread, not when it is
            // posted.
            BackgroundExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {

                    if (getCacheListener(InterstitialCacheLoader.this) != null) {
                        getCacheListener(InterstitialCacheLoader.this).CacheSucceed(getCacheCount(InterstitialCacheLoader.this));
                    }
                }
            });

            // dspInfo is set only by the requester callbacks, so a cache that ends before any
            // callback reports no failures.
            if (dspInfo != null && failures != null) {
                AdReporter.getInstance().reportAdResponse(dspInfo, failures, 4);
            }

            release();

        }

    }

    @Override
    public void onDspFail(int code, String message, AdCreative dspInfo) {
        this.dspInfo = dspInfo;
        if (code != 40000) {
            if (failures == null) {
                failures = new ArrayList<>();
            }
            finishCache();
        }
    }

    @Override
    public void onDspInfosBack(AdLoopRequestInfo groups, long delay, String errorMsg, AdCreative dspInfo) {
        // Resets the failure list and counters for this response, registers the scene tokens, and
        // starts on the first group. For an uncacheable slot with cacheType 4, all groups are
        // dropped and marker text goes into dspInfo's image URL before finishing. An exception
        // here is printed and does not call finishCache.
        try {
            if (failures == null) {
                failures = new ArrayList<>();
            }
            failures.clear();
            this.dspInfo = dspInfo;
            adIndex = 0;
            cacheCount = 0;
            AdCacheManager2.getInstance().registerSlotAds(groups, adRequestConfig);
            adGroups = groups.getGroups();

            if (!AdUtils.isSlotCacheable(groups.getSlotId()) && cacheType == 4) {
                adGroups.clear();
                dspInfo.setImageUrl("无法缓存广告");
                if (failures == null) {
                    failures = new ArrayList<>();
                }
            }

            if (adGroups != null && adGroups.size() > 0) {
                adIterator = adGroups.get(0).iterator();
                loadNextAd();
            } else {
                finishCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once the requester reports a timeout, records one failure for the current list's first
     * source and finishes. It returns true so loadNextAd starts nothing.
     */
    private boolean handleTimeout() {
        if (loader != null && loader.isTimedOut()) {
            if (failures == null) {
                failures = new ArrayList<>();
            }
            if (currentAd != null) {
                AdFailureInfo failureInfo = new AdFailureInfo(currentAd.getOwnerAppId(), currentAd.getOwnerSlotId(), "合并接口调用超时", "FenveZoSDK", currentAd.getLoopType(), currentAd.getStrategySort(), currentAd.getPrice());
                failures.add(failureInfo);
            }
            finishCache();
            return true;
        }
        return false;
    }

    /**
     * 发起请求
     *
     * @param activity
     * @param cacheType
     */
    public void startRequest(Activity activity, int cacheType) {

        // The slot comes from sceneSlotMap, which registerSlotAds fills from an earlier response.
        // An unknown scene gives a null slot id, and both summaries come back empty.
        if (adRequestConfig != null) {
            loader = new DspRequester();
            String slotId = AdCacheManager2.getInstance().sceneSlotMap.get(adRequestConfig.getSceneId());
            adRequestConfig.setSlotId(slotId);
            JSONArray cachePrices = AdCacheManager2.getInstance().getCachePrices(slotId);
            JSONObject cacheInfo = AdCacheManager2.getInstance().getCacheCount(slotId);
            loader.request(activity, adRequestConfig, cacheType, cachePrices, cacheInfo, this);
        }

    }


    /**
     * 记录缓存到的广告及其价格
     *
     * @param currentAd
     * @param adLoader
     */
    public void onAdCached(AdLoopRequestInfo.AdSourceItem currentAd, InterstitialAdLoader adLoader) {

        // With a loader, increments cacheCount, raises maxPrice and appends the loader to its
        // price bucket in the slot's SlotCache. With a null loader, only the end-of-list check
        // runs. When every source of the list has answered, the first completion starts the retry
        // pass, and a completion during the retry finishes the cache.
        if (currentAd == null) {
            return;
        }
        try {
            if (adLoader != null) {
                cacheCount += 1;
                Log.i("InterstialCacheAd  currentPrice: " + currentAd.getPrice());
                if (maxPrice < currentAd.getPrice()) {
                    maxPrice = currentAd.getPrice();

                }
                // Nothing is stored when the config has no slot id, although cacheCount and
                // maxPrice still change.
                if (AdCacheManager2.getInstance().slotCacheMap != null && !TextUtils.isEmpty(adRequestConfig.getSlotId())) {
                    SlotCache slotCache = AdCacheManager2.getInstance().slotCacheMap.get(adRequestConfig.getSlotId());
                    if (slotCache == null) {
                        // A new SlotCache has no price map, so it takes the else branch below,
                        // which is where it is put into slotCacheMap.
                        slotCache = new SlotCache();
                    }
                    // Uses this loader's highest price rather than this ad's price. For example,
                    // pool max 3.0 with a 5.0 ad cached earlier here raises the pool to 5.0.
                    if (slotCache.getMaxPrice() < maxPrice) {
                        slotCache.setMaxPrice(maxPrice);
                    }
                    if (slotCache.getAdsByPrice() != null) {
                        ConcurrentHashMap<Float, List<InterstitialAdLoader>> map = slotCache.getAdsByPrice();
                        List<InterstitialAdLoader> interstialAds = map.get(currentAd.getPrice());
                        if (interstialAds != null) {
                            interstialAds.add(adLoader);
                            Log.i("InterstialCacheAd  interstialAds: " + interstialAds.size());
                        } else {
                            interstialAds = new ArrayList<>();
                            interstialAds.add(adLoader);
                            map.put(currentAd.getPrice(), interstialAds);
                        }
                    } else {
                        ConcurrentHashMap<Float, List<InterstitialAdLoader>> map = new ConcurrentHashMap<>();
                        List<InterstitialAdLoader> interstialAds = new ArrayList<>();
                        interstialAds.add(adLoader);
                        map.put(currentAd.getPrice(), interstialAds);
                        slotCache.setAdsByPrice(map);
                        AdCacheManager2.getInstance().slotCacheMap.put(adRequestConfig.getSlotId(), slotCache);
                    }
                }

            }
            if (adIndex >= adList.size()) {
                if (!retried) {
                    onLoadError("");
                } else {
                    finishCache();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts every source of the list without waiting for the others; onAdResult counts the
     * answers. A null or empty list, or a released loader, finishes instead.
     */
    private void loadAdGroup(List<AdLoopRequestInfo.AdSourceItem> adGroup) {
        if (adGroup == null || adGroup.size() == 0 || activityRef == null) {
            finishCache();
            return;
        }
        currentAd = adGroup.get(0);
        for (int i = 0; i < adGroup.size(); i++) {
            AdLoopRequestInfo.AdSourceItem currentAd = adGroup.get(i);
            initAndLoadAd(currentAd);
        }
    }


    /**
     * Initialises the source's SDK first when needed. An init failure or exception is passed to
     * onAdResult with no loader, so it still counts toward adIndex.
     */
    private void initAndLoadAd(AdLoopRequestInfo.AdSourceItem currentAd) {

        try {
            //初始化sdk
            if (currentAd.getAdSource().isInitialized()) {
                loadAd(currentAd);
            } else {
                AdSdkInitializer.getInstance().initSource(activityRef.get(), currentAd, new InitCallback() {
                    @Override
                    public void success(AdLoopRequestInfo.AdSourceItem ad) {
                        loadAd(ad);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        onAdResult(currentAd, null, msg, false, 0);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdResult(currentAd, null, e.getMessage(), false, 0);
        }
    }

    @Override
    public void onAdResult(AdLoopRequestInfo.AdSourceItem currentAd, InterstitialAdLoader interstitialLoader, String message, boolean isVideo, int displayMode) {

        // Without a request or a current list, the answer is counted and otherwise ignored.
        if (loader == null || adList == null) {
            adIndex++;
            return;
        } else {
            adIndex++;
        }
        // A failure acts only as the list's last answer. If something was cached and no retry has
        // run, onAdCached with null starts the retry; otherwise the next list loads. For example,
        // with three sources answering fail, success at 4.0, fail, the third answer sees adIndex 3
        // and maxPrice 4.0 and starts the retry.
        if (interstitialLoader == null) {
            if (adIndex >= adList.size()) {
                //缓存的当前处理结束
                if (maxPrice > 0 && !retried) {
                    onAdCached(currentAd, null);
                } else {
                    loadNextAd();
                }
            }
        } else {
            onAdCached(currentAd, interstitialLoader);
        }
    }

    /**
     * Same as handleTimeout but triggered by a cleared active flag, with the destroyed flag in the
     * failure message.
     */
    private boolean handleInactive() {
        if (!active.get()) {
            if (currentAd != null) {
                AdFailureInfo failureInfo = new AdFailureInfo(currentAd.getOwnerAppId(), currentAd.getOwnerSlotId(), "STOP_REQUESTAD,isAdDestroyed: " + destroyed, "FenveZoSDK", currentAd.getLoopType(), currentAd.getStrategySort(), currentAd.getPrice());
                if (failures == null) {
                    failures = new ArrayList<>();
                }
                failures.add(failureInfo);
            }
            finishCache();
            return true;
        }
        return false;
    }

    /**
     * 标记为缓存并加载广告。
     */
    public void loadAd(AdLoopRequestInfo.AdSourceItem currentAd) {
        // Marks the source as cached before loading. The new InterstitialAdLoader is not kept
        // here; it receives this object as its callback.
        if (activityRef == null) {
            finishCache();
            return;
        }
        currentAd.setCached(true);
        new InterstitialAdLoader(activityRef.get(), this, null, adRequestConfig, currentAd, failures, adRequestConfig.getWidthDp(), adRequestConfig.getHeightDp());
    }

    public void onLoadError(String errorMsg) {
        try {
            // The first call sets retried, drops the front group and reshapes the rest with
            // filterGroupsByPrice before walking the result. A second call, an empty result or no
            // groups left all finish.
            if (retried) {
                finishCache();
            } else {
                retried = true;
                if (adGroups != null && adGroups.size() > 0) {
                    adGroups.remove(0);
                    if (adGroups.size() > 0) {
                        filterGroupsByPrice(adGroups);
                        Log.e("InterstialCacheAd 迭代器回归起点:----- " + adGroups.get(0).size());
                        if(adGroups.get(0).size()>0){
                            adIterator = adGroups.get(0).iterator();
                            loadNextAd();
                        }else {
                            finishCache();
                        }

                    } else {
                        finishCache();
                    }
                } else {
                    finishCache();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  只保留价格高于缓存池最高价的广告源
     * @param adGroups
     */
    public void filterGroupsByPrice(List<List<List<AdLoopRequestInfo.AdSourceItem>>> adGroups){
         // Groups whose first source is priced at or below the pool maximum are skipped whole.
         // From the other groups, each source above the maximum becomes its own one-item list, so
         // the retry loads them one at a time. With pool max 3.0, groups [[[5,2]],[[3,4]]] give
         // [[[5]]]. Without a SlotCache nothing is kept and one empty group remains. The argument
         // list is replaced in place.
         List<List<AdLoopRequestInfo.AdSourceItem>> lists = new ArrayList<>();
        SlotCache slotCache = AdCacheManager2.getInstance().slotCacheMap.get(adRequestConfig.getSlotId());

        for(int i =0; i < adGroups.size(); i++){
            if(adGroups.get(i) != null && adGroups.get(i).size() > 0
                    && adGroups.get(i).get(0) != null && adGroups.get(i).get(0).size() > 0
                    && adGroups.get(i).get(0).get(0) != null
                    && slotCache != null && (slotCache.getMaxPrice() >= adGroups.get(i).get(0).get(0).getPrice())) {
                continue;
            }
            for(int j = 0 ; j < adGroups.get(i).size(); j ++){
                for(int k = 0 ; k < adGroups.get(i).get(j).size(); k ++){
                    if(slotCache != null&&( slotCache.getMaxPrice() < adGroups.get(i).get(j).get(k).getPrice())){
                        List<AdLoopRequestInfo.AdSourceItem>  sourceItems = new ArrayList<>();
                        sourceItems.add( adGroups.get(i).get(j).get(k));
                        lists.add(sourceItems);
                    }
                }
            }
        }
        adGroups.clear();
        adGroups.add(lists);
    }
}
