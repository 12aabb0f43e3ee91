package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a login (tourist, auth, phone): the common part and the user.
 */
public class LoginInfoBean {

    @SerializedName("resp_common")
    private CommonRes respCommon;

    @SerializedName("user_info")
    private UserInfoBean userInfo;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
