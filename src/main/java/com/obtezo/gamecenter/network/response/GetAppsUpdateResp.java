/*
 * Response with an update list of AppInfoBto under the JSON key "appLst". It also carries a
 * duration string, two integer settings and two lists of package-name strings.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.util.List;

/**应用列表更新资源应答
 */
public class GetAppsUpdateResp extends BaseInfo {

    /**
     * The JSON key is spelled "appLst", not "appList"; changing the annotation value would stop
     * Gson from filling this list.
     */
    @SerializedName("appLst")
    @Expose
    private List<AppInfoBto> appLst;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * An int code rather than a boolean; this class gives its values no meaning.
     */
    @SerializedName("isZeroFlow")
    @Expose
    private int isZeroFlow;
    @SerializedName("randTimelong")
    @Expose
    private int randTimelong;
    /**
     * Neither this nor the other lists has an initializer, so each is null when its key is missing
     * from the JSON, and callers need a null check.
     */
    @SerializedName("gamePkgUninstall")
    @Expose
    private List<String> gamePkgUninstall;
    @SerializedName("zeroWhitePkg")
    @Expose
    private List<String> zeroWhitePkg;

    public List<AppInfoBto> getAppLst() {
        return appLst;
    }

    public String getDuration() {
        return duration;
    }

    public List<String> getGamePkgUninstall() {
        return gamePkgUninstall;
    }

    public int getIsZeroFlow() {
        return isZeroFlow;
    }

    public int getRandTimelong() {
        return randTimelong;
    }

    public List<String> getZeroWhitePkg() {
        return zeroWhitePkg;
    }

    public void setAppLst(List<AppInfoBto> appLst) {
        this.appLst = appLst;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGamePkgUninstall(List<String> gamePkgUninstall) {
        this.gamePkgUninstall = gamePkgUninstall;
    }

    public void setIsZeroFlow(int isZeroFlow) {
        this.isZeroFlow = isZeroFlow;
    }

    public void setRandTimelong(int randTimelong) {
        this.randTimelong = randTimelong;
    }

    public void setZeroWhitePkg(List<String> zeroWhitePkg) {
        this.zeroWhitePkg = zeroWhitePkg;
    }
}
