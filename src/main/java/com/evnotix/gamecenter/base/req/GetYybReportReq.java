package com.evnotix.gamecenter.base.req;

import g.f.a.a.a;
import g.f.a.a.c;

/**
 * Request body for a report call. Every field is a plain String, so any structured content for
 * data must be serialized to text before it is set.
 */
public class GetYybReportReq extends BaseReq {

    @a
    @c("apiPath")
    public String apiPath;
    @a
    @c("from")
    public String from;
    @a
    @c("reportType")
    public String reportType;
    @a
    @c("data")
    public String data;
    @a
    @c("scene")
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
