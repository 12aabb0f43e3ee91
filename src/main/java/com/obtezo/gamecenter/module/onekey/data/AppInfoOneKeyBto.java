/*
 * Holds one app entry of a one-key install bundle, filled by Gson from the JSON keys named on each
 * annotated field. The unannotated fields (title, tab name, tab index and adapter position) never
 * come from JSON; callers set them to record where the entry is shown. Everything is plain get and
 * set access, except getBusinessType, which maps a missing value to a default.
 */
package com.obtezo.gamecenter.module.onekey.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** 一键装机apk包信息 */
public final class AppInfoOneKeyBto implements Serializable {
    @Expose
    @SerializedName("apkId")
    private int apkId;
    @Expose
    @SerializedName("trackData")
    private String trackData;
    @Expose
    @SerializedName("apkName")
    private String apkName;
    @Expose
    @SerializedName("iconUrl")
    private String iconUrl;
    @Expose
    @SerializedName("downUrl")
    private String downUrl;
    @Expose
    @SerializedName("md5")
    private String md5;
    /**
     * The JSON key verCode differs from the field name, so renaming the field keeps the mapping
     * but changing the annotation breaks it.
     */
    @Expose
    @SerializedName("verCode")
    private long versionCode;
    @Expose
    @SerializedName("verName")
    private String versionName;
    @Expose
    @SerializedName("pName")
    private String packageName;
    /**
     * Boxed so an absent res_type key leaves null instead of 0.
     */
    @Expose
    @SerializedName("res_type")
    private Integer res_type;
    /**
     * A long, so sizes beyond the int range still parse.
     */
    @Expose
    @SerializedName("fileSize")
    private long fileSize;
    @Expose
    @SerializedName("newLabelName")
    private String newLabelName;
    /**
     * A plain int, so an absent isSelect key reads as 0.
     */
    @Expose
    @SerializedName("isSelect")
    private int isSelect;
    @Expose
    @SerializedName("key")
    private int key;
    /**
     * Boxed so a missing isBusiness key stays null; getBusinessType turns that null into -1.
     */
    @Expose
    @SerializedName("isBusiness")
    private Integer isBusiness;

    /**
     * Has no Gson annotations, so its value comes only from setTitle.
     */
    private String title;
    /**
     * Starts as an empty string rather than null, so readers get "" until a tab name is set.
     */
    private String moduleTitleName = ""; //所在Tab名
    /**
     * Stays -1 until setModuleIndex is called, which marks an entry not yet placed in a tab.
     */
    private int moduleIndex = -1; //所在Tab位置
    /**
     * Like moduleIndex, -1 means no position has been set.
     */
    private int adapterPosition = -1; //所在一键包tab item的position

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public String getTrackData() {
        return trackData;
    }

    public int getApkId() {
        return apkId;
    }

    public void setApkId(int apkId) {
        this.apkId = apkId;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getApkName() {
        return apkName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getNewLabelName() {
        return newLabelName;
    }
    public void setNewLabelName(String newLabelName) {
        this.newLabelName = newLabelName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Unboxes isBusiness with -1 as the fallback, for example a JSON body without isBusiness
     * returns -1 and one with isBusiness 1 returns 1.
     */
    public int getBusinessType() {
        return isBusiness == null ? -1 : isBusiness;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getModuleTitleName() {
        return moduleTitleName;
    }

    public void setModuleTitleName(String moduleTitleName) {
        this.moduleTitleName = moduleTitleName;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }
}
