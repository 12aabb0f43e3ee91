package app.ads;

import android.app.Activity;

/**
 * Contract for an ad shown against an Activity, checked for readiness, then released.
 */
public interface AdController {
    void showAd(Activity activity);

    boolean isReady();

    void destroy();
}
