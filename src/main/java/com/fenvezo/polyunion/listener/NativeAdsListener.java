/*
 * Delivers the loaded native ads as a list, or a failure message.
 */
package com.fenvezo.polyunion.listener;

import com.fenvezo.polyunion.view.NativeAdsResponse;
import java.util.List;

public interface NativeAdsListener {
    void onAdFailed(String msg);
    void onAdReady(List<NativeAdsResponse> nativeAdsResponses);
}
