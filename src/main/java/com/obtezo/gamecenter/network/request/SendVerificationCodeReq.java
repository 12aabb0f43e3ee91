/*
 * Request body carrying only a phone string under the key "phone"; the setter stores it without
 * any format check.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SendVerificationCodeReq extends BaseReq {
    @Expose
    @SerializedName("phone")
    private String phone;

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }
}
