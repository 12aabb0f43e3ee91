package com.cmcm.cmgame.magicdialog.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The popups a scene (a trigger) may show, in order.
 */
public class PopSceneBean {

    @SerializedName("scene_id")
    private String scene_id;

    @SerializedName("popups_ids")
    private List<String> popups_ids;

    public String getScene_id() {
        return scene_id;
    }

    public List<String> getPopups_ids() {
        return popups_ids;
    }
}
