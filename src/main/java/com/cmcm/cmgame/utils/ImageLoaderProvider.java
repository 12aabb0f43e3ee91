/*
 * Hands out one shared Loader. Each call checks its inputs and then picks the host loader or Glide
 * afresh, so a host loader set later is used from the next load on.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import cmgame.sdk.ImageLoader;

/**
 * Loads the SDK's pictures: through the host app's image loader when it gave one at init,
 * otherwise with Glide (corners rounded by radius px).
 */
public class ImageLoaderProvider {

    public interface Loader {
        void loadImage(Context context, String url, ImageView imageView, int radius);
    }

    private static final Loader LOADER = new Loader() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView, int radius) {
            // A null context or view, or a null or empty URL, loads nothing.
            if (context == null || imageView == null || TextUtils.isEmpty(url)) {
                return;
            }
            ImageLoader hostLoader = AppEnv.getImageLoader();
            if (hostLoader != null) {
                // The host loader gets 0 in place of radius, so corners are rounded only on the
                // Glide path.
                hostLoader.load(context, url, imageView, 0);
                return;
            }
            RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(url);
            if (radius > 0) {
                request = request.transform(new RoundedCorners(radius));
            }
            request.into(imageView);
        }
    };

    public static Loader getImageLoader() {
        return LOADER;
    }
}
