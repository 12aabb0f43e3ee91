package app.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of the mini-game page descriptions, by page (scene / cube id) and card id.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, Map<String, Object>> pages = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The cached description of a card, or null. */
    public synchronized Object get(String pageKey, String id) {
        Map<String, Object> page = pages.get(pageKey);
        return page == null ? null : page.get(id);
    }

    public synchronized void put(String pageKey, String id, Object value) {
        Map<String, Object> page = pages.get(pageKey);
        if (page == null) {
            page = new HashMap<>();
            pages.put(pageKey, page);
        }
        page.put(id, value);
    }
}
