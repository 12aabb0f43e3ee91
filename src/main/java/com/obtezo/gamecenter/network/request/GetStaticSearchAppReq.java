/*
 * Adds a marketId, sent under that same key, to the tInfo inherited from BaseReq. It stays null
 * until setMarketId is called.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStaticSearchAppReq extends BaseReq {

    @Expose
    @SerializedName("marketId")
    private String marketId;

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }
}
