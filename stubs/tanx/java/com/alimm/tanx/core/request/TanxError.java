package com.alimm.tanx.core.request;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): an error answer; the stand-in only ever answers "no ad". */
public class TanxError {
    private static final int NO_FILL = 2001;

    private final int code;
    private final String message;

    public TanxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static TanxError noFill() {
        return new TanxError(NO_FILL, "no ad");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
