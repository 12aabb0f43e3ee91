/*
 * Gets the strategy server's answer for a request, or, on error, that request's slot, cache and
 * timing details.
 */
package com.fenvezo.polyunion.listener;

import com.fenvezo.polyunion.AdLoopRequestInfo;

public interface DspInfoBack {
    void onDspInfosBack(AdLoopRequestInfo response, long time, String requestId);
    void onError(String slotId, String requestId, int cacheCount, String sluginId, long millis, int callBackType, int asyncAcquire, int channel);
}
