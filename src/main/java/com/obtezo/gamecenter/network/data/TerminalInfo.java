/*
 * Describes the device and app state for the tInfo field of request bodies. Client code fills it
 * through the setters, and Gson writes it out under the short keys in @SerializedName. Only imei
 * and oaid can be read back. Device and build details share it with runtime state such as network
 * type, teen mode state and base mode, so the object needs refreshing if that state changes.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 终端信息，随每个请求体以 tInfo 发送（SenderDataProvider 填写）。
 */
public class TerminalInfo {

    /** 厂商 */
    @Expose
    @SerializedName("hsman")
    private String hsman;

    /** 机型 */
    @Expose
    @SerializedName("hstype")
    private String hstype;

    /** 系统版本 */
    @Expose
    @SerializedName("osVer")
    private String osVer;

    @Expose
    @SerializedName("cpu")
    private String cpu;

    @Expose
    @SerializedName("mac")
    private String mac;

    /**
     * Stored as short, so screen sizes range from -32768 to 32767, and callers must narrow to
     * short before calling the setter.
     */
    @Expose
    @SerializedName("sHeight")
    private short screenHeight;

    /**
     * Same short range as screenHeight.
     */
    @Expose
    @SerializedName("sWidth")
    private short screenWidth;

    /** 深色模式 */
    @Expose
    @SerializedName("dark")
    private boolean dark;

    /** 市场版本号 */
    @Expose
    @SerializedName("apkVer")
    private long apkVersion;

    @Expose
    @SerializedName("apkVerName")
    private String apkVerName;

    /** MD5 后的 IMEI */
    @Expose
    @SerializedName("imei")
    private String imei;

    @Expose
    @SerializedName("imsi")
    private String imsi;

    @Expose
    @SerializedName("chipId")
    private String chipId;

    @Expose
    @SerializedName("customerNo")
    private String customerNo;

    @Expose
    @SerializedName("channelNo")
    private String channelNo;

    @Expose
    @SerializedName("customerBr")
    private String customerBr;

    @Expose
    @SerializedName("cpuDigit")
    private String cpuDigit;

    /**
     * Serialized under securityOs as a long.
     */
    @Expose
    @SerializedName("securityOs")
    private long securityOs;

    @Expose
    @SerializedName("oaid")
    private String oaid;

    @Expose
    @SerializedName("pName")
    private String pName;

    /**
     * Sent as an int under netType. The meaning of each value is decided by whoever calls
     * setNetworkType.
     */
    @Expose
    @SerializedName("netType")
    private int networkType;

    /**
     * Like romSize, a long sent without conversion.
     */
    @Expose
    @SerializedName("ramSize")
    private long ramSize;

    @Expose
    @SerializedName("romSize")
    private long romSize;

    /**
     * Sent under sdkApiVer as an int.
     */
    @Expose
    @SerializedName("sdkApiVer")
    private int sdkApiVer;

    @Expose
    @SerializedName("androidId")
    private String androidId;

    /** 青少年模式状态 */
    @Expose
    @SerializedName("teenModeState")
    private int teenModeState;

    /** 基础模式为 1 */
    @Expose
    @SerializedName("baseMode")
    private int baseMode;

    /**
     * imei and oaid are the only values with getters. Every other field is write-only here.
     */
    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public void setHsman(String hsman) {
        this.hsman = hsman;
    }

    public void setHstype(String hstype) {
        this.hstype = hstype;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Takes a short, matching the field, so no widening or clamping happens here.
     */
    public void setScreenHeight(short screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(short screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setDark(boolean dark) {
        this.dark = dark;
    }

    public void setApkVersion(long apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setApkVerName(String apkVerName) {
        this.apkVerName = apkVerName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setChipId(String chipId) {
        this.chipId = chipId;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setCustomerBr(String customerBr) {
        this.customerBr = customerBr;
    }

    public void setCpuDigit(String cpuDigit) {
        this.cpuDigit = cpuDigit;
    }

    public void setSecurityOs(long securityOs) {
        this.securityOs = securityOs;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setRamSize(long ramSize) {
        this.ramSize = ramSize;
    }

    public void setRomSize(long romSize) {
        this.romSize = romSize;
    }

    public void setSdkApiVer(int sdkApiVer) {
        this.sdkApiVer = sdkApiVer;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setTeenModeState(int teenModeState) {
        this.teenModeState = teenModeState;
    }

    public void setBaseMode(int baseMode) {
        this.baseMode = baseMode;
    }
}
