package com.alimm.tanx.core.image.glide.request.target;

import android.graphics.drawable.Drawable;

import com.alimm.tanx.core.image.glide.request.animation.GlideAnimation;

/** Stand-in for the Tanx ad SDK's bundled image loader (com.alimm.tanx): a load target. */
public abstract class SimpleTarget<T> {
    public abstract void onResourceReady(T resource, GlideAnimation<? super T> glideAnimation);

    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }
}
