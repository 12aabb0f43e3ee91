/*
 * Holds one task record from the reply. It carries assembly, page and task ids, a marketId, a
 * count, a fee and a reward, plus the task name, type and a result string. Each value is bound to
 * its JSON key by @SerializedName, and the class has only getters and setters.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitTaskResp extends BaseInfo {
    /**
     * The int ids default to 0 when their keys are missing, so a 0 cannot tell an absent id from a
     * real one.
     */
    @SerializedName("assemblyId")
    @Expose
    private int assemblyId;
    /**
     * count, fee and reward are separate ints. Nothing here derives one from another or bounds
     * them, so negative server values pass through unchanged.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("fee")
    @Expose
    private int fee;
    /**
     * marketId is a String while the other ids are ints, so it may hold non-numeric text and
     * cannot be used in arithmetic directly.
     */
    @SerializedName("marketId")
    @Expose
    private String marketId;
    @SerializedName("pageId")
    @Expose
    private int pageId;
    /**
     * result is a String here, so checks on it compare text rather than numbers, and a missing key
     * leaves it null.
     */
    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("reward")
    @Expose
    private int reward;
    @SerializedName("taskId")
    @Expose
    private int taskId;
    @SerializedName("taskName")
    @Expose
    private String taskName;
    @SerializedName("taskType")
    @Expose
    private int taskType;

    public int getAssemblyId() {
        return assemblyId;
    }

    public int getCount() {
        return count;
    }

    public int getFee() {
        return fee;
    }

    public String getMarketId() {
        return marketId;
    }

    public int getPageId() {
        return pageId;
    }

    public String getResult() {
        return result;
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setResult(String result) {
        this.result = result;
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
