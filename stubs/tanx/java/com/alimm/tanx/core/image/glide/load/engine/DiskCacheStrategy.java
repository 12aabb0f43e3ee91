package com.alimm.tanx.core.image.glide.load.engine;

/** Stand-in for the Tanx ad SDK's bundled image loader (com.alimm.tanx): only the members the app calls. */
public enum DiskCacheStrategy {
    RESULT
}
