/*
 * Carries a short app record on top of BaseInfo: name, id, icon and download URLs, package name,
 * md5, latest version code and a popularity count. No field has a Gson annotation, so any JSON
 * mapping goes by the field names themselves.
 */
package com.obtezo.gamecenter.network.data;

import com.obtezo.gamecenter.network.response.BaseInfo;

/**
 * 返回的简单应用信息的实体
 */
public class SimpleAppInfo extends BaseInfo {

  // 应用名
  private String apkName;
  // 应用ID
  private int apkId;
  // 图标url
  private String iconUrl;
  // 下载地址
  private String downUrl;
  // 包名
  private String pName;
  // md5值
  private String md5;
  // 最新版本
  private int verCode;
  // 热度
  private int hot;

  public String getApkName() {
    return apkName;
  }

  public void setApkName(String apkName) {
    this.apkName = apkName;
  }

  public int getApkId() {
    return apkId;
  }

  public void setApkId(int apkId) {
    this.apkId = apkId;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public String getDownUrl() {
    return downUrl;
  }

  public void setDownUrl(String downUrl) {
    this.downUrl = downUrl;
  }

  /**
   * The accessors for pName are named getpName and setpName, keeping the field's lowercase p.
   */
  public String getpName() {
    return pName;
  }

  public void setpName(String pName) {
    this.pName = pName;
  }

  public String getMd5() {
    return md5;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public int getVerCode() {
    return verCode;
  }

  public void setVerCode(int verCode) {
    this.verCode = verCode;
  }

  public int getHot() {
    return hot;
  }

  public void setHot(int hot) {
    this.hot = hot;
  }
}
