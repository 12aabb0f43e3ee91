/*
 * Request body adding a source string and a list of Active records, under the keys source and
 * active, to BaseReq's fields.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BuriedPointReq extends BaseReq {
    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("active")
    private List<Active> active;

    public final List<Active> getActive() {
        return this.active;
    }

    public final String getSource() {
        return this.source;
    }

    /**
     * Stores the given list itself, so later changes to it appear in the request.
     */
    public final void setActive(List<Active> active) {
        this.active = active;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
