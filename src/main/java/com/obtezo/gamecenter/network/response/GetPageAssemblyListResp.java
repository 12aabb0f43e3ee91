/*
 * Gson-mapped reply describing one page: identifying numbers and a name, a result code, paging
 * fields, a list of AssemblyInfoBto blocks and a separate list of ad apps. Each field is read and
 * written only through plain accessors, with no checks or derived values.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.AssemblyInfoBto;

import java.util.List;

public class GetPageAssemblyListResp extends BaseInfo{

    /**
     * The int fields default to 0 when their keys are absent, so a reader cannot tell a missing
     * value from an explicit 0.
     */
    @SerializedName("locationId")
    @Expose
    private int locationId;
    /**
     * marketId is a string while the other identifiers are ints, and it is null when absent.
     */
    @SerializedName("marketId")
    @Expose
    private String marketId;
    @SerializedName("result")
    @Expose
    private int result;
    @SerializedName("pageId")
    @Expose
    private int pageId;
    @SerializedName("pageName")
    @Expose
    private String pageName;
    @SerializedName("assIndex")
    @Expose
    private int assIndex;

    @SerializedName("parentId")
    @Expose
    private int parentId;

    /**
     * start is kept as sent; nothing here relates it to assIndex or to the sizes of the lists.
     */
    @SerializedName("start")
    @Expose
    private int start;

    /**
     * No initializer, so assList is null when "assList" is missing, and callers need a null check
     * before iterating.
     */
    @SerializedName("assList")
    @Expose
    private List<AssemblyInfoBto> assList;

    /**
     * Holds AppInfoBto entries, unlike assList, and is also null when its key is absent.
     */
    @SerializedName("adAppList")
    @Expose
    private List<AppInfoBto> adAppList;

    public List<AppInfoBto> getAdAppList() {
        return adAppList;
    }

    public int getAssIndex() {
        return assIndex;
    }

    public List<AssemblyInfoBto> getAssList() {
        return assList;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getMarketId() {
        return marketId;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public int getParentId() {
        return parentId;
    }

    public int getResult() {
        return result;
    }

    public int getStart() {
        return start;
    }

    public void setAdAppList(List<AppInfoBto> adAppList) {
        this.adAppList = adAppList;
    }

    public void setAssIndex(int assIndex) {
        this.assIndex = assIndex;
    }

    public void setAssList(List<AssemblyInfoBto> assList) {
        this.assList = assList;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
