package com.cmcm.cmgame.magicdialog.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One operations popup: its picture, what a tap does, and the rules of when it may show (times a
 * day, interval in seconds, show window in epoch seconds, new-user protection in days, once
 * clicked never again).
 */
public class PopItemBean {

    @SerializedName("popups_id")
    private String popups_id;

    @SerializedName("picture_url")
    private String picture_url;

    @SerializedName("click_type")
    private int click_type;

    @SerializedName("on_click")
    private String on_click;

    @SerializedName("frequency")
    private int frequency;

    @SerializedName("interval")
    private int interval;

    @SerializedName("is_clicked")
    private boolean clicked;

    @SerializedName("new_user_days")
    private int new_user_days;

    @SerializedName("start_time")
    private long start_time;

    @SerializedName("end_time")
    private long end_time;

    public String getPopups_id() {
        return popups_id;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public int getClick_type() {
        return click_type;
    }

    public String getOn_click() {
        return on_click;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isClicked() {
        return clicked;
    }

    public int getNew_user_days() {
        return new_user_days;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
