/*
 * Loads ad images for the ad SDK through Glide. load decodes a URL into a Bitmap and reports it to
 * a callback, while loadGif puts a GIF from a URL or a resource id straight into the configured
 * view. In both, callbacks are optional and are skipped when null.
 */
package com.fenvezo.polyunion;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alimm.tanx.core.image.glide.Glide;
import com.alimm.tanx.core.image.glide.load.engine.DiskCacheStrategy;
import com.alimm.tanx.core.image.glide.request.animation.GlideAnimation;
import com.alimm.tanx.core.image.glide.request.target.SimpleTarget;
import com.alimm.tanx.core.utils.LogUtils;
import com.alimm.tanx.ui.image.GifConfig;
import com.alimm.tanx.ui.image.ILoader;
import com.alimm.tanx.ui.image.ImageConfig;

public class GlideImageLoader implements ILoader {

    @Override
    public void load(ImageConfig imageConfig, final ImageConfig.ImageBitmapCallback bitmapCallback) {
        // Glide is bound to the config's context, and the decoded bitmap is handed over through
        // the target rather than shown in a view.
        Glide.with(imageConfig.getContext())
                .load(imageConfig.getUrl())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (bitmapCallback != null) {
                            bitmapCallback.onSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The base handling runs before reporting, and the failure reaches the
                        // callback as the exception's stack trace text.
                        super.onLoadFailed(e, errorDrawable);
                        if (bitmapCallback != null) {
                            bitmapCallback.onFailure(LogUtils.getStackTraceMessage(e));
                        }
                    }
                });
    }

    @Override
    public void loadGif(GifConfig gifConfig, ImageConfig.GifCallback gifCallback) {
        String errMsg = "";
        if (gifConfig != null && gifConfig.getGifView() != null) {
            // A non-empty URL wins over the resource id; success is reported right after the
            // request is started, not once the GIF has finished loading.
            if (!TextUtils.isEmpty(gifConfig.getGifUrl())) {
                Glide.with(gifConfig.getGifView().getContext())
                        .load(gifConfig.getGifUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(gifConfig.getGifView());
                if (gifCallback != null) {
                    gifCallback.onSuccess();
                }
                return;
            }

            // -1 marks that no resource is set; the id is boxed so Glide treats it as an Android
            // resource id.
            if (gifConfig.getGifRes() != -1) {
                Glide.with(gifConfig.getGifView().getContext())
                        .load(Integer.valueOf(gifConfig.getGifRes()))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(gifConfig.getGifView());
                if (gifCallback != null) {
                    gifCallback.onSuccess();
                }
                return;
            }
        } else {
            errMsg = "imageView对象为空";
        }

        // Also reached, with an empty message, when the view exists but neither a URL nor a
        // resource id is set.
        if (gifCallback != null) {
            gifCallback.onFailure(errMsg);
        }
    }
}
