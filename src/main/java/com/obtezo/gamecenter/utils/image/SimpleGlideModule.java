/*
 * Configures Glide's caches when it loads this as a GlideModule: a disk LRU cache in the app's
 * internal files directory, sized 100 MB plus 20 MB, and a 100 MB in-memory LRU cache for decoded
 * resources. No extra components are registered.
 */
package com.obtezo.gamecenter.utils.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class SimpleGlideModule implements GlideModule {
    @Override
    public void applyOptions(final Context context, GlideBuilder glideBuilder) {
        // Apply an explicit disk cache with size 120mb in the app's files directory
        glideBuilder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // Glide calls this factory when it first needs the disk cache, not while options
                // are being applied.
                int diskCacheSize1 = 100 * 1024 * 1024;
                int diskCacheSize2 = 20 * 1024 * 1024;
                File imageCacheDir = context.getFilesDir();
                // mkdirs returns false when the directory already exists, which is the usual case
                // here; the result is not needed.
                imageCacheDir.mkdirs();
                return DiskLruCacheWrapper.get(imageCacheDir, diskCacheSize1 + diskCacheSize2);
            }
        });

        // Apply an explicit memory cache with size 100mb
        int memoryCacheSize = 100 * 1024 * 1024;
        glideBuilder.setMemoryCache(new LruResourceCache(memoryCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
