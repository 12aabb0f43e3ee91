/*
 * Store that keeps nothing: save discards its input and load always returns null.
 */
package storage;

import proxy.CacheEntry;

public class NoOpStore implements Store {
    @Override
    public void save(String key, CacheEntry data) {

    }

    @Override
    public CacheEntry load(String key) {
        return null;
    }
}
