/*
 * Request body for posting a comment on an app. The package, star count, text and app version code
 * and name are sent together, with commentId as an extra int key.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostCommentReq extends BaseReq {
    @Expose
    @SerializedName("pName")
   private String  packageName;

    /**
     * The field star is sent under the plural key "stars"; as an int it goes out as 0 when the
     * setter is not called.
     */
    @Expose
    @SerializedName("stars")
    private int star;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * Version code and name are sent as "appVer" and "appVerName": the int holds the numeric code
     * and the String holds the display name.
     */
    @Expose
    @SerializedName("appVer")
    private int appVersionCode;

    @Expose
    @SerializedName("appVerName")
    private String appVersionName;

    @Expose
    @SerializedName("commentId")
    private int commentId;

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStar() {
        return star;
    }


    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
