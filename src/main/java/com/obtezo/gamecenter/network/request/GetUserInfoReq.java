/*
 * Request body carrying one oauthCode string under the key "oauthCode"; under Gson's default
 * settings a null code is left out of the JSON.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserInfoReq extends BaseReq {
    @Expose
    @SerializedName("oauthCode")
    private String oauthCode;

    public String getOauthCode() {
        return oauthCode;
    }

    public void setOauthCode(String oauthCode) {
        this.oauthCode = oauthCode;
    }
}
