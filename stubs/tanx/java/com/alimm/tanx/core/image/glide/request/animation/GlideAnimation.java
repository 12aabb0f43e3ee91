package com.alimm.tanx.core.image.glide.request.animation;

/** Stand-in for the Tanx ad SDK's bundled image loader (com.alimm.tanx): a load animation. */
public interface GlideAnimation<T> {
}
