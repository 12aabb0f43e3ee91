/*
 * Static helpers that pass image loads to the loader returned by
 * ImageLoaderProvider.getImageLoader.
 */
package ui.image;

import android.content.Context;
import android.widget.ImageView;

import com.cmcm.cmgame.utils.ImageLoaderProvider;

public class ImageLoaderHelper {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Passes a radius of 0 to the shared loader.
        loadImageWithMode(context, url, imageView, 0);
    }

    public static void loadImageWithMode(Context context, String url, ImageView imageView, int radius) {
        ImageLoaderProvider.getImageLoader().loadImage(context, url, imageView, radius);
    }
}
