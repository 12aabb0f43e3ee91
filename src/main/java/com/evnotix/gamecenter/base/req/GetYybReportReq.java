/*
 * Holds five string values of a request, and Gson writes each one under the JSON key named in its
 * SerializedName. The getters and setters only read and write the public fields, so the object can
 * be filled either way before it is serialized.
 */
package com.evnotix.gamecenter.base.req;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetYybReportReq extends BaseReq {

    @Expose
    @SerializedName("apiPath")
    public String apiPath;
    @Expose
    @SerializedName("from")
    public String from;
    @Expose
    @SerializedName("reportType")
    public String reportType;
    /**
     * data is a single String, so any structured payload must already be encoded as text before it
     * is set, and Gson then writes it as one quoted JSON string.
     */
    @Expose
    @SerializedName("data")
    public String data;
    @Expose
    @SerializedName("scene")
    public String scene;

    public String getApiPath() {
        return apiPath;
    }

    public String getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getReportType() {
        return reportType;
    }

    public String getScene() {
        return scene;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
