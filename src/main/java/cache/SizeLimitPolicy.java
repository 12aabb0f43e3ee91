/*
 * Cache admission policy that accepts an entry only when its size is at most a fixed positive
 * limit; the file and entry count are ignored.
 */
package cache;

import java.io.File;

public class SizeLimitPolicy extends CachePolicy {
    public final long maxSize;

    public SizeLimitPolicy(long maxSize) {
        if(maxSize <= 0) throw new IllegalArgumentException("Max size must be positive number!");

        this.maxSize = maxSize;
    }

    @Override
    public boolean canCache(File file, long size, int totalCount) {
        return size <= maxSize;
    }
}
