/*
 * Request body holding one token string sent under the key "token"; the class and its accessors
 * are final and cannot be overridden.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginFlashReq extends BaseReq {

    @Expose
    @SerializedName("token")
    private String token;

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
