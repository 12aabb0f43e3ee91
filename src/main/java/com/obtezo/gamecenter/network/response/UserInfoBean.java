/*
 * Holds a user's avatar, openId, phone and userName as strings with plain getters and setters. It
 * does not extend BaseInfo, so it has no inherited fields. With no annotations, any reflective
 * mapping uses these field names as keys, and each value stays null until it is set.
 */
package com.obtezo.gamecenter.network.response;

public final class UserInfoBean {
    private String avatar;
    private String openId;
    private String phone;
    private String userName;

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getOpenId() {
        return this.openId;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }
}
