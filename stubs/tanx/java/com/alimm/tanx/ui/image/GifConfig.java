package com.alimm.tanx.ui.image;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public class GifConfig {
    public int getGifRes() { return 0; }
    public String getGifUrl() { return null; }
    public android.view.View getGifView() { return null; }
}
