/*
 * Request body carrying one boxed wishId under the key "wishId". It starts null, so Gson's default
 * settings omit it until setWishId is called.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WishListReplyReq extends BaseReq {
    @Expose
    @SerializedName("wishId")
    private Integer wishId;

    public final Integer getWishId() {
        return wishId;
    }

    public final void setWishId(Integer wishId) {
        this.wishId = wishId;
    }
}
