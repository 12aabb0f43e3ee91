/*
 * Plain Gson data holder, not a BaseReq subclass, with two string flags that default to "0", so
 * both keys are sent even when never set.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OtherInfo {
    @Expose
    @SerializedName("isReserved")
    private String isReserved = "0";
    @Expose
    @SerializedName("errorInfo")
    private String errorInfo = "0";

    public final String getErrorInfo() {
        return errorInfo;
    }

    /**
     * The accessor pair is named getReserved/setReserved, while the field and JSON key are
     * isReserved.
     */
    public final String getReserved() {
        return isReserved;
    }

    public final void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public final void setReserved(String reserved) {
        isReserved = reserved;
    }
}
