/*
 * Holds one flat record of optional string, integer and long values that Gson maps to and from
 * JSON under the keys named in each @SerializedName. BuriedPointReq carries a list of these
 * records. Every field is a nullable object type and starts as null, so a record can fill only the
 * keys one event needs and leave the rest unset. The getters and setters only read and write the
 * matching field, with no checks or conversions. The class keeps no static state.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-argument constructor, which leaves every field
 * null until JSON or a setter fills it.
 */
public final class Active {
    @Expose
    @SerializedName("installFailDownloadUrl")
    private String installFailDownloadUrl;
    @Expose
    @SerializedName("clickEventName")
    private String clickEventName;
    /**
     * Long rather than long so that an unset time stays null; Gson's default settings leave null
     * fields out of the JSON they write, while a primitive would always be sent as 0.
     */
    @Expose
    @SerializedName("exposureTime")
    private Long exposureTime;
    @Expose
    @SerializedName("apiRequestEventName")
    private String apiRequestEventName;
    /**
     * An Integer, while adType further down is a String, so the two keys carry different JSON
     * types, such as 3 versus "3"; copying one into the other needs a conversion.
     */
    @Expose
    @SerializedName("installFailAdType")
    private Integer installFailAdType;
    /**
     * Long, unlike installFailSize, which is an Integer: an Integer stops at 2147483647, so a
     * value like 3000000000 fits here but cannot be stored in installFailSize.
     */
    @Expose
    @SerializedName("installFailTotalSize")
    private Long installFailTotalSize;
    @Expose
    @SerializedName("apkId")
    private String apkId;
    @Expose
    @SerializedName("adType")
    private String adType;
    @Expose
    @SerializedName("from")
    private String from;
    @Expose
    @SerializedName("installFailError")
    private String installFailError;
    @Expose
    @SerializedName("apiRequestSuccessEventName")
    private String apiRequestSuccessEventName;
    /**
     * Separate from p_name at the end of the class: the two fields map to the distinct keys pName
     * and p_name, and setting one never fills the other.
     */
    @Expose
    @SerializedName("pName")
    private String pName;
    @Expose
    @SerializedName("apkName")
    private String apkName;
    @Expose
    @SerializedName("installFailEvent")
    private String installFailEvent;
    @Expose
    @SerializedName("installFailFileName")
    private String installFailFileName;
    @Expose
    @SerializedName("installFailFrom")
    private String installFailFrom;
    /**
     * Integer, so it holds at most 2147483647; installFailTotalSize is its Long counterpart.
     */
    @Expose
    @SerializedName("installFailSize")
    private Integer installFailSize;
    @Expose
    @SerializedName("installFailPkg")
    private String installFailPkg;
    @Expose
    @SerializedName("installFailEventTime")
    private Long installFailEventTime;
    @Expose
    @SerializedName("installFailCommon")
    private String installFailCommon;
    /**
     * Independent of msg further down; each is written under its own key, and neither getter falls
     * back to the other.
     */
    @Expose
    @SerializedName("e_msg")
    private String e_msg;
    @Expose
    @SerializedName("pageName")
    private String pageName;
    /**
     * Integer rather than int, so an index of 0 is sent as 0, while an unset index is null and,
     * under Gson defaults, left out.
     */
    @Expose
    @SerializedName("index")
    private Integer index;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("word")
    private String word;
    @Expose
    @SerializedName("fromPage")
    private String fromPage;
    @Expose
    @SerializedName("host")
    private String host;
    @Expose
    @SerializedName("apkV")
    private String apkV;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("token")
    private String token;
    /**
     * Not linked to installFailDownloadUrl; each keeps its own value.
     */
    @Expose
    @SerializedName("d_url")
    private String d_url;
    /**
     * selfUpdateWay, selfUpdateType and updateType are three separate strings, and nothing here
     * keeps them consistent with one another.
     */
    @Expose
    @SerializedName("selfUpdateWay")
    private String selfUpdateWay;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("selfUpdateType")
    private String selfUpdateType;
    @Expose
    @SerializedName("updateType")
    private String updateType;
    /**
     * The key event_id uses an underscore, like e_msg, d_url, title_name and p_name, while most
     * other keys here use camel case; the key must be kept as spelled.
     */
    @Expose
    @SerializedName("event_id")
    private String event_id;
    @Expose
    @SerializedName("title_name")
    private String title_name;
    @Expose
    @SerializedName("p_name")
    private String p_name;

    public final String getAdType() {
        return this.adType;
    }

    public final String getApiRequestEventName() {
        return this.apiRequestEventName;
    }

    public final String getApiRequestSuccessEventName() {
        return this.apiRequestSuccessEventName;
    }

    public final String getApkId() {
        return this.apkId;
    }

    public final String getApkName() {
        return this.apkName;
    }

    public final String getApkV() {
        return this.apkV;
    }

    public final String getClickEventName() {
        return this.clickEventName;
    }

    public final String getD_url() {
        return this.d_url;
    }

    public final String getE_msg() {
        return this.e_msg;
    }

