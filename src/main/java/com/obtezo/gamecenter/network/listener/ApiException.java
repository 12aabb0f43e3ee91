/*
 * Checked exception carrying an integer error code, a message and an arbitrary payload;
 * ApiExceptionListener receives it through onError.
 */
package com.obtezo.gamecenter.network.listener;

public final class ApiException extends Exception {

    private final Object data;

    private int errCode;

    private String errMsg;

    public ApiException(int code, String error, Object data) {
        super(error);
        this.errCode = code;
        this.errMsg = error;
        this.data = data;
    }

    public final Object getData() {
        return this.data;
    }

    public final int getErrCode() {
        return errCode;
    }

    public final String getErrMsg() {
        return errMsg;
    }

    public final void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Changes only errMsg; getMessage keeps returning the text given to the constructor.
     */
    public final void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
