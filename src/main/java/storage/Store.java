/*
 * Contract for saving and loading CacheEntry objects by string key.
 */
package storage;

import proxy.CacheEntry;

public interface Store {
    void save(String key, CacheEntry data);

    CacheEntry load(String key);
}
