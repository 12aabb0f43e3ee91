package lib.kit.core.ui.binding.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenvezo.polyunion.view.NativeAdsResponse;

/**
 * Binding adapters of the data-binding layouts: images by URL, visibility, the ad label.
 */
public final class ButtonStateHelper {

    private ButtonStateHelper() {
    }

    /** Loads url into view, centre-cropped, with corners of cornerDp when above 0. */
    public static void setImageUrl(ImageView view, String url, int placeholder, int cornerDp) {
        RequestOptions options = new RequestOptions();
        if (cornerDp > 0) {
            int radius = (int) (cornerDp * view.getResources().getDisplayMetrics().density + 0.5f);
            options = options.transform(new CenterCrop(), new RoundedCorners(radius));
        } else {
            options = options.transform(new CenterCrop());
        }
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int cornerDp) {
        setImageUrl(view, url, placeholder, cornerDp);
    }

    public static void setVisible(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /** The ad label shows while there is an ad. */
    public static void setAdsResponse(View label, NativeAdsResponse ad) {
        label.setVisibility(ad != null ? View.VISIBLE : View.GONE);
    }
}
