package com.alimm.tanx.ui.image;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public class ImageConfig {
    public interface GifCallback {
    }

    public interface ImageBitmapCallback {
    }
    public android.content.Context getContext() { return null; }
    public String getUrl() { return null; }
}
