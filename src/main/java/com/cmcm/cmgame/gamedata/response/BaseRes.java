/*
 * Common base of the game-server replies. Success means the common part is present and its ret is
 * zero, so a reply without resp_common counts as failed.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.bean.CommonRes;
import com.google.gson.annotations.SerializedName;

/**
 * A game-server reply with its common part.
 */
public class BaseRes {

    @SerializedName("resp_common")
    private CommonRes respCommon;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public boolean isSuccessful() {
        return respCommon != null && respCommon.getRet() == 0;
    }

    public boolean isNotSuccessful() {
        return !isSuccessful();
    }
}
