/*
 * Gson-mapped reply with a result code, a stiveWord string and a recommendId.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPublishAppResp extends BaseInfo{
    /**
     * result and recommendId are ints that read as 0 when absent, while stiveWord reads as null.
     */
    @SerializedName("result")
    @Expose
    private int result;

    /**
     * The annotation keeps the JSON key "stiveWord" even if the field is renamed.
     */
    @SerializedName("stiveWord")
    @Expose
    private String stiveWord;

    @SerializedName("recommendId")
    @Expose
    private int recommendId;

    public int getRecommendId() {
        return recommendId;
    }

    public int getResult() {
        return result;
    }

    public String getStiveWord() {
        return stiveWord;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStiveWord(String stiveWord) {
        this.stiveWord = stiveWord;
    }
}
