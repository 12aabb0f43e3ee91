/*
 * Serves native ads from the shared map in NativeCachedAdUtil, where each cache key maps price
 * floors to groups of loaded responses. loadFromCache prunes empty and expired entries, settles on
 * one floor, keeps its first group in responses and tells the callback to load from cache (3) or
 * request anew (1). consumeFirstAd then removes that group using the cacheKey and currentFloor
 * that loadFromCache left, so it has to follow a load. updateCache files fresh responses under a
 * floor, and oneWaterfallFlow cuts a waterfall down to the ads priced above the current floor.
 */
package com.fenvezo.polyunion;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.AdLoopRequestInfo.AdSourceItem;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.view.NativeAdsResponse;
import com.fenvezo.polyunion.view.NativeCachedAdUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class NativeWaterfallCache {
    /**
     * Set by loadFromCache and read by consumeFirstAd to find the same map entry again.
     */
    private String cacheKey;
    /**
     * Price key of the group most recently chosen or stored; 0 means none is selected.
     */
    private Float currentFloor = 0f;
    public List<NativeAdsResponse> responses = new ArrayList<>();

    public List<NativeAdsResponse> getResponses() {
        return responses;
    }

    public Float getCurrentFloor() {
        return currentFloor;
    }

    /**
     * Flattens the waterfall into one layer of single-ad groups holding the ads priced strictly
     * above currentFloor; a layer whose first ad is at or below the floor is skipped whole.
     * Example: floor 5 and a layer with ads 8, 6, 3 yield groups [8] and [6], while a layer led by
     * a 4 adds nothing. The caller's list is replaced in place.
     */
    public void oneWaterfallFlow(List<List<List<AdSourceItem>>> waterfall){
        List<List<AdSourceItem>> groups = new ArrayList<>();
        Log.e("oneWaterfallFlow: "+getCurrentFloor());
        for (int j = 0; j < waterfall.size(); j++) {
            if (waterfall.get(j) == null
                    || waterfall.get(j).size() <= 0
                    || waterfall.get(j).get(0) == null
                    || waterfall.get(j).get(0).size() <= 0
                    || waterfall.get(j).get(0).get(0) == null
                    || getCurrentFloor() < waterfall.get(j).get(0).get(0).getPrice()) {
                for (int k = 0; k < waterfall.get(j).size(); k++) {
                    for (int m = 0; m < waterfall.get(j).get(k).size(); m++) {
                        if (getCurrentFloor() < waterfall.get(j).get(k).get(m).getPrice()) {
                            List<AdSourceItem> lis = new ArrayList<>();
                            lis.add(waterfall.get(j).get(k).get(m));
                            groups.add(lis);
                        }
                    }
                }
            }else {
                Log.e("oneWaterfallFlow: qq"+waterfall.get(j).get(0).get(0).getPrice());
            }
        }
        waterfall.clear();
        waterfall.add(groups);
    }
    public void loadFromCache(@NonNull String cacheKey, NativeRequestCallback callback) {
        try {
            // Reset before the scan because collectCandidates skips any key below the current
            // floor.
            currentFloor = 0f;
            this.cacheKey = cacheKey;
            ConcurrentHashMap<Float, ResponseGroups> adsResponses = NativeCachedAdUtil.getInstance().getAdsMap().get(cacheKey);
            removeEmptyEntries(adsResponses);
            if (adsResponses == null
                    || adsResponses.size() == 0) {//重新请求
                callback.NativeRequest(1);
                return;
            }
            // The first group of the chosen floor becomes the served ads; an empty result or an
            // empty first group falls back to a fresh request.
            List<List<NativeAdsResponse>> list = collectCandidates(adsResponses);
            if (list.size() > 0) {
                if (!(list.get(0).size() > 0)) {//重新请求
                    callback.NativeRequest(1);
                    return;
                }
                callback.NativeRequest(3);//从缓存加载
                responses = list.get(0);
            } else {//重新请求
                callback.NativeRequest(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //重新请求
            callback.NativeRequest(1);
        }
    }

    /**
     * Visits the floor keys in FloatDescComparator order and returns the list of the last key not
     * skipped. Once a key keeps live groups, currentFloor holds it and later keys below it are
     * skipped; a key emptied by expiry is deleted from the shared map and resets the floor to 0 so
     * the next key gets a chance. Example: keys 10 then 8, every ad under 10 expired, removes 10
     * and returns the groups under 8 with currentFloor 8.
     */
    private List<List<NativeAdsResponse>> collectCandidates(ConcurrentHashMap<Float, ResponseGroups> adsResponses) {
        List<List<NativeAdsResponse>> list = new ArrayList<>();
        Set<Float> allKeys = new TreeSet<>(new FloatDescComparator());
        allKeys.addAll(adsResponses.keySet());
        for (Float key : allKeys) {
            ResponseGroups groups = adsResponses.get(key);
            if (currentFloor > key || groups == null) continue;
            currentFloor = key;
            list = groups.getResponseGroups();
            if (list != null && list.size() > 0) {//移除过期的
                removeExpired(list);
            }
            if (list == null || list.size() == 0) {
                adsResponses.remove(key);
                currentFloor = 0f;
            }
        }
        return list;
    }

    /**
     * Deletes each key whose group list is null or empty, restarting the scan through recursion
     * after every removal; keys mapped to a null value stay. Each pass removes one key, so the
     * depth is bounded by the number of empty entries.
     */
    private void removeEmptyEntries(ConcurrentHashMap<Float, ResponseGroups> adsResponses) {
        if (adsResponses == null || adsResponses.size() <= 0) return;
        for (Float key : adsResponses.keySet()) {
            ResponseGroups value = adsResponses.get(key);
            if (value == null) {
                continue;
            }
            List<List<NativeAdsResponse>> group = value.getResponseGroups();
            if (group != null && group.size() != 0) {
                continue;
            }
            adsResponses.remove(key);
            removeEmptyEntries(adsResponses);
            break;
        }
    }

    /**
     * Drops each response whose channel was requested more than getPriority() seconds ago,
     * reporting it as timed out first, then drops groups left empty. Example: priority 30 and a
     * request 31 s old give 31000 > 30000, so it goes. An exception stops the pass and leaves the
     * rest unpruned.
     */
    private void removeExpired(List<List<NativeAdsResponse>> responseList) {
        try {
            for (Iterator<List<NativeAdsResponse>> groupIterator = responseList.iterator(); groupIterator.hasNext(); ) {
                List<NativeAdsResponse> responses = groupIterator.next();
                for (Iterator<NativeAdsResponse> responseIterator = responses.iterator(); responseIterator.hasNext(); ) {
                    NativeAdsResponse response = responseIterator.next();
                    AdSourceItem adSourceItem = response.getCurrentChannel();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - adSourceItem.getRequestTime() > adSourceItem.getPriority() * 1000L) {
                        AdReporter.getInstance().reportTimeoutWithParam(adSourceItem, AdJsonHelper.buildAdJson(adSourceItem, response.getAdObject()), currentTimeMillis);
                        responseIterator.remove();
                    }
                }
                if (responses.size() == 0) {
                    groupIterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first group under currentFloor, the one loadFromCache served, and deletes the
     * floor key once nothing remains, then clears the served list and resets the floor. With no
     * map or an empty one for the key it returns early and leaves responses and currentFloor
     * untouched.
     */
    public void consumeFirstAd() {
        try {
            ConcurrentHashMap<Float, ResponseGroups> adsResponses = NativeCachedAdUtil.getInstance().getAdsMap().get(cacheKey);
            if (adsResponses == null || adsResponses.size() <= 0) return;
            ResponseGroups responseGroups = adsResponses.get(currentFloor);
            if (responseGroups != null && responseGroups.getResponseGroups() != null) {
                List<List<NativeAdsResponse>> responses = responseGroups.getResponseGroups();
                if (responses != null && responses.size() > 0) {
                    responses.remove(0);
                    if (responses.size() == 0) {
                        adsResponses.remove(currentFloor);
                    }
                }
            }
            this.responses.clear();
            currentFloor = 0f;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With responses, appends them as a new group under maxPrice only if a ResponseGroups already
     * exists there, and raises currentFloor to maxPrice either way. With none, drops the whole
     * cache key when the entry visited last in the map's iteration order has no groups. A missing
     * or empty map makes it do nothing.
     */
    public void updateCache(@NonNull String cacheKey, List<NativeAdsResponse> responses, float maxPrice) {
        try {
            ConcurrentHashMap<Float, ResponseGroups> adsResponses = NativeCachedAdUtil.getInstance().getAdsMap().get(cacheKey);
            if (adsResponses == null
                    || adsResponses.size() == 0) {
                return;
            }
            if (responses != null && responses.size() > 0) {
                ResponseGroups responseGroups = adsResponses.get(maxPrice);
                if (responseGroups != null)
                    responseGroups.addResponseGroup(responses);
                if (currentFloor < maxPrice) currentFloor = maxPrice;
            } else {
                List<List<NativeAdsResponse>> nativeAdsResponses = null;
                for (float key : adsResponses.keySet()) {
                    ResponseGroups responseGroups = adsResponses.get(key);
                    if (responseGroups != null)
                        nativeAdsResponses = responseGroups.getResponseGroups();
                }
                if (nativeAdsResponses == null || nativeAdsResponses.size() == 0) {
                    NativeCachedAdUtil.getInstance().getAdsMap().remove(cacheKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
