package com.qq.e.comm.util;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): an error answer; the stand-in only ever answers "no ad". */
public class AdError {
    private static final int NO_FILL = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noFill() {
        return new AdError(NO_FILL, "no ad");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
