/*
 * Describes the app or game a post is linked to, plus the post's images and labels, as parsed from
 * JSON. Several fields have Java names that differ from their JSON keys, so finding the field for
 * a key means following the @SerializedName values.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PublishInfoBto implements Serializable {

    /**
     * 帖子所关联的应用/游戏ID
     */
    @SerializedName("id")
    @Expose
    private int refId;

    /**
     * 帖子所关联的应用/游戏名称
     */
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * 帖子所关联的应用/游戏包名
     */
    @SerializedName("pName")
    @Expose
    private String packageName;

    /**
     * 图片Id
     */
    @SerializedName("shotImgId")
    @Expose
    private String shotImgId;

    /**
     * 图片的Url
     */
    @SerializedName("shotImg")
    @Expose
    private String shotImg;

    /**
     * 标签
     */
    @SerializedName("label")
    @Expose
    private String label;

    /**
     * 标签
     */
    @SerializedName("labelNames")
    @Expose
    private List<String> labelNames;
    /**
     * 图片地址
     */
    @SerializedName("imgUrl")
    @Expose
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * label is a single string from "label", while getLabelNames returns the list from
     * "labelNames". Both are parsed independently, and nothing here keeps them in step.
     */
    public String getLabel() {
        return label;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public String getName() {
        return name;
    }

    /**
     * packageName is read from the JSON key "pName".
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * refId is read from the JSON key "id" and is the id of the linked app or game.
     */
    public int getRefId() {
        return refId;
    }

    /**
     * shotImg holds the image URL and shotImgId its id, both as strings. imgUrl is a separate
     * image address read from its own key.
     */
    public String getShotImg() {
        return shotImg;
    }

    public String getShotImgId() {
        return shotImgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public void setShotImg(String shotImg) {
        this.shotImg = shotImg;
    }

    public void setShotImgId(String shotImgId) {
        this.shotImgId = shotImgId;
    }
}
