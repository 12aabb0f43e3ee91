package com.fenvezo.polyunion;

import com.fenvezo.polyunion.view.NativeAdsResponse;

import java.util.List;

public interface NativeRequestCallback {
    /**
     * NativeWaterfallCache passes 1 to ask for a new request and 3 when ads come from the cache.
     */
    void NativeRequest(int adType);

    /**
     * 实时请求成功
     *
     * @param responses 实时请求返回的广告
     * @param request   记录的请求状态
     */
    void realTimeRequestSucceed(List<NativeAdsResponse> responses, AdFailureInfo request, Float maxPrice, boolean clearHolderEntities);

    /**
     * 实时请求失败
     *
     * @param request 记录的请求状态
     * @param message 失败提示
     */
    void realTimeRequestFailure(AdFailureInfo request, String message);
}
