/*
 * Wraps Glide so screens can load images by URL, resource or drawable in one call, adding center
 * crop, optional rounded corners, placeholder and error images, fixed sizes and data-only disk
 * caching. Requests start from a fragment, activity or context through buildRequest or Glide.with
 * and end either in an ImageView or in a CallbackTarget that hands the result to a LoadCallback.
 * loadImage sends String URLs ending in .gif to loadGif. loadWithGradient adds a LoadListener that
 * takes a Palette color from the loaded bitmap and paints a fading gradient behind the image
 * through setGradientBackground. One shared instance lives in a static field until clearInstance
 * resets it.
 */
package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.module.main.classification.CenterCropRoundCornerTransform;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.evnotix.gamecenter.R;

public class ImageLoader {
    /**
     * Shared instance created lazily by getInstance; clearInstance sets it back to null so the
     * next getInstance builds a new one.
     */
    public static ImageLoader instance;

    /**
     * Static entry used by the nested PaletteListener to reach the instance method
     * setGradientBackground through the loader it was given.
     */
    public static void applyGradient(ImageLoader imageLoader, View view, int startColor, int defaultRadius) {
        imageLoader.setGradientBackground(view, startColor, defaultRadius);
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader();
                // Runs only when a new instance is created, so the dimension lookups repeat after
                // each clearInstance.
                loadDimensions();
            }
        }
        return instance;
    }

    /**
     * The order of the checks matters: an Activity is also a Context, so it must be tested before
     * the generic Context branch to get the Activity-bound Glide request manager. Any other owner
     * type returns null.
     */
    public static <T, K> RequestBuilder buildRequest(T t, K k) {
        if (t instanceof Fragment) {
            return Glide.with((Fragment) t).load(k);
        } else if (t instanceof android.app.Fragment) {
            return Glide.with((android.app.Fragment) t).load(k);
        } else if (t instanceof Activity) {
            return Glide.with((Activity) t).load(k);
        } else if (t instanceof Context) {
            return Glide.with((Context) t).load(k);
        } else {
            return null;
        }
    }

    public static void loadDimensions() {
        Context context = MarketApplication.getRootContext();
        Resources resources = context.getResources();
        resources.getDimensionPixelSize(R.dimen.zy_common_app_size_70);
        resources.getDimensionPixelSize(R.dimen.zy_common_app_size_35);
        resources.getDimensionPixelSize(R.dimen.zy_category_a_hot_icon_size);
        resources.getDimensionPixelSize(R.dimen.zy_category_b_hot_icon_size);
        resources.getDimensionPixelSize(R.dimen.zy_category_item_image_size);
        resources.getDimensionPixelSize(R.dimen.zy_category_item_image_size_d);
    }

    public <T, K> void loadRounded(Context context, View view, K picUrl, int width, int height, int rounded, final LoadCallback<BitmapDrawable> loadCallback) {
        if (context == null || picUrl == null) return;
        RequestOptions requestOptions = new RequestOptions();
        RequestBuilder requestBuilder = null;
        try {
            requestBuilder = buildRequest(context, picUrl);
        } catch (Exception e) {
            return;
        }
        // A size is forced only when both sides are non-zero; for example 200 by 0 leaves sizing
        // to the target.
        if (width != 0 && height != 0) {
            requestOptions.override(width, height);
        }
        requestOptions.placeholder(R.mipmap.banner_placeholder);
        requestOptions.centerCrop();
        // The rounding transform is set after centerCrop, so the transform given here is the one
        // applied to the loaded bitmap.
        requestOptions.transform(new CenterCropRoundCornerTransform(rounded));
        requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        // The view is not loaded into directly; CallbackTarget passes it with the result so the
        // callback decides what to do with both.
        requestBuilder.apply(requestOptions)
                .into(new CallbackTarget(view, loadCallback));
    }

    /**
     * Same request setup as loadRounded without placeholder or transforms, delivering the drawable
     * to the caller's own target.
     */
    public <T, K> void loadInto(Context context, K picUrl, int width, int height, SimpleTarget<BitmapDrawable> callback) {
        if (context == null || picUrl == null) return;
        RequestOptions requestOptions = new RequestOptions();
        RequestBuilder requestBuilder = null;
        try {
            requestBuilder = buildRequest(context, picUrl);
        } catch (Exception e) {
            return;
        }
        if (width != 0 && height != 0) {
            requestOptions.override(width, height);
        }
        requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        requestBuilder.apply(requestOptions)
                .into(callback);
    }

    public interface LoadCallback<T> {
        void onSuccess(T resource, View view);

        void onError(View view, Drawable errorDrawable);
    }

    /**
     * Inner class bound to an ImageLoader instance; it keeps the view only so both callbacks can
     * hand it back to the LoadCallback.
     */
    public class CallbackTarget<Z> extends SimpleTarget<Z> {
        public LoadCallback<Z> callback;
        public View view;

        public CallbackTarget(View imageView, LoadCallback<Z> loadCallback) {
            this.callback = loadCallback;
            this.view = imageView;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            callback.onError(view, errorDrawable);
        }

        @Override
        public void onResourceReady(Z resource, Transition<? super Z> transition) {
            // The transition is ignored, so no load animation is applied through this target.
            callback.onSuccess(resource, view);
        }
    }


    /**
     * placeholder[0] is shown while loading and placeholder[1] on error; with a single id, that id
     * serves for both. Exceptions from Glide are swallowed, so a failed setup leaves the view
     * unchanged.
     */
    public <T> void loadCenterCrop(Context context, ImageView view, T uri, int width, int height, int... placeholder) {

        if (view == null || context == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(uri);
            RequestOptions options = new RequestOptions().transform(new CenterCrop());
            if (placeholder != null && placeholder.length > 0) {
                options.placeholder(placeholder[0]);
                if (placeholder.length > 1) {
                    options.error(placeholder[1]);
                } else {
                    options.error(placeholder[0]);
                }
            }
            if (width != 0 && height != 0) {
                options.override(width, height);
            }
            options.diskCacheStrategy(DiskCacheStrategy.DATA);
            requestBuilder.apply(options).into(view);
        } catch (Exception ignored) {

        }
    }

    public <T> void loadAppIcon(Activity activity, ImageView imageView, T uri, int placeHolder) {
        // Only the shape_placeholder_app_icon placeholder gets a 12 corner radius; any other
        // placeholder loads with square corners. Zero width and height mean no size override.
        if (placeHolder != R.drawable.shape_placeholder_app_icon) {
            loadImage(activity, imageView, uri, 0, 0, 0, placeHolder);
        } else {
            loadImage(activity, imageView, uri, 0, 0, 12, placeHolder);
        }
    }

    public <T> void loadGif(T uri, ImageView view, int width, int height, int... placeholder) {
        try {
            // Uses the view's own context, so a GIF routed here from loadImage is tied to the view
            // rather than to the context passed there.
            if (view == null || view.getContext() == null) {
                return;
            }
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(view.getContext())
                    .asGif()
                    .load(uri);

            RequestOptions requestOptions = new RequestOptions();
            if (width != 0 && height != 0) {
                requestOptions.override(width, height);
            }
            // fitCenter keeps the whole animation visible instead of cropping it like the
            // still-image paths.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter();
            requestBuilder.apply(requestOptions).into(view);
        } catch (Exception e) {

        }
    }

    @SuppressLint("CheckResult")
    public <T> void loadImage(Context context, ImageView view, T uri, int width, int height, int roundCorner, int... placeholder) {
        if (view == null || context == null) {
            return;
        }
        // Only String URIs get normalization, GIF routing, placeholders, size override and disk
        // cache settings; any other type takes the short branch below with just the crop and
        // rounding transform.
        if (uri instanceof String) {
            String urlPath = uri.toString().trim();
            // A value lacking an http: or https: scheme is prefixed with "http:", so a
            // protocol-relative path starting with "//" becomes an http URL, while a bare path
            // also gets the prefix.
            if (!urlPath.startsWith("http:") && !urlPath.startsWith("https:")) {
                urlPath = "http:" + urlPath;
            }
            // The suffix check is case-sensitive, so a URL ending in ".GIF" stays on the
            // still-image path.
            if (urlPath.endsWith(".gif")) {
                loadGif(urlPath, view, width, height, placeholder);
                return;
            }

            RequestOptions requestOptions = new RequestOptions();
            RequestBuilder<Drawable> requestBuilder = null;
            try {
                requestBuilder = Glide.with(context)
                        .load(urlPath);
                if (roundCorner > 0) {
                    // roundCorner goes through DensityUtils.dp2px before RoundedCorners, unlike
                    // loadWithGradient, which passes its radius straight through. CenterCrop runs
                    // first so corners are cut from the already cropped bitmap.
                    requestOptions.transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, roundCorner))));
                } else {
                    requestOptions.transform(new MultiTransformation(new CenterCrop()));
                }
            } catch (Exception e) {
                return;
            }
            // Disables Glide's default transition so the image replaces the placeholder without a
            // cross-fade.
            requestOptions.dontAnimate();
            if (placeholder != null && placeholder.length > 0) {
                requestOptions.placeholder(placeholder[0]);
                if (placeholder.length > 1) {
                    requestOptions.error(placeholder[1]);
                } else {
                    requestOptions.error(placeholder[0]);
                }
            }
            if (width != 0 && height != 0) {
                requestOptions.override(width, height);
            }
            requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
            requestBuilder.apply(requestOptions).into(view);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            RequestBuilder<Drawable> requestBuilder = null;
            try {
                requestBuilder = Glide.with(context)
                        .load(uri);
                if (roundCorner > 0) {
                    requestOptions.transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, roundCorner))));
                } else {
                    requestOptions.transform(new MultiTransformation(new CenterCrop()));
                }
            } catch (Exception e) {
                return;
            }
            requestBuilder.apply(requestOptions).into(view);
        }
    }

    /**
     * Loads a rounded image and paints a gradient behind it, taken from the
     * image's dark muted color.
     *
     * @param context       context
     * @param uri           image uri
     * @param imageView     target view
     * @param gradientView  view that receives the gradient background
     * @param defaultRadius corner radius
     * @param drawable      placeholder
     */
    @SuppressLint("CheckResult")
    public void loadWithGradient(Context context, String uri,
                                 ImageView imageView, View gradientView,
                                 int defaultRadius, int drawable) {
        RequestOptions requestOptions = new RequestOptions();
        // defaultRadius is used as given, both for the image corners here and for the gradient
        // corners painted by LoadListener.
        requestOptions.transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(defaultRadius)));
        requestOptions.placeholder(drawable);
        // No null checks precede this call, unlike the other loaders, so a null context or view
        // reaches Glide directly.
        Glide.with(context)
                .load(uri)
                .listener(new LoadListener(this, gradientView, defaultRadius))
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Loads a drawable center cropped, rounded when a radius is given.
     *
     * @param context   context
     * @param imageView target view
     * @param drawable  drawable to load
     * @param defRadius corner radius in dp, 0 for none
     */
    public void loadDrawable(Context context, ImageView imageView, Drawable drawable, int defRadius, int... placeholder) {
        RequestOptions requestOptions = new RequestOptions();
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(drawable);
            // A radius of 0 or below means plain center crop; a positive radius is converted with
            // DensityUtils.dp2px before rounding.
            if (defRadius > 0) {
                requestOptions.transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, defRadius))));
            } else {
                requestOptions.transform(new MultiTransformation(new CenterCrop()));
            }
            if (placeholder != null && placeholder.length > 0) {
                requestOptions.placeholder(placeholder[0]);
                if (placeholder.length > 1) {
                    requestOptions.error(placeholder[1]);
                } else {
                    requestOptions.error(placeholder[0]);
                }
            }
            // Exceptions from setup or loading are swallowed, leaving the view as it was.
            requestBuilder.apply(requestOptions).into(imageView);
        } catch (Exception e) {
        }
    }

    public void clearInstance() {
        // Only the static reference is dropped; requests already handed to Glide keep running.
        if (instance != null) {
            instance = null;
        }
    }


    /**
     * Sets a bottom-to-top gradient that fades from the start color to transparent.
     *
     * @param view          target view
     * @param startColor    start color
     * @param defaultRadius corner radius
     */
    @SuppressLint("WrongConstant")
    public final void setGradientBackground(View view, int startColor, int defaultRadius) {
        int[] colors = new int[3];
        // Three stops give full, half and zero alpha of the same RGB, so the color fades out
        // evenly across the view.
        colors[0] = withAlpha(1, startColor);
        colors[1] = withAlpha(0.5f, startColor);
        colors[2] = withAlpha(0, startColor);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setCornerRadius(defaultRadius);
        // Type 0 is GradientDrawable.LINEAR; the orientation set next replaces the LEFT_RIGHT
        // given to the constructor, so the opaque end sits at the bottom.
        gradientDrawable.setGradientType(0);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        view.setBackground(gradientDrawable);
    }

    /**
     * Applies an alpha to a color.
     *
     * @param alpha alpha from 0 to 1
     * @param color color
     * @return the color with the given alpha
     */
    public static int withAlpha(float alpha, int color) {
        // Alpha is scaled to 0..255 and clamped; for example 0.5 gives 127 after truncation, and
        // 1.5 would clamp to 255. The masked RGB has no alpha bits, so adding the shifted alpha
        // equals a bitwise OR.
        int mAlpha = (int) (255 * alpha);
        mAlpha = Math.max(0, mAlpha);
        mAlpha = Math.min(255, mAlpha);
        return (mAlpha << 24) + (color & 0x00ffffff);
    }

    /**
     * Colors the gradient view from the palette of the loaded bitmap.
     */
    static class LoadListener implements RequestListener<Drawable> {
        private final View view;
        private final int radius;
        private final ImageLoader imageLoader;

        LoadListener(ImageLoader imageLoader, View view, int radius) {
            this.imageLoader = imageLoader;
            this.view = view;
            this.radius = radius;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Non-bitmap results such as GIFs cannot feed Palette, so the view gets the white
            // gradient resource instead. Returning false lets Glide still place the resource in
            // the target.
            if (!(resource instanceof BitmapDrawable)) {
                view.setBackgroundResource(R.drawable.shape_gradient_white);
                return false;
            }
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            // Palette generation runs asynchronously; the gradient is applied later in
            // PaletteListener, after the image itself is already shown.
            Palette.from(bitmap).generate(new PaletteListener(this));
            return false;
        }

        static class PaletteListener implements Palette.PaletteAsyncListener {
            private final LoadListener loadListener;

            PaletteListener(LoadListener loadListener) {
                this.loadListener = loadListener;
            }

            @Override
            public void onGenerated(Palette palette) {
                // The dark muted swatch color becomes the start color of the bottom-to-top
                // gradient, with the same radius as the rounded image.
                applyGradient(loadListener.imageLoader, loadListener.view,
                        palette.getDarkMutedColor(R.drawable.shape_gradient_white), loadListener.radius);
            }
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failed load falls back to the white gradient; returning false keeps Glide's own
            // placeholder and error handling.
            view.setBackgroundResource(R.drawable.shape_gradient_white);
            return false;
        }
    }
}
