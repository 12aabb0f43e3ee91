/*
 * Fills a native-ad cache for one scene by walking nested ad-source lists that a DspRequester
 * returns. startCache turns the scene into a slot id and asks the requester. onDspInfosBack stores
 * the lists, and cacheNextAd hands one inner list at a time to requestAds, which starts a
 * CacheAdRequest per source and sets the shared pendingCount. cacheSuccess and cacheFailure count
 * finished sources down and, at zero, move on or call notifyResult once. Loaded ads arrive in
 * setCache and are stored in NativeWaterfallCache under the slot id and price.
 */
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.listener.CacheListener;
import com.fenvezo.polyunion.listener.InitCallback;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.CacheAdRequest;
import com.fenvezo.polyunion.view.NativeAdLoader;
import com.fenvezo.polyunion.view.NativeAdsResponse;
import com.fenvezo.polyunion.view.NativeCachedAdUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeAdCache implements DspCallback, CacheListener {
    /**
     * Holds one AdFailureInfo per finished source, whether it loaded or failed (a null one from
     * cacheFailure is skipped); notifyResult sends the whole list.
     */
    public ArrayList<AdFailureInfo> cachedAds;
    private NativeWaterfallCache adStore;
    private AdRequestConfig requestConfig;
    /**
     * Sources of the current inner list still waiting on a callback; requestAds sets it and each
     * success or failure callback lowers it by one.
     */
    private int pendingCount;
    private Context context;
    private int cacheMode;
    /**
     * Index 0 is the group being worked on; it is removed once it is done, which moves the next
     * group to the front.
     */
    private List<List<List<AdLoopRequestInfo.AdSourceItem>>> pendingBatches;  //父链，按顺序依次请求其中的子链
    private java.util.Iterator<List<AdLoopRequestInfo.AdSourceItem>> batchIterator;  //指第一个子链
    private DspRequester cacheLoader;
    private AdCreative dspChannel;
    private boolean reported = false; //true:结果已上报，false:结果未上报
    /**
     * Lets cacheSuccess skip ahead to the next group only once in this object's life; later
     * completions just report.
     */
    private boolean batchAdvanced;  //是否推进了索引

    public NativeAdCache(Context context) {
        cachedAds = new ArrayList<>();
        // With a null context, context stays null, so requestAds later reports at once without
        // loading anything.
        if (context == null) return;
        this.context = AdReporter.getAppContext()!=null?AdReporter.getAppContext():context.getApplicationContext();
        this.batchAdvanced = false;
    }

    /**
     * Example: group 0 = [[s1,s2],[s3]]. The first call requests [s1,s2]. Once both finish, the
     * next call requests [s3]. A third call finds the iterator empty, removes group 0 and recurses
     * into the new front group, or reports if no group is left.
     */
    private void cacheNextAd() {
        if (pendingBatches == null || pendingBatches.isEmpty()) {
            notifyResult();
            return;
        }
        Log.i("NativeCacheAd doAdCache: ");
        if (batchIterator == null) {  //第一次取第一个子链
            batchIterator = pendingBatches.get(0).iterator();
        }
        if (batchIterator.hasNext()) {
            requestAds(batchIterator.next());
        } else { // 当前子链请求完成  切换到下一个子链请求
            if (pendingBatches.size() > 0) {
                pendingBatches.remove(0);
                if (pendingBatches.size() > 0) {
                    batchIterator = pendingBatches.get(0).iterator();
                    cacheNextAd();
                } else {  // 没有下一个子链  直接上报
                    notifyResult();
                }
            } else {  // 没有下一个子链  直接上报
                notifyResult();
            }
        }
    }



    public void notifyResult() {
        Log.e("NativeCacheAd sendRealResMonitor: ");
        // Needs dspChannel from one of the requester callbacks; the reported flag keeps later
        // calls from sending cachedAds again.
        if (dspChannel != null && !reported) {
            reported = true;
            AdReporter.getInstance().reportAdResponse(dspChannel, cachedAds, 4);
        }
    }

    @Override
    public void cacheFailure(AdFailureInfo adFailureInfo, String errmsg) {
        // The count drops even when adFailureInfo is null, so an init failure still counts toward
        // finishing the inner list.
        pendingCount--;
        if (adFailureInfo != null) {
            cachedAds.add(adFailureInfo);
        }
        // Only the callback that brings the count to zero moves on; earlier failures are just
        // recorded.
        if (pendingCount <= 0) {// 本组所有源都请求完毕后
            // 处理失败，直接去请求下一组
            Log.i("NativeCacheAd cacheFailure: ");
            cacheNextAd();
        }
    }

    @Override
    public void cacheSuccess(AdFailureInfo adFailureInfo) {
        pendingCount--;
        cachedAds.add(adFailureInfo);
        if (pendingCount <= 0) {
            // Whichever callback ends the inner list decides what happens next. If it is a
            // success, on the first time only, the rest of the current group is dropped and the
            // walk restarts at the next group.
            if (!batchAdvanced) {  // 没切换过索引的话才可以进去
                if( pendingBatches != null && pendingBatches.size() > 0 ){
                    batchAdvanced = true;
                    pendingBatches.remove(0);
                    if (adStore != null && pendingBatches.size() > 0) {
                        Log.e("NativeCacheAd 迭代器回归起点: ");
                        // The iterator is rebuilt after this call, so it is taken from
                        // pendingBatches as it stands once the store has been given it.
                        adStore.oneWaterfallFlow(pendingBatches);
                        if(pendingBatches.get(0).size() > 0){
                            Log.e("NativeCacheAd 迭代器回归起点: " + pendingBatches.get(0).size());
                            batchIterator = pendingBatches.get(0).iterator();
                            cacheNextAd();
                            return;
                        }
                    }
                }
            }
            notifyResult();

        }

    }


    @Override
    public void onDspFail(int errorCode, String errorMsg, AdCreative creative) {
        dspChannel = creative;
        // Code 40000 sends no report here; any other code reports at once.
        if (errorCode != 40000) {
            notifyResult();
        }
    }

    @Override
    public void onDspInfosBack(AdLoopRequestInfo slotResponseGroup, long sourceRequestTime, String requestId, AdCreative creative) {
        try{
            dspChannel = creative;
            Log.i("NativeCacheAd onDspInfosBack: ");
            // A blank slot id in cache mode 4 clears the groups, so the else branch below reports
            // with no loads.
            if (!(AdUtils.isNotBlank(slotResponseGroup.getSlotId()))  && slotResponseGroup.getGroups() != null && cacheMode ==4) {
                slotResponseGroup.getGroups().clear();
                creative.setImageUrl("无法缓存广告");
            }

            NativeCachedAdUtil.getInstance().updateSceneSlotMap(slotResponseGroup.getTokens(),slotResponseGroup.getSlotId());
            if (slotResponseGroup.getGroups() != null && !slotResponseGroup.getGroups().isEmpty() && slotResponseGroup.getGroups().size() > 0) {
                pendingBatches = slotResponseGroup.getGroups();
                batchIterator = pendingBatches.get(0).iterator();  // 获取子链
                cacheNextAd();
            } else {
                Log.i("NativeCacheAd sendTheSourceReturns: ");
                // Reports straight to AdReporter, bypassing the reported flag that notifyResult
                // sets.
                if (creative != null && cachedAds != null) {
                    AdReporter.getInstance().reportAdResponse(creative, cachedAds, 4);
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    @Override
    public void setCache(List<NativeAdsResponse> nativeAdsResponses, AdLoopRequestInfo.AdSourceItem adSource, Float price) {
        if (nativeAdsResponses != null && nativeAdsResponses.size() > 0) {
            Log.i("NativeCacheAd saveAds: " + price);
            // Stores the ads under the slot id that startCache resolved, so setCache relies on
            // startCache having run first.
            adStore.updateCache(requestConfig.getSlotId(), nativeAdsResponses, price.floatValue());
        }
    }



    @Override
    public void startCache(AdRequestConfig config, int cacheMode) {
        if (adStore == null) {
            adStore = new NativeWaterfallCache();
        }
        this.cacheMode = cacheMode;
        requestConfig = config;
        // Raises the timeout to at least 10000 ms; for example, 3000 becomes 10000, while 15000 is
        // kept.
        if (config.getRequestTimeout() < 10000L) {
            config.setRequestTimeout(10000L);
        }
        if (!AdUtils.isNotBlank(SdkConfig2.getAppId())) {
            // With a null info, pendingCount drops below zero and cacheNextAd runs with no groups.
            // notifyResult then sends nothing, because dspChannel is still null.
            cacheFailure(null, "40003 应用ID为空");
            return;
        }
        // 把场景号转成广告位号
        String slotId = NativeCachedAdUtil.getInstance().getBindSlotIdByScene(config.getSceneId());
        config.setSlotId(slotId);
        try {
            if (cacheLoader == null) {
                cacheLoader = new DspRequester();
            }
            JSONArray oldAdsMaxPrice = NativeCachedAdUtil.getInstance().getCachedAdPrice(slotId);
            JSONObject oldAdsLimit = NativeCachedAdUtil.getInstance().getCachedAdSize(slotId);
            // Sends the prices and limits already cached for this slot. The requester answers on
            // this object through onDspInfosBack or onDspFail.
            cacheLoader.request(context, config, cacheMode, oldAdsMaxPrice,oldAdsLimit, this);
        } catch (Exception e) {
            Log.e(e);
        }
    }

    private void requestAds(List<AdLoopRequestInfo.AdSourceItem> adSources) {
        if (adSources == null || adSources.size() == 0 || context == null) {
            notifyResult();
            return;
        }
        // The count is set before any load starts, so callbacks that return during the loop still
        // count against the full size.
        pendingCount = adSources.size();
        Log.i("NativeCacheAd requestAllAd: " + adSources.size());
        for (int i = 0; i < adSources.size(); i++) {
            NativeAdLoader requestBase = new CacheAdRequest(this, requestConfig);
            saveAdToMap(adSources.get(i), requestConfig);
            AdLoopRequestInfo.AdSourceItem data = adSources.get(i);
            // Built for every source up front; the loader receives it, and the init-failure path
            // passes it to cacheFailure.
            AdFailureInfo error = new AdFailureInfo(data.getAppId(), data.getSlotId(), "", "" + data.getChannel(), data.getLoopType(), data.getStrategySort(), data.getPrice());
            cacheAdIfReady(context, requestBase, error, data, i);
        }
    }

    private void cacheAdIfReady(Context context, NativeAdLoader requestAd, AdFailureInfo error, AdLoopRequestInfo.AdSourceItem data, int i) {
        if (data != null && context != null) {
            // A source that is already initialized loads at once. Otherwise it is initialized
            // first, and a failed init counts as a failed source.
            if (data.getAdSource().isInitialized()) {
                data.setCached(true);
                requestAd.startLoad(context, data, error, i);
            } else {
                initAndCacheAd(context, requestAd, data, error, i);
            }
        }
    }

    private void initAndCacheAd(Context context, NativeAdLoader requestAd, AdLoopRequestInfo.AdSourceItem data, AdFailureInfo error, int i) {
        AdSdkInitializer.getInstance().initSource(context, data, new InitCallback() {
            @Override
            public void success(AdLoopRequestInfo.AdSourceItem source) {
                data.setCached(true);
                requestAd.startLoad(context, data, error, i);
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                cacheFailure(error, errorMsg);
            }
        });
    }

    // 保存组广告源
    private void saveAdToMap(AdLoopRequestInfo.AdSourceItem groups, AdRequestConfig config) {
        // Keeps, per slot id, a map from price to ResponseGroups. Two sources with the same price
        // in one slot leave a single entry, and the later source's tags replace the earlier ones.
        if (groups != null && NativeCachedAdUtil.getInstance().getAdsMap() != null) {
            ConcurrentHashMap<Float, ResponseGroups> priceMap = new ConcurrentHashMap<>();
            if (NativeCachedAdUtil.getInstance().getAdsMap().get(config.getSlotId()) != null) {
                priceMap = NativeCachedAdUtil.getInstance().getAdsMap().get(config.getSlotId());
                if (priceMap == null) {
                    return;
                }
            }
            // When the slot has no map yet, the new one made above is filled and then stored under
            // the slot id.
            priceMap.put(groups.getPrice(), new ResponseGroups(config, groups.getTags()));
            NativeCachedAdUtil.getInstance().getAdsMap().put(config.getSlotId(), priceMap);
        }

    }

}
