/*
 * Common reply fields inherited by every reply type: Gson fills errorCode and errorMessage from
 * the JSON keys of the same names, and the setters let code build or change a reply by hand.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 应答基类：errorCode 为 0 表示成功，其余为服务器错误码。
 * Serializable so that CacheUtils can keep a reply on disk.
 */
public class BaseInfo implements Serializable {

    /**
     * Stays 0, the success value, when the reply has no errorCode key.
     */
    @Expose
    @SerializedName("errorCode")
    protected int errorCode;

    /**
     * Stays null when the reply omits the key, so getErrorMessage can return null.
     */
    @Expose
    @SerializedName("errorMessage")
    protected String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
