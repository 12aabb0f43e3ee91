package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user of the game server: id, token, the payload that restores the session, and
 * the masked phone number when one is bound.
 */
public class UserInfoBean {

    @SerializedName("uid")
    private long uid;

    @SerializedName("token")
    private String token = "";

    @SerializedName("restore_payload")
    private String restorePayLoad;

    @SerializedName("mobile")
    private Mobile mobile;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRestorePayLoad() {
        return restorePayLoad;
    }

    public void setRestorePayLoad(String restorePayLoad) {
        this.restorePayLoad = restorePayLoad;
    }

    public Mobile getMobile() {
        return mobile;
    }

    public static class Mobile {
        @SerializedName("masked_mobile")
        private String maskedMobile;

        public String getMaskedMobile() {
            return maskedMobile;
        }
    }
}
