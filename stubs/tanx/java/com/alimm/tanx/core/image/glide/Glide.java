package com.alimm.tanx.core.image.glide;

import android.content.Context;
import android.view.View;

import com.alimm.tanx.core.image.glide.load.engine.DiskCacheStrategy;
import com.alimm.tanx.core.image.glide.request.target.SimpleTarget;

/**
 * Stand-in for the Tanx ad SDK's bundled image loader (com.alimm.tanx): the stand-in has no image
 * engine, so a bitmap request reports failure to its target and a view request leaves the view as it is.
 */
public class Glide {

    public static Request with(Context context) {
        return new Request();
    }

    public static class Request {
        public Request load(Object model) {
            return this;
        }

        public Request asBitmap() {
            return this;
        }

        public Request diskCacheStrategy(DiskCacheStrategy strategy) {
            return this;
        }

        public <T> void into(SimpleTarget<T> target) {
            target.onLoadFailed(null, null);
        }

        public void into(View view) {
        }
    }
}
