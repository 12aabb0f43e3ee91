package com.cmcm.cmgame.bean;

/**
 * Reply of the pay server: code 0 is success, msg tells why not, data is the content.
 */
public class ResponseBean<T> {

    private int code = -1;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
