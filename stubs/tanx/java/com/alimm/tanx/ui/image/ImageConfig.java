package com.alimm.tanx.ui.image;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): an image the SDK asks the app's loader for. */
public class ImageConfig {
    private Context context;
    private String url;

    public interface ImageBitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(String message);
    }

    public interface GifCallback {
        void onSuccess();

        void onFailure(String message);
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }
}
