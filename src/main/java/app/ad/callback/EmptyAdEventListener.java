/*
 * Implements AdEventListener with empty bodies, so a subclass can override only the callback it
 * needs.
 */
package app.ad.callback;

import java.util.List;

import admodel.AdItem;

public class EmptyAdEventListener implements AdEventListener {
    @Override
    public void onAdLoaded(List<AdItem<?>> ads) {
    }

    @Override
    public void onAdError(String adType, int code, String msg) {
    }
}
