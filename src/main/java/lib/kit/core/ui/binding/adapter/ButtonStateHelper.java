package lib.kit.core.ui.binding.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fenvezo.polyunion.view.NativeAdsResponse;

/**
 * The other version's binding adapters and small view helpers: image loading with a placeholder
 * and rounded corners, visibility, and dp conversion.
 */
public final class ButtonStateHelper {

    private ButtonStateHelper() {
    }

    /** Loads url into view; placeholder is a drawable id (0: none), radius in dp (0: square). */
    public static void setImageUrl(ImageView view, String url, int placeholder, int radius) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (radius > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners((int) dpToPx(view.getContext(), radius)));
        }
        request.into(view);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int radius) {
        setImageUrl(view, url, placeholder, radius);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the ad network's logo of ad in view, hidden when the ad has none. */
    public static void setAdsResponse(ImageView view, NativeAdsResponse ad) {
        String logo = ad == null ? null : ad.getLogoUrl();
        if (TextUtils.isEmpty(logo)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide.with(view).load(logo).into(view);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
