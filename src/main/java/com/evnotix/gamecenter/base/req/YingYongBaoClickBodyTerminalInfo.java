/*
 * Carries one click report record with the same fields as YingYongBaoBodyTerminalInfo plus a
 * clickType value, and Gson writes each public field under its SerializedName key. It does not
 * extend that class and shares no code with it, so a field added to one is not present in the
 * other. The setters store values unchanged, and nothing is checked or computed before
 * serialization.
 */
package com.evnotix.gamecenter.base.req;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YingYongBaoClickBodyTerminalInfo implements Serializable {

    /**
     * The ids are primitive longs and the version, time, source and click values are primitive
     * ints, so any of them left unset is written as 0, which is not the same as being absent.
     */
    @Expose
    @SerializedName("appId")
    public long appId;
    @Expose
    @SerializedName("apkId")
    public long apkId;
    @Expose
    @SerializedName("packageName")
    public String packageName;
    @Expose
    @SerializedName("versionCode")
    public int versionCode;
    @Expose
    @SerializedName("interfaceName")
    public String interfaceName;
    @Expose
    @SerializedName("operateTime")
    public int operateTime;
    @Expose
    @SerializedName("source")
    public int source;
    @Expose
    @SerializedName("channelId")
    public String channelId;
    @Expose
    @SerializedName("imei")
    public String imei;
    @Expose
    @SerializedName("imsi")
    public String imsi;
    @Expose
    @SerializedName("macAddr")
    public String macAddr;
    @Expose
    @SerializedName("wifiSsid")
    public String wifiSsid;
    @Expose
    @SerializedName("wifiBssid")
    public String wifiBssid;
    @Expose
    @SerializedName("routeId")
    public String routeId;
    /**
     * hostVersionCode is a boxed Integer, so it can be null. By default Gson leaves out null
     * values, so a null value or an unset String produces no key in the JSON.
     */
    @Expose
    @SerializedName("hostVersionCode")
    public Integer hostVersionCode;
    @Expose
    @SerializedName("dataAnalysisId")
    public String dataAnalysisId;
    @Expose
    @SerializedName("lastInterfaceName")
    public String lastInterfaceName;
    /**
     * clickType is the only field this class has beyond the plain terminal record, and it defaults
     * to 0 when it is never set.
     */
    @Expose
    @SerializedName("clickType")
    public int clickType;

    public long getApkId() {
        return apkId;
    }

    public long getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getClickType() {
        return clickType;
    }

    public String getDataAnalysisId() {
        return dataAnalysisId;
    }

    public Integer getHostVersionCode() {
        return hostVersionCode;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getLastInterfaceName() {
        return lastInterfaceName;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public int getOperateTime() {
        return operateTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getSource() {
        return source;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getWifiBssid() {
        return wifiBssid;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setApkId(long apkId) {
        this.apkId = apkId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setDataAnalysisId(String dataAnalysisId) {
        this.dataAnalysisId = dataAnalysisId;
    }

    public void setHostVersionCode(Integer hostVersionCode) {
        this.hostVersionCode = hostVersionCode;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setLastInterfaceName(String lastInterfaceName) {
        this.lastInterfaceName = lastInterfaceName;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setOperateTime(int operateTime) {
        this.operateTime = operateTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setWifiBssid(String wifiBssid) {
        this.wifiBssid = wifiBssid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    /**
     * The output starts with the prefix YingYongBaoBodyTerminalInfo{, the same as the other class,
     * so in logs the two are told apart only by the trailing clickType entry. Every value is
     * single-quoted, so clickType 2 prints as clickType='2'. dataAnalysisId and recommendId are
     * serialized but not printed.
     */
    @Override
    public String toString() {
        return "YingYongBaoBodyTerminalInfo{" +
                "appId='" + appId + '\'' +
                ", apkId='" + apkId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", interfaceName='" + interfaceName + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", source='" + source + '\'' +
                ", channelId='" + channelId + '\'' +
                ", imei='" + imei + '\'' +
                ", imsi='" + imsi + '\'' +
                ", macAddr='" + macAddr + '\'' +
                ", wifiSsid='" + wifiSsid + '\'' +
                ", wifiBssid='" + wifiBssid + '\'' +
                ", routeId='" + routeId + '\'' +
                ", hostVersionCode='" + hostVersionCode + '\'' +
                ", lastInterfaceName='" + lastInterfaceName + '\'' +
                ", clickType='" + clickType + '\'' +
                '}';
    }

    /**
     * recommendId is declared after toString but is still an exposed field of this class, so Gson
     * writes it and getRecommendId and setRecommendId read and write it.
     */
    @Expose
    @SerializedName("recommendId")
    public String recommendId;
}
