/*
 * Gson fills it from the reply's resp_common, refresh_token and restore_payload keys; a key
 * missing from the reply leaves its field null, respCommon included.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a token refresh: the new token and restore payload.
 */
public class RefreshTokenBean {

    @SerializedName("resp_common")
    private CommonRes respCommon;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("restore_payload")
    private String restorePayload;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRestorePayload() {
        return restorePayload;
    }
}
