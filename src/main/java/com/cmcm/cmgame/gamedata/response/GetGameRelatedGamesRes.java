/*
 * Reply whose related_games key parses into the list of related games, which is null when the key
 * is absent; the success check comes from BaseRes.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the related-games request.
 */
public class GetGameRelatedGamesRes extends BaseRes {

    @SerializedName("related_games")
    private List<CmRelatedGameBean> cmRelatedGameInfo;

    public List<CmRelatedGameBean> getCmRelatedGameInfo() {
        return cmRelatedGameInfo;
    }
}
