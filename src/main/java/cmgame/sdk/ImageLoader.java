/*
 * Host-supplied hook that loads an image URL into an ImageView, with a default resource.
 */
package cmgame.sdk;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, String url, ImageView imageView, int defaultRes);
}
