package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;


/**
 * One card of a scene's layout: its id, its view type ("card_three_one", "banner", "tabs", ...)
 * and the card's own data, which the parser registered for that view type reads.
 */
public class CubeLayoutInfo {

    @SerializedName("id")
    private String id;

    @SerializedName("view")
    private String view;

    @SerializedName("data")
    private JsonElement data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
