package cache;

import java.io.File;

/**
 * Decides whether a file may go into the cache, given its size and the number of cached files.
 */
public abstract class CachePolicy {

    public abstract boolean canCache(File file, long size, int totalCount);
}
