/*
 * Server configuration response mapped by Gson, with each field's JSON key given in
 * @SerializedName and each marked @Expose, so a Gson built to skip unexposed fields still reads
 * them. Most values are integer switches or raw strings handed to callers unchanged. Only isOpenAd
 * interprets a value: it treats fenvezoSdk as on when it equals 1.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigurationInfoResp extends BaseInfo {
    @SerializedName("backMarket")
    @Expose
    private int backMarket;

    @SerializedName("agreementTime")
    @Expose
    private String agreementTime;

    @SerializedName("privacyTime")
    @Expose
    private String privacyTime;

    @SerializedName("wakeUp")
    @Expose
    private int wakeUp;

    @SerializedName("wifiConnect")
    @Expose
    private int wifiConnect;

    @SerializedName("oaidZmCertUrl")
    @Expose
    private String oaidZmCertUrl;

    @SerializedName("fenvezoSdk")
    @Expose
    private int fenvezoSdk;

    @SerializedName("baoquSdkInit")
    @Expose
    private int baoquSdkInit;

    @SerializedName("zennoRioSdkInit")
    @Expose
    private int zennoRioSdkInit;

    @SerializedName("homeConf")
    @Expose
    private int homeConf;

    @SerializedName("homeZero")
    @Expose
    private int homeZero;

    /**
     * Public with no accessor, so callers read and write the field directly. The monitor fields
     * below are public too but also have accessors.
     */
    @SerializedName("osAppUpdate")
    @Expose
    public String osAppUpdate;

    /**
     * Starts at -1 so callers can tell a missing value from an explicit 0. This works when the
     * JSON has no monitorCpu key and Gson builds the object through the no-arg constructor.
     */
    @SerializedName("monitorCpu")
    @Expose
    public int monitorCpu = -1;

    /**
     * Uses the same -1 default as monitorCpu, so a missing key can be told apart from 0.
     */
    @SerializedName("monitorElectric")
    @Expose
    public int monitorElectric = -1;

    @SerializedName("monitorTime")
    @Expose
    public String monitorTime;

    public int getFenvezoSdk() {
        return fenvezoSdk;
    }

    /**
     * Returned as the raw server string; no date parsing happens here, and it is null if the key
     * was absent.
     */
    public String getAgreementTime() {
        return agreementTime;
    }

    public int getBackMarket() {
        return backMarket;
    }

    public int getBaoquSdkInit() {
        return baoquSdkInit;
    }

    public int getZennoRioSdkInit() {
        return zennoRioSdkInit;
    }

    public int getHomeConf() {
        return homeConf;
    }

    public int getHomeZero() {
        return homeZero;
    }

    public int getMonitorCpu() {
        return monitorCpu;
    }

    public int getMonitorElectric() {
        return monitorElectric;
    }

    public String getMonitorTime() {
        return monitorTime;
    }

    public String getOaidZmCertUrl() {
        return oaidZmCertUrl;
    }

    public String getPrivacyTime() {
        return privacyTime;
    }

    public int getWakeUp() {
        return wakeUp;
    }

    public int getWifiConnect() {
        return wifiConnect;
    }

    /**
     * True only when fenvezoSdk is exactly 1. An absent key leaves it at 0, and other values such
     * as 2 or -1 also give false.
     */
    public boolean isOpenAd(){
        return fenvezoSdk == 1;
    }

    public void setFenvezoSdk(int fenvezoSdk) {
        this.fenvezoSdk = fenvezoSdk;
    }

    public void setAgreementTime(String agreementTime) {
        this.agreementTime = agreementTime;
    }

    public void setBackMarket(int backMarket) {
        this.backMarket = backMarket;
    }

    public void setBaoquSdkInit(int baoquSdkInit) {
        this.baoquSdkInit = baoquSdkInit;
    }

    public void setZennoRioSdkInit(int zennoRioSdkInit) {
        this.zennoRioSdkInit = zennoRioSdkInit;
    }

    public void setHomeConf(int homeConf) {
        this.homeConf = homeConf;
    }

    public void setHomeZero(int homeZero) {
        this.homeZero = homeZero;
    }

    public void setMonitorCpu(int monitorCpu) {
        this.monitorCpu = monitorCpu;
    }

    public void setMonitorElectric(int monitorElectric) {
        this.monitorElectric = monitorElectric;
    }

    public void setMonitorTime(String monitorTime) {
        this.monitorTime = monitorTime;
    }

    public void setOaidZmCertUrl(String oaidZmCertUrl) {
        this.oaidZmCertUrl = oaidZmCertUrl;
    }

    public void setPrivacyTime(String privacyTime) {
        this.privacyTime = privacyTime;
    }

    public void setWakeUp(int wakeUp) {
        this.wakeUp = wakeUp;
    }

    public void setWifiConnect(int wifiConnect) {
        this.wifiConnect = wifiConnect;
    }
}
