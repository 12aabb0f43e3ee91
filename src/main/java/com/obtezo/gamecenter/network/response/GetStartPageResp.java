/*
 * Gson-mapped reply holding an app list, text, date and duration strings, an interval, an
 * isMindInstalled value and a show flag, each stored exactly as sent.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.util.List;

public class GetStartPageResp extends BaseInfo {

    /**
     * Null when "appList" is absent, as no default list is set.
     */
    @SerializedName("appList")
    @Expose
    private List<AppInfoBto> appList;
    /**
     * date and duration are kept as strings; nothing here parses or validates them.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * interval reads as 0 when absent, and this class fixes no unit for it.
     */
    @SerializedName("interval")
    @Expose
    private int interval;
    /**
     * isMindInstalled is an int rather than a boolean, so any integer the server sends is kept
     * unchanged.
     */
    @SerializedName("isMindInstalled")
    @Expose
    private int isMindInstalled;
    /**
     * A primitive boolean that is false when absent; its accessors are isShow and setShow.
     */
    @SerializedName("isShow")
    @Expose
    private boolean isShow;
    @SerializedName("txt")
    @Expose
    private String txt;

    public List<AppInfoBto> getAppList() {
        return appList;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public int getInterval() {
        return interval;
    }

    public int getIsMindInstalled() {
        return isMindInstalled;
    }

    public String getTxt() {
        return txt;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAppList(List<AppInfoBto> appList) {
        this.appList = appList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIsMindInstalled(int isMindInstalled) {
        this.isMindInstalled = isMindInstalled;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
