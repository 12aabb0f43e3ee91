/*
 * Caches HTTP responses in memory by string key, evicting least recently used entries once their
 * summed body sizes exceed an eighth of the heap limit.
 */
package app.memcache;

import android.util.LruCache;

import http.HttpResponseWrapper;

/**
 * LRU内存缓存实现
 */
public class LruMemoryCache implements MemoryCache<String, HttpResponseWrapper> {
    public LruCache<String, HttpResponseWrapper> cache;

    public LruMemoryCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Capacity and sizeOf both count kilobytes, so a 262144 KB heap limit gives a 32768 KB
        // budget.
        cache = new LruCache<String, HttpResponseWrapper>(maxMemory / 8) {
            @Override
            public int sizeOf(String key, HttpResponseWrapper response) {
                return response.body.length / 1024; // 转换为KB
            }
        };
    }

    @Override
    public HttpResponseWrapper get(String key) {
        return cache.get(key);
    }

    @Override
    public void put(String key, HttpResponseWrapper response) {
        cache.put(key, response);
    }
}
