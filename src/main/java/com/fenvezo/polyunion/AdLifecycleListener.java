package com.fenvezo.polyunion;

import com.fenvezo.polyunion.listener.AdViewListener;

/**
 * 广告生命周期监听器接口
 */
public interface AdLifecycleListener extends AdViewListener {

    /**
     * 获取超时时间
     * @return 超时时间
     */
    long getTimeout();

    /**
     * 广告加载结果回调
     * @param sourceItem 广告源请求项
     * @param adViewHolder 广告容器
     * @param message 消息
     * @param success 是否成功
     * @param errorCode 错误码
     */
    void onAdResult(AdLoopRequestInfo.AdSourceItem sourceItem, AdViewHolder adViewHolder,
                    String message, boolean success, int errorCode);
}
