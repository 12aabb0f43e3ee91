/*
 * A single instance holds three maps, keyed by slot or by scene, that the native loading code
 * reads and fills. Cached ads are kept per slot and then per price. getCachedAdPrice and
 * getCachedAdSize count them through the nested response groups. Scene tokens are bound to a slot
 * by updateSceneSlotMap, and a NativeAd reads that binding to decide whether to use the cache.
 * Per-scene slot items are stored by updateS2SAdSlots and read back as a token array by
 * getS2SAdSlotToken.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;

import com.fenvezo.polyunion.AdLoopRequestInfo;
import com.fenvezo.polyunion.ResponseGroups;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide native ad cache: cached ads per slot and price, the slot each scene is bound to,
 * and the server-to-server slot tokens last answered for each scene (sent back with the next
 * strategy request).
 */
public class NativeCachedAdUtil {
    /**
     * Created lazily by the synchronized getInstance.
     */
    private static NativeCachedAdUtil instance;

    /**
     * Slot id, then price, then the groups of ads cached at that price.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<Float, ResponseGroups>> adsMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> sceneSlotMap = new ConcurrentHashMap<>();
    /**
     * Holds copies of the item lists, keyed by scene.
     */
    private final ConcurrentHashMap<String, List<AdLoopRequestInfo.AdSourceItem>> s2sSlots = new ConcurrentHashMap<>();

    public static synchronized NativeCachedAdUtil getInstance() {
        if (instance == null) {
            instance = new NativeCachedAdUtil();
        }
        return instance;
    }

    /**
     * Returns the live map, so callers add and remove cached ads directly.
     */
    public ConcurrentHashMap<String, ConcurrentHashMap<Float, ResponseGroups>> getAdsMap() {
        return adsMap;
    }

    /**
     * A null token list or slot changes nothing. A token seen again is rebound to the newest slot.
     */
    public void updateSceneSlotMap(List<String> sceneTokens, String slotId) {
        if (sceneTokens == null || slotId == null) {
            return;
        }
        for (String token : sceneTokens) {
            sceneSlotMap.put(token, slotId);
        }
    }

    public String getBindSlotIdByScene(String sceneId) {
        return sceneId == null ? null : sceneSlotMap.get(sceneId);
    }

    /** One entry per cached ad, with its price. */
    public JSONArray getCachedAdPrice(String slotId) {
        // One {"price": p} per cached ad. For example, price 1.5 holding groups of 2 and 1 ads
        // adds three entries. Prices follow map iteration order, not value order.
        JSONArray prices = new JSONArray();
        ConcurrentHashMap<Float, ResponseGroups> byPrice = slotId == null ? null : adsMap.get(slotId);
        if (byPrice == null) {
            return prices;
        }
        // JSONObject.put throws for a NaN or infinite price. The array built so far is returned.
        try {
            for (Float price : byPrice.keySet()) {
                // If the price is removed meanwhile, get returns null, and countAds treats that as
                // 0 ads.
                for (int i = 0; i < countAds(byPrice.get(price)); i++) {
                    prices.put(new JSONObject().put("price", price));
                }
            }
        } catch (Exception ignored) {
        }
        return prices;
    }

    /** {"cacheNum": n} with the number of cached ads of the slot, or {} when none is cached. */
    public JSONObject getCachedAdSize(String slotId) {
        JSONObject size = new JSONObject();
        ConcurrentHashMap<Float, ResponseGroups> byPrice = slotId == null ? null : adsMap.get(slotId);
        // An unknown or null slot gives {}, while a known slot with no ads gives {"cacheNum": 0}.
        if (byPrice == null) {
            return size;
        }
        int count = 0;
        for (ResponseGroups groups : byPrice.values()) {
            count += countAds(groups);
        }
        try {
            size.put("cacheNum", count);
        } catch (Exception ignored) {
        }
        return size;
    }

    private static int countAds(ResponseGroups groups) {
        int count = 0;
        if (groups != null) {
            for (List<NativeAdsResponse> group : groups.getResponseGroups()) {
                // Null groups and null inner lists count as 0.
                count += group == null ? 0 : group.size();
            }
        }
        return count;
    }

    /** A null list forgets the scene's slots. */
    public void updateS2SAdSlots(Context context, String sceneId, List<AdLoopRequestInfo.AdSourceItem> items) {
        if (sceneId == null) {
            return;
        }
        if (items == null) {
            s2sSlots.remove(sceneId);
        } else {
            // Stores a copy, so later changes to the caller's list do not reach the cache.
            s2sSlots.put(sceneId, new ArrayList<>(items));
        }
    }

    public JSONArray getS2SAdSlotToken(String sceneId) {
        JSONArray tokens = new JSONArray();
        List<AdLoopRequestInfo.AdSourceItem> items = sceneId == null ? null : s2sSlots.get(sceneId);
        if (items != null) {
            for (AdLoopRequestInfo.AdSourceItem item : items) {
                // Only non-empty tokens are kept, in item order. An unknown scene gives an empty
                // array.
                if (item.getToken() != null && !item.getToken().isEmpty()) {
                    tokens.put(item.getToken());
                }
            }
        }
        return tokens;
    }
}
