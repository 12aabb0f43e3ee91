/*
 * Callbacks of the native-ad cache: starting a fill, storing a source's ads at a price, and the
 * fill's outcome.
 */
package com.fenvezo.polyunion.listener;

import com.fenvezo.polyunion.AdFailureInfo;
import com.fenvezo.polyunion.AdLoopRequestInfo;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.NativeAdsResponse;
import java.util.List;

public interface CacheListener {
    void cacheFailure(AdFailureInfo adFailureInfo, String errmsg);
    void cacheSuccess(AdFailureInfo adFailureInfo);
    /**
     * The price is a boxed Float, so it can be null.
     */
    void setCache(List<NativeAdsResponse> nativeAdsResponses, AdLoopRequestInfo.AdSourceItem adSource, Float price);
    void startCache(AdRequestConfig config, int cacheMode);
}
