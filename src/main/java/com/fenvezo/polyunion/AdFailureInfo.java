/*
 * Value holder for one failed ad attempt: ids, price, ad type, status, error text, SDK name and a
 * dsp id. InterstitialCacheLoader builds these on timeout or deactivation, and they reach
 * AdReporter.reportAdResponse as a list.
 */
package com.fenvezo.polyunion;

public class AdFailureInfo {
    private String adId;
    private String adSlotId;
    private float price;
    private int adType;
    /**
     * Not set by the constructor, so it stays 0 until setStatus is called.
     */
    private int status;
    private String errorMessage;
    /**
     * Starts as an empty string, so getExtraInfo returns non-null unless a caller sets null.
     */
    private String extraInfo = "";
    private String sdkName;
    private int dspId;

    /**
     * Parameter order differs from field order: errorMessage and sdkName come before dspId, adType
     * and price. InterstitialCacheLoader passes the source's loop type as dspId and its strategy
     * sort as adType.
     */
    public AdFailureInfo(String adId, String adSlotId, String errorMessage, String sdkName, int dspId, int adType, float price) {
        this.adId = adId;
        this.adSlotId = adSlotId;
        this.errorMessage = errorMessage;
        this.sdkName = sdkName;
        this.dspId = dspId;
        this.adType = adType;
        this.price = price;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDspId(int dspId) {
        this.dspId = dspId;
    }

    public int getDspId() {
        return dspId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getPrice() {
        return price;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public int getAdType() {
        return adType;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
