/*
 * Builds the suggestion request: channel id and typed keywords, plus the tInfo inherited from
 * BaseReq. Both fields start null until their setters are called.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 搜索输入联想词请求。
 */
public class GetAssociativeWordReq extends BaseReq {

    @Expose
    @SerializedName("chId")
    private String chId;

    /**
     * Sent under keyWords as the raw string the setter receives, with no trimming here.
     */
    @Expose
    @SerializedName("keyWords")
    private String keyWords;

    public String getChId() {
        return chId;
    }

    public void setChId(String chId) {
        this.chId = chId;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
