package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The "resp_common" part of every game-server reply: ret 0 is success, msg tells why not, and
 * payload is an opaque value the server wants sent back with later requests.
 */
public class CommonRes {

    @SerializedName("ret")
    private int ret;

    @SerializedName("msg")
    private String msg;

    @SerializedName("payload")
    private String payload;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayload() {
        return payload;
    }
}
