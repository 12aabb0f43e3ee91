/*
 * Response for a search word carrying its associated keywords, keyword-grouped app lists, a client
 * module name and a recommended app list. The recommended list is stored in the field appList
 * under the JSON key "appList" but exposed through getRecommendAppList and setRecommendAppList.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.KeyWordInfoBto;
import com.obtezo.gamecenter.network.data.SearchKwAppListBto;

import java.util.ArrayList;
import java.util.List;

/**获取关联词应答
 * */
public class GetAssociativeWordResp extends BaseInfo {
    @Expose
    @SerializedName("searchWord")
    private String searchWord;

    /**
     * Null when absent, unlike appList, because it has no initializer.
     */
    @Expose
    @SerializedName("assWords")
    private List<KeyWordInfoBto> assWords;

    @SerializedName("kwAppList")
    @Expose
    private List<SearchKwAppListBto> kwAppList;

    @SerializedName("clientModuleName")
    @Expose
    private String clientModuleName;

    /**
     * Starts as an empty ArrayList, so getRecommendAppList returns an empty list rather than null
     * when the key is absent. A JSON null, or a null passed to setRecommendAppList, replaces it
     * with null.
     */
    @SerializedName("appList")
    @Expose
    private List<AppInfoBto> appList = new ArrayList<>();

    public List<KeyWordInfoBto> getAssWords() {
        return assWords;
    }

    public String getClientModuleName() {
        return clientModuleName;
    }

    public List<SearchKwAppListBto> getKwAppList() {
        return kwAppList;
    }

    public List<AppInfoBto> getRecommendAppList(){
        return appList;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setAssWords(List<KeyWordInfoBto> assWords) {
        this.assWords = assWords;
    }

    public void setClientModuleName(String clientModuleName) {
        this.clientModuleName = clientModuleName;
    }

    public void setKwAppList(List<SearchKwAppListBto> kwAppList) {
        this.kwAppList = kwAppList;
    }

    public void setRecommendAppList(List<AppInfoBto> appInfoLst){
        this.appList = appInfoLst;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
}
