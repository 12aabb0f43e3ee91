/*
 * Minimal key-value cache contract with one lookup and one store operation.
 */
package app.memcache;

/**
 * 基础内存缓存接口
 */
public interface MemoryCache<K, V> {
    V get(K key);
    void put(K key, V value);
}
