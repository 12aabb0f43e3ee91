/*
 * Request body with three serialized strings (pname, pageId, marketId) and two more strings,
 * childViewDes and itemName, that are stored on the object without an @Expose annotation.
 */
package com.obtezo.gamecenter.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetYouLikeAppReq extends BaseReq {
    @Expose
    @SerializedName("pname")
    private String  pname;                                                  //包名

    @Expose
    @SerializedName("pageId")
    private String pageId;                                                  //业务页面编号

    @Expose
    @SerializedName("marketId")
    private String marketId;                                                //组件唯一标示

    private String childViewDes;                                            //组件子view的描述

    private String itemName;

    public String getChildViewDes() {
        return childViewDes;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPname() {
        return pname;
    }

    public void setChildViewDes(String childViewDes) {
        this.childViewDes = childViewDes;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

}
