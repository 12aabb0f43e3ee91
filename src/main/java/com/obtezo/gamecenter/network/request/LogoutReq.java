/*
 * Request body holding one token string under the JSON key "token"; final, so its accessors cannot
 * be overridden.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LogoutReq extends BaseReq {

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
