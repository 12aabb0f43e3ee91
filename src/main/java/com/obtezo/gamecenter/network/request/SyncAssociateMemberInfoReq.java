/*
 * Request body carrying a single unionOpenId string under the same key; under Gson's default
 * settings a null value is left out.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SyncAssociateMemberInfoReq extends BaseReq {
    @Expose
    @SerializedName("unionOpenId")
    private String unionOpenId;

    public final String getUnionOpenId() {
        return unionOpenId;
    }

    public final void setUnionOpenId(String unionOpenId) {
        this.unionOpenId = unionOpenId;
    }
}
