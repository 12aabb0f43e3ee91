/*
 * Holds a token string and a UserInfoBean; without Gson annotations, any reflective mapping uses
 * the field names as keys.
 */
package com.obtezo.gamecenter.network.response;

public final class DataBean {
  private String token;
  private UserInfoBean userInfo;

  public final String getToken() {
    return token;
  }

  public final UserInfoBean getUserInfo() {
    return userInfo;
  }

  public final void setToken(String token) {
    this.token = token;
  }

  public final void setUserInfo(UserInfoBean userInfo) {
    this.userInfo = userInfo;
  }
}
