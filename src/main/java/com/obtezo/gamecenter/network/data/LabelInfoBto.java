/*
 * Describes one label: its id, display name, image URL and parent label id. Gson fills it through
 * the annotated fields, and it is read back through plain getters and setters.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabelInfoBto implements Serializable {

    /**
     * 标签ID
     */
    @SerializedName("labelId")
    @Expose
    private int labelId;

    /**
     * 标签名字
     */
    @SerializedName("labelName")
    @Expose
    private String labelName;

    /**
     * 标签图片url
     */
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * 父标签id
     */
    private int parentId;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
