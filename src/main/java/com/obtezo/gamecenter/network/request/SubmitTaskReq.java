/*
 * Request body describing one task submission: task id, name, type and reward, plus pageId,
 * assemblyId and marketId. Gson writes each under a key equal to its field name.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitTaskReq extends BaseReq {
    @Expose
    @SerializedName("taskId")
    private int taskId;

    @Expose
    @SerializedName("taskName")
    private String taskName;

    /**
     * marketId is a String while pageId and assemblyId are ints here. In GetYouLikeAppReq and
     * GetPageAssemblyListReq, pageId is a String instead.
     */
    @Expose
    @SerializedName("marketId")
    private String marketId;

    @Expose
    @SerializedName("pageId")
    private int pageId;

    @Expose
    @SerializedName("assemblyId")
    private int assemblyId;

    @Expose
    @SerializedName("taskType")
    private int taskType;

    /**
     * All five int fields default to 0, so an unset reward or type is sent as 0 rather than left
     * out.
     */
    @Expose
    @SerializedName("reward")
    private int reward;

    public int getAssemblyId() {
        return assemblyId;
    }

    public String getMarketId() {
        return marketId;
    }

    public int getPageId() {
        return pageId;
    }

    public int getReward() {
        return reward;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setAssemblyId(int assemblyId) {
        this.assemblyId = assemblyId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
