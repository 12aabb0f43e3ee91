/*
 * Two callbacks through which a DSP request returns either ad groups with their response time, or
 * an error code.
 */
package com.fenvezo.polyunion;

public interface DspCallback {

    /**
     * dsp 返回调用
     */
    void onDspInfosBack(AdLoopRequestInfo bannerRequest, long responseTime, String channelType, AdCreative dspEntity);

    /**
     * dsp 失败调用
     */
    void onDspFail(int errorCode, String adoriError, AdCreative dspEntity);
}
