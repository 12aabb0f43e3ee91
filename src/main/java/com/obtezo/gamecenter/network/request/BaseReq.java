/*
 * Provides the base for request bodies. It holds the terminal info that Gson writes under tInfo,
 * and the field stays null until setTerminalInfo is called before sending.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.TerminalInfo;

/**
 * 请求基类：每个请求体都带终端信息 tInfo，由 ZyRepository 在发送前填入。
 */
public class BaseReq {

    @Expose
    @SerializedName("tInfo")
    private TerminalInfo terminalInfo;

    /**
     * Returns whatever was last set, or null if setTerminalInfo was never called.
     */
    public TerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(TerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
    }
}
