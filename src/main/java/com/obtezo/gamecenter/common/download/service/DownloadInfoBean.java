/*
 * Parcelable holder for one download request: package, name, path, MD5, URL, version, app id,
 * size, image, tracking data, Wi-Fi flag, ad type, age limit, scene, order state and self-update
 * type and way. writeToParcel, the Parcel constructor and readFromParcel must handle exactly the
 * same fields in the same order and with the same types. CREATOR rebuilds objects through the
 * Parcel constructor. A field added in only one of these places shifts every later read, so values
 * land in the wrong fields or reading runs past the data.
 */
package com.obtezo.gamecenter.common.download.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载任务信息
 */
public class DownloadInfoBean implements Parcelable {

    private String packageName; // 包名
    private String appName; // AppName
    private String filePath; // 文件的存储路径
    private String md5; // MD5
    private String downloadUrl; // 下载链接
    private long versionCode; // 版本号
    private int appId; // AppId
    private long totalSize; // 文件总大小
    private String imgUrl; // 图片地址
    private String trackData; // 跟踪数据
    /**
     * An int flag rather than a boolean. Only the value 1 makes isOnlyDownloadWifi() return true;
     * 0, 2 or -1 all mean false.
     */
    private int isOnlyDownloadWifi = 0; // 是否只能wifi下载
    private int adType; // 广告位类型
    /**
     * The default of 18 applies only to the no-argument constructor. Parcel reading always
     * overwrites it with the sent value.
     */
    private int ageLimit = 18; // 适龄限制
    private String scene; //上报场景
    /**
     * Stays 0 unless it is set or read from a parcel.
     */
    private int orderState = 0;// 是否是预约
    private String selfUpdateType;
    private String selfUpdateWay;


    /**
     * Reads fields in the exact sequence writeToParcel writes them: strings, then the long
     * version, int app id, long size, and so on. Any reordering there must be mirrored here.
     */
    public DownloadInfoBean(Parcel parcel) {
        packageName = parcel.readString();
        appName = parcel.readString();
        filePath = parcel.readString();
        md5 = parcel.readString();
        downloadUrl = parcel.readString();
        versionCode = parcel.readLong();
        appId = parcel.readInt();
        totalSize = parcel.readLong();
        imgUrl = parcel.readString();
        trackData = parcel.readString();
        isOnlyDownloadWifi = parcel.readInt();
        adType = parcel.readInt();
        ageLimit = parcel.readInt();
        scene = parcel.readString();
        orderState = parcel.readInt();
        selfUpdateType = parcel.readString();
        selfUpdateWay = parcel.readString();
    }

    /**
     * Leaves every field at its Java default except the Wi-Fi flag, order state and age limit,
     * which keep their initializers.
     */
    public DownloadInfoBean() {
    }

    public int getAdType() {
        return adType;
    }

    public int getAgeLimit() {
        return ageLimit;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsOnlyDownloadWifi() {
        return isOnlyDownloadWifi;
    }

    public String getMd5() {
        return md5;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getScene() {
        return scene;
    }

    public String getSelfUpdateType() {
        return selfUpdateType;
    }

    public String getSelfUpdateWay() {
        return selfUpdateWay;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getTrackData() {
        return trackData;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public boolean isOnlyDownloadWifi() {
        // This turns the stored int into a boolean: 1 gives true, any other value gives false.
        return (isOnlyDownloadWifi == 1);
    }

    /**
     * Repeats the constructor's reads into an existing object. It must be kept in step with both
     * the constructor and writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
        packageName = parcel.readString();
        appName = parcel.readString();
        filePath = parcel.readString();
        md5 = parcel.readString();
        downloadUrl = parcel.readString();
        versionCode = parcel.readLong();
        appId = parcel.readInt();
        totalSize = parcel.readLong();
        imgUrl = parcel.readString();
        trackData = parcel.readString();
        isOnlyDownloadWifi = parcel.readInt();
        adType = parcel.readInt();
        ageLimit = parcel.readInt();
        scene = parcel.readString();
        orderState = parcel.readInt();
        selfUpdateType = parcel.readString();
        selfUpdateWay = parcel.readString();
    }

    public void setAdType(final int type) {
        this.adType = type;
    }

    public void setAgeLimit(int ageLimit) {
        this.ageLimit = ageLimit;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsOnlyDownloadWifi(int isOnlyDownloadWifi) {
        this.isOnlyDownloadWifi = isOnlyDownloadWifi;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOrderState(final int orderState) {
        this.orderState = orderState;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setScene(final String scene) {
        this.scene = scene;
    }

    public void setSelfUpdateType(String selfUpdateType) {
        this.selfUpdateType = selfUpdateType;
    }

    public void setSelfUpdateWay(String selfUpdateWay) {
        this.selfUpdateWay = selfUpdateWay;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Null strings are allowed: writeString records null and readString returns it, so empty
     * fields survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(filePath);
        dest.writeString(md5);
        dest.writeString(downloadUrl);
        dest.writeLong(versionCode);
        dest.writeInt(appId);
        dest.writeLong(totalSize);
        dest.writeString(imgUrl);
        dest.writeString(trackData);
        dest.writeInt(isOnlyDownloadWifi);
        dest.writeInt(adType);
        dest.writeInt(ageLimit);
        dest.writeString(scene);
        dest.writeInt(orderState);
        dest.writeString(selfUpdateType);
        dest.writeString(selfUpdateWay);
    }

    /**
     * Android looks up this static field by name to recreate instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<DownloadInfoBean> CREATOR = new Creator<DownloadInfoBean>() {

        @Override
        public DownloadInfoBean createFromParcel(Parcel source) {
            return new DownloadInfoBean(source);
        }

        @Override
        public DownloadInfoBean[] newArray(int size) {
            // Returns an array of nulls sized for the caller to fill.
            return new DownloadInfoBean[size];
        }
    };


    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors; every field is a primitive or a
        // string.
        return 0;
    }
}
