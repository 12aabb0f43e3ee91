/*
 * Static shortcuts that read readiness and the ad id from the AdStateStore obtained for the given
 * context.
 */
package app.observer;

import android.content.Context;

public class AdStateHelper {

    public static boolean isAdReady(Context context) {
        return AdStateStore.getInstance(context).isReady();
    }

    public static String getAdId(Context context) {
        return AdStateStore.getInstance(context).getAdId();
    }
}
