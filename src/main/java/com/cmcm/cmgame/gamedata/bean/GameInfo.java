/*
 * Holds one game as Gson parses it from the server's JSON, with the serialized names mapping the
 * snake_case keys. The nested H5Game and H5Extend carry the game page URL and the per-game ad slot
 * ids. point and lastPlayTime are transient, so both Gson and Java serialization skip them, and
 * they come back as null and 0. clone makes a shallow copy except for the tag list, which gets its
 * own copy so the clone's tags can change independently.
 */
package com.cmcm.cmgame.gamedata.bean;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A mini game as the game server describes it: id, name, icons, tags and its H5 page.
 */
public class GameInfo implements Cloneable, Serializable {

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("name")
    private String name;

    @SerializedName("slogan")
    private String slogan;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("icon_url_square")
    private String iconUrlSquare;

    @SerializedName("type")
    private int type;

    /**
     * Starts empty so a game built in code has a non-null tag list; clone still checks for null
     * because parsing can replace this value.
     */
    @SerializedName("type_tag_list")
    private List<String> typeTagList = new ArrayList<>();

    @SerializedName("h5_game")
    private H5Game h5Game;

    @SerializedName("h5_extend")
    private H5Extend h5Extend;

    /** Position of the game in its card (column, row); set by the card that shows it. */
    private transient Point point;

    /** When the user last played the game (ms), from the last-played list. */
    private transient long lastPlayTime;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public int getType() {
        return type;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }

    public H5Game getH5Game() {
        return h5Game;
    }

    public H5Extend getH5Extend() {
        return h5Extend;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    @Override
    public GameInfo clone() {
        try {
            // Object.clone copies each field as it is, so h5Game, h5Extend and point stay shared
            // with the original; only the tag list gets its own copy below.
            GameInfo copy = (GameInfo) super.clone();
            if (typeTagList != null) {
                copy.typeTagList = new ArrayList<>(typeTagList);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // Can't happen here because the class implements Cloneable. Returning this spares
            // callers a checked exception, but the caller would then share the original instance.
            return this;
        }
    }

    /** The game's H5 page. */
    public static class H5Game implements Serializable {
        @SerializedName("h5_game_url")
        private String h5_game_url;

        public String getH5_game_url() {
            return h5_game_url;
        }
    }

    /** Per-game ad slot ids that replace the app-wide ones when set. */
    public static class H5Extend implements Serializable {
        @SerializedName("reward_video_id")
        private String rewardVideoID;
        @SerializedName("full_video_id")
        private String fullVideoID;
        @SerializedName("express_interaction_id")
        private String expressInteractionID;

        public String getRewardVideoID() {
            return rewardVideoID;
        }

        public String getFullVideoID() {
            return fullVideoID;
        }

        public String getExpressInteractionID() {
            return expressInteractionID;
        }
    }
}
