/*
 * Carries one terminal report record as public fields that Gson writes under the key names given
 * in each SerializedName, with Expose on every field. Callers fill it through the setters or the
 * fields directly, and nothing here checks or derives a value, so what is serialized is exactly
 * what was set. It implements Serializable, so an instance can also pass through Java
 * serialization, and toString builds a one-line text form for logging.
 */
package com.evnotix.gamecenter.base.req;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YingYongBaoBodyTerminalInfo implements Serializable {

    /**
     * appId and apkId are primitive longs, so an id that was never set is written as 0 rather than
     * left out of the JSON.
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
    /**
     * operateTime, versionCode and source are primitive ints that default to 0, so a receiver
     * cannot tell a value that was never set from a real zero.
     */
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
     * hostVersionCode is a boxed Integer, unlike versionCode, so it can stay null, and Gson by
     * default skips null values, as it does for any String field left unset.
     */
    @Expose
    @SerializedName("hostVersionCode")
    public Integer hostVersionCode;
    /**
     * dataAnalysisId and recommendId are serialized like the other fields, but toString does not
     * print them.
     */
    @Expose
    @SerializedName("dataAnalysisId")
    public String dataAnalysisId;
    @Expose
    @SerializedName("lastInterfaceName")
    public String lastInterfaceName;
    @Expose
    @SerializedName("recommendId")
    public String recommendId;

    public long getApkId() {
        return apkId;
    }

    public long getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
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
     * Every value, numbers and nulls included, is wrapped in single quotes, so an appId of 42
     * prints as appId='42' and a null imei prints as imei='null'. Because dataAnalysisId and
     * recommendId are left out, a log line does not show everything that Gson sends.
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
                '}';
    }
}