    public final String getEvent_id() {
        return this.event_id;
    }

    /**
     * Returns the boxed value; assigning it to a long when no time was set throws
     * NullPointerException on unboxing.
     */
    public final Long getExposureTime() {
        return this.exposureTime;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getFromPage() {
        return this.fromPage;
    }

    public final String getHost() {
        return this.host;
    }

    /**
     * Same nullability as getExposureTime: unboxing a null result into an int throws
     * NullPointerException.
     */
    public final Integer getIndex() {
        return this.index;
    }

    public final Integer getInstallFailAdType() {
        return this.installFailAdType;
    }

    public final String getInstallFailCommon() {
        return this.installFailCommon;
    }

    public final String getInstallFailDownloadUrl() {
        return this.installFailDownloadUrl;
    }

    public final String getInstallFailError() {
        return this.installFailError;
    }

    public final String getInstallFailEvent() {
        return this.installFailEvent;
    }

    public final Long getInstallFailEventTime() {
        return this.installFailEventTime;
    }

    public final String getInstallFailFileName() {
        return this.installFailFileName;
    }

    public final String getInstallFailFrom() {
        return this.installFailFrom;
    }

    public final String getInstallFailPkg() {
        return this.installFailPkg;
    }

    public final Integer getInstallFailSize() {
        return this.installFailSize;
    }

    public final Long getInstallFailTotalSize() {
        return this.installFailTotalSize;
    }

    public final String getMsg() {
        return this.msg;
    }

    /**
     * Reads pName, the camel-case key; getP_name further down reads the separate p_name key.
     */
    public final String getPName() {
        return this.pName;
    }

    public final String getP_name() {
        return this.p_name;
    }

    public final String getPageName() {
        return this.pageName;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getSelfUpdateType() {
        return this.selfUpdateType;
    }

    public final String getSelfUpdateWay() {
        return this.selfUpdateWay;
    }

    public final String getTitle_name() {
        return this.title_name;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUpdateType() {
        return this.updateType;
    }

    public final String getWord() {
        return this.word;
    }

    public final void setAdType(String adType) {
        this.adType = adType;
    }

    public final void setApiRequestEventName(String apiRequestEventName) {
        this.apiRequestEventName = apiRequestEventName;
    }

    public final void setApiRequestSuccessEventName(String apiRequestSuccessEventName) {
        this.apiRequestSuccessEventName = apiRequestSuccessEventName;
    }

    public final void setApkId(String apkId) {
        this.apkId = apkId;
    }

    public final void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public final void setApkV(String apkV) {
        this.apkV = apkV;
    }

    public final void setClickEventName(String clickEventName) {
        this.clickEventName = clickEventName;
    }

    public final void setD_url(String d_url) {
        this.d_url = d_url;
    }

    public final void setE_msg(String e_msg) {
        this.e_msg = e_msg;
    }

    public final void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    /**
     * Passing null clears the value, so the key is dropped from JSON written with Gson defaults.
     */
    public final void setExposureTime(Long exposureTime) {
        this.exposureTime = exposureTime;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    /**
     * An argument of 0 is kept and written, unlike null, which clears the key.
     */
    public final void setIndex(Integer index) {
        this.index = index;
    }

    public final void setInstallFailAdType(Integer installFailAdType) {
        this.installFailAdType = installFailAdType;
    }

    public final void setInstallFailCommon(String installFailCommon) {
        this.installFailCommon = installFailCommon;
    }

    public final void setInstallFailDownloadUrl(String installFailDownloadUrl) {
        this.installFailDownloadUrl = installFailDownloadUrl;
    }

    public final void setInstallFailError(String installFailError) {
        this.installFailError = installFailError;
    }

    public final void setInstallFailEvent(String installFailEvent) {
        this.installFailEvent = installFailEvent;
    }

    public final void setInstallFailEventTime(Long installFailEventTime) {
        this.installFailEventTime = installFailEventTime;
    }

    public final void setInstallFailFileName(String installFailFileName) {
        this.installFailFileName = installFailFileName;
    }

    public final void setInstallFailFrom(String installFailFrom) {
        this.installFailFrom = installFailFrom;
    }

    public final void setInstallFailPkg(String installFailPkg) {
        this.installFailPkg = installFailPkg;
    }

    /**
     * Takes an Integer; use setInstallFailTotalSize for values beyond the Integer range.
     */
    public final void setInstallFailSize(Integer installFailSize) {
        this.installFailSize = installFailSize;
    }

    public final void setInstallFailTotalSize(Long installFailTotalSize) {
        this.installFailTotalSize = installFailTotalSize;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Writes only pName; p_name is set through setP_name.
     */
    public final void setPName(String pName) {
        this.pName = pName;
    }

    public final void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setSelfUpdateType(String selfUpdateType) {
        this.selfUpdateType = selfUpdateType;
    }

    public final void setSelfUpdateWay(String selfUpdateWay) {
        this.selfUpdateWay = selfUpdateWay;
    }

    public final void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public final void setWord(String word) {
        this.word = word;
    }
}
