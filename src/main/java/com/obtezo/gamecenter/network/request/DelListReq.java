/*
 * Request body adding a list of integer wish ids, written under the key wishIds, to BaseReq's
 * fields; the setter stores the list as given.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DelListReq extends BaseReq {

    @Expose
    @SerializedName("wishIds")
    private List<Integer> wishIds;


    public final List<Integer> getWishIds() {
        return wishIds;
    }

    public final void setWishIds(List<Integer> ids) {
        wishIds = ids;
    }
}
