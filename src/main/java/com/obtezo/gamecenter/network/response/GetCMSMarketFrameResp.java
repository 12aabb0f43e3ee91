/*
 * Response describing the market frame: a market id, a base page id, a log switch, hot-search
 * entries with their title, the page list, a teen-mode state and a list of URLs. Pages can be
 * replaced wholesale with setPageList or appended one at a time with addPageLst. Both work on the
 * same pageList field.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.HotSearchInfoBto;
import com.obtezo.gamecenter.network.data.PageInfoBto;

import java.util.ArrayList;
import java.util.List;

public class GetCMSMarketFrameResp extends BaseInfo {
    @Expose
    @SerializedName("marketId")
    private String marketId;

    @Expose
    @SerializedName("basePageId")
    private int basePageId;

    @Expose
    @SerializedName("logSwitch")
    private int logSwitch;

    @Expose
    @SerializedName("hotSearchList")
    private List<HotSearchInfoBto> hotSearchList;

    @Expose
    @SerializedName("hotSearchName")
    private String hotSearchName;

    /**
     * Starts empty so addPageLst can append before any list is set. After setPageList, appends go
     * to the list that was passed in, which must then be non-null and modifiable.
     */
    @Expose
    @SerializedName("pageList")
    private List<PageInfoBto> pageList = new ArrayList<>();

    /**
     * Read from the key "isTeenagers" as an int. It has a getter but no setter, so outside this
     * class only reflection-based deserialization sets it.
     */
    @Expose
    @SerializedName("isTeenagers")
    private int teenModeState;

    @Expose
    @SerializedName("urlList")
    private List<String> urlList;

    public void addPageLst(PageInfoBto recommendPageInfo){
        pageList.add(recommendPageInfo);
    }

    public int getBasePageId() {
        return basePageId;
    }

    public List<HotSearchInfoBto> getHotSearchList() {
        return hotSearchList;
    }

    public String getHotSearchName() {
        return hotSearchName;
    }

    public int getLogSwitch() {
        return logSwitch;
    }

    public String getMarketId() {
        return marketId;
    }

    public List<PageInfoBto> getPageList() {
        return pageList;
    }

    public int getTeenModeState() {
        return teenModeState;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setBasePageId(int basePageId) {
        this.basePageId = basePageId;
    }

    public void setHotSearchList(List<HotSearchInfoBto> hotSearchList) {
        this.hotSearchList = hotSearchList;
    }

    public void setHotSearchName(String hotSearchName) {
        this.hotSearchName = hotSearchName;
    }

    public void setLogSwitch(int logSwitch) {
        this.logSwitch = logSwitch;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setPageList(List<PageInfoBto> pageList) {
        this.pageList = pageList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
