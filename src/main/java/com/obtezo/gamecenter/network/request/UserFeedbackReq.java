/*
 * Feedback request grouping who sent it (openId, name, phone, email), what it says (category,
 * content, image lists) and the app it concerns (package, version code and name, apk name,
 * resource type). Gson sends every field through its annotations, and with its default settings
 * any field left null is omitted from the JSON. The three setters marked @Nullable accept null for
 * the version and resource-type details.
 */
package com.obtezo.gamecenter.network.request;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserFeedbackReq extends BaseReq {

    @Expose
    @SerializedName("openId")
    private String openId;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("content")
    private String content;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Two image lists are sent, "picsUrl" and "feedBackImgs". Both are stored by reference, so
     * changes made to a list after it is set appear in the request.
     */
    @Expose
    @SerializedName("picsUrl")
    private List<String> picsUrl;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("feedBackImgs")
    private List<String> feedBackImgs;

    @Expose
    @SerializedName("packageName")
    private String packageName;

    /**
     * A boxed Long sent as "apkVerCode", so an unknown version can stay null and be omitted
     * instead of being sent as 0.
     */
    @Expose
    @SerializedName("apkVerCode")
    private Long appVerCode;

    @Expose
    @SerializedName("apkVerName")
    private String appVerName;

    @Expose
    @SerializedName("apkName")
    private String apkName;

    @Expose
    @SerializedName("unFindApp")
    private String unFindApp;

    /**
     * Sent as "resType"; boxed like appVerCode, so it can be null and left out when unknown.
     */
    @Expose
    @SerializedName("resType")
    private Integer appResType;

    public String getApkName() {
        return apkName;
    }

    public Integer getAppResType() {
        return appResType;
    }

    public Long getAppVerCode() {
        return appVerCode;
    }

    public String getAppVerName() {
        return appVerName;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public List<String> getFeedBackImgs() {
        return feedBackImgs;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPicsUrl() {
        return picsUrl;
    }

    public String getUnFindApp() {
        return unFindApp;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    /**
     * Null is an accepted argument here; it is stored as is, with no default put in its place.
     */
    public void setAppResType(@Nullable Integer appResType) {
        this.appResType = appResType;
    }

    public void setAppVerCode(@Nullable Long appVerCode)
    {
        this.appVerCode = appVerCode;
    }
    public void setAppVerName(@Nullable String appVerName) {
        this.appVerName = appVerName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFeedBackImgs(List<String> feedBackImgs) {
        this.feedBackImgs = feedBackImgs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicsUrl(List<String> picsUrl) {
        this.picsUrl = picsUrl;
    }

    public void setUnFindApp(String unFindApp) {
        this.unFindApp = unFindApp;
    }
}
