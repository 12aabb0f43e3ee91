package com.cmcm.cmgame.magicdialog.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the popup list request: the popups and the scenes they belong to.
 */
public class PopConfig {

    @SerializedName("list")
    private List<PopItemBean> list;

    @SerializedName("scenes")
    private List<PopSceneBean> scenes;

    public List<PopItemBean> getList() {
        return list;
    }

    public List<PopSceneBean> getScenes() {
        return scenes;
    }
}
