package com.alimm.tanx.ui.image;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public interface ILoader {
    void load(ImageConfig imageConfig, ImageConfig.ImageBitmapCallback bitmapCallback);
    void loadGif(GifConfig gifConfig, ImageConfig.GifCallback gifCallback);
}
