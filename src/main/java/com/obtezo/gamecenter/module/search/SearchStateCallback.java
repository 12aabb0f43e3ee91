package com.obtezo.gamecenter.module.search;

/**
 * 搜索状态回调接口
 */
public interface SearchStateCallback {
    /**
     * 状态改变回调
     */
    void onStateChanged(boolean showResult);
}
