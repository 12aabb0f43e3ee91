/*
 * Login request pairing a phone string with a code string, both written by Gson under "phone" and
 * "code".
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginVerificationCodeReq extends BaseReq {
    @Expose
    @SerializedName("phone")
    private String phone;
    /**
     * Kept as a String, so any leading zeros in the code survive serialization.
     */
    @Expose
    @SerializedName("code")
    private String code;

    public final String getCode() {
        return code;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }
}
