/*
 * Request body for fetching a page's assembly list. Gson writes each @Expose field under its
 * @SerializedName key. The getters and setters only read and write the four fields, and the caller
 * fills them before the request is serialized.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPageAssemblyListReq extends BaseReq {
    /**
     * Sent under the key "fixed", not "fixedLength"; as an int it goes out as 0 when the setter is
     * never called.
     */
    @Expose
    @SerializedName("fixed")
    private int fixedLength;

    @Expose
    @SerializedName("pageId")
    private String pageId;//业务页面编号

    @Expose
    @SerializedName("assIndex")
    private int assIndex;

    @Expose
    @SerializedName("externalResArgs")
    private String externalResArgs;


    public int getAssIndex() {
        return assIndex;
    }

    public String getExternalResArgs() {
        return externalResArgs;
    }

    public int getFixedLength() {
        return fixedLength;
    }

    public String getPageId() {
        return pageId;
    }

    public void setAssIndex(int assIndex) {
        this.assIndex = assIndex;
    }

    public void setExternalResArgs(String externalResArgs) {
        this.externalResArgs = externalResArgs;
    }

    public void setFixedLength(int fixedLength) {
        this.fixedLength = fixedLength;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
