/*
 * Callback contract that reports either the loaded ad items or an ad error.
 */
package app.ad.callback;

import java.util.List;

import admodel.AdItem;

public interface AdEventListener {
    void onAdLoaded(List<AdItem<?>> list);
    void onAdError(String adType, int code, String msg);
}
