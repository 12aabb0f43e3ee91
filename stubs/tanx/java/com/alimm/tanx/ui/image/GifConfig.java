package com.alimm.tanx.ui.image;

import android.view.View;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): a GIF the SDK asks the app's loader to show, by URL or resource (-1 for none). */
public class GifConfig {
    private String gifUrl;
    private int gifRes = -1;
    private View gifView;

    public String getGifUrl() {
        return gifUrl;
    }

    public int getGifRes() {
        return gifRes;
    }

    public View getGifView() {
        return gifView;
    }
}
