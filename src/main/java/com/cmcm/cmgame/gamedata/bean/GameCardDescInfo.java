package com.cmcm.cmgame.gamedata.bean;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A game card ("card_three_one"): its title, the ids of its games, the right-hand entry of its
 * title bar, the cursor for loading more, and each game's position on the page.
 */
public class GameCardDescInfo extends BaseCardDescInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("data")
    private List<String> data;

    @SerializedName("action")
    private ActionInfo action;

    @SerializedName("cursor")
    private String cursor;

    private transient Map<String, Point> gamePoints = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public List<String> getData() {
        return data;
    }

    public ActionInfo getAction() {
        return action;
    }

    public String getCursor() {
        return cursor;
    }

    /** Where the game sits on the page (column, row), or null. */
    public Point getGamePoint(String gameId) {
        return gamePoints == null ? null : gamePoints.get(gameId);
    }

    public void setGamePoint(String gameId, Point point) {
        if (gamePoints == null) {
            gamePoints = new HashMap<>();
        }
        gamePoints.put(gameId, point);
    }

    /** The title bar's right-hand entry: a text or an icon, the link it opens, the load rule. */
    public static class ActionInfo {
        @SerializedName("type")
        private String type;

        @SerializedName("text")
        private String text;

        @SerializedName("icon")
        private String icon;

        @SerializedName("target")
        private String target;

        @SerializedName("rule")
        private String rule;

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public String getTarget() {
            return target;
        }

        public String getRule() {
            return rule;
        }
    }
}
