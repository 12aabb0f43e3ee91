/*
 * Plain Gson-mapped record of six values that, unlike the request classes around it, does not
 * extend BaseReq.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AppSourceInfo {
    /**
     * Starts at -1, not 0, and as a primitive it is always written, so an instance whose value was
     * never set sends -1.
     */
    @Expose
    @SerializedName("isUpdate")
    private int isUpdate = -1;
    @Expose
    @SerializedName("trackData")
    private String trackData;
    @Expose
    @SerializedName("scene")
    private String scene = "";
    @Expose
    @SerializedName("other")
    private String other;
    /**
     * A String holding "-1", unlike isUpdate, which is the int -1, so the two are written as "-1"
     * and -1. scene, isEffective and event start non-null and are always written; trackData and
     * other start null.
     */
    @Expose
    @SerializedName("isEffective")
    private String isEffective = "-1";
    @Expose
    @SerializedName("event")
    private String event = "";

    public final String getEvent() {
        return this.event;
    }

    public final String getOther() {
        return this.other;
    }

    public final String getScene() {
        return this.scene;
    }

    public final String getTrackData() {
        return this.trackData;
    }

    public final String getEffective() {
        return this.isEffective;
    }

    public final int isUpdate() {
        return this.isUpdate;
    }

    public final void setEffective(String isEffective) {
        this.isEffective = isEffective;
    }

    public final void setEvent(String event) {
        this.event = event;
    }

    public final void setOther(String other) {
        this.other = other;
    }

    public final void setScene(String scene) {
        this.scene = scene;
    }

    public final void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public final void setUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }
}
