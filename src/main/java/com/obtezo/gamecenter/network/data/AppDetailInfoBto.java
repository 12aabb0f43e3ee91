/*
 * Holds one app's details as read by Gson from the JSON keys given in @SerializedName, with plain
 * getters and setters for most fields. A few methods derive answers instead of returning a field.
 * getLabelList splits and caches the comma-separated label string, the cloud type checks join
 * proType with ZennoRioManager's enabled flag, and isTeenModeApp tests ageLimit. isLinkToGP
 * inspects companyType and downUrl, and isReserved combines order status with AppOperatorUtils'
 * stored reserve state for pName. Setters change the inputs of these checks, so later calls see
 * the new values, except for the cached label list.
 */
package com.obtezo.gamecenter.network.data;

import android.text.TextUtils;

import zennorio.ZennoRioManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.utils.AppOperatorUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class AppDetailInfoBto implements Serializable  {

    @SerializedName("adType")
    private int adType;
    @SerializedName("ageLimit")
    @Expose
    private int ageLimit;
    @SerializedName("apkId")
    @Expose
    private int apkId;
    @SerializedName("apkName")
    @Expose
    private String apkName;
    @SerializedName("brief")
    @Expose
    private String brief;
    /**
     * The -1 stays when the JSON omits isBusiness, because Gson builds this class through its
     * implicit no-arg constructor, which runs field initializers; the other numeric fields fall
     * back to 0.
     */
    @SerializedName("isBusiness")
    @Expose
    private int isBusiness = -1;

    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("companyType")
    @Expose
    private int companyType;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("developerEmail")
    @Expose
    private String developerEmail;
    @SerializedName("developerWebsite")
    @Expose
    private String developerWebsite;
    @SerializedName("downNum")
    @Expose
    private String downNum;
    @SerializedName("downUrl")
    @Expose
    private String downUrl;
    @SerializedName("fileSize")
    @Expose
    private long fileSize;
    @SerializedName("bannerInfo")
    @Expose
    private HeardBannerInfo heardBannerInfo;
    @SerializedName("hot")
    @Expose
    private int hot;
    private List<String> labelList = null;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    @SerializedName("md5")
    @Expose
    private String md5;
    @SerializedName("newLabelName")
    @Expose
    private String newLabelName;
    @SerializedName("orderInfo")
    @Expose
    private OrderInfoBto orderInfo;
    @SerializedName("privacyAgreement")
    @Expose
    private String privacyAgreement;
    @SerializedName("proType")
    @Expose
    private int proType;
    @SerializedName("scoreNum")
    @Expose
    private String scoreNum;
    @SerializedName("videoInfo")
    @Expose
    private ScreenshotVideoInfo screenshotVideoInfo;
    @SerializedName("trackData")
    @Expose
    private String trackData;
    @SerializedName("uptime")
    @Expose
    private String uptime;
    @SerializedName("verCode")
    @Expose
    private long verCode;
    @SerializedName("verName")
    @Expose
    private String verName;
    @SerializedName("verUptDes")
    @Expose
    private String verUptDes;
    @SerializedName("isLandScape")
    @Expose
    private boolean isLandScape;
    @SerializedName("pName")
    @Expose
    private String pName;
    @SerializedName("shotImg")
    @Expose
    private String shotImg;
    
    @SerializedName("permissions")
    @Expose
    private List<PermissionListInfo> permissions;


    public int getAdType() {
        return adType;
    }

    public int getAgeLimit() {
        return ageLimit;
    }

    public int getApkId() {
        return apkId;
    }

    public String getApkName() {
        return apkName;
    }

    public String getBrief() {
        return brief;
    }

    /**
     * Reads the same isBusiness field as getIsBusiness.
     */
    public int getBusinessType() {
        return isBusiness;
    }

    public String getCompany() {
        return company;
    }

    public int getCompanyType() {
        return companyType;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeveloperEmail() {
        return developerEmail;
    }

    public String getDeveloperWebsite() {
        return developerWebsite;
    }

    public String getDownNum() {
        return downNum;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public HeardBannerInfo getHeardBannerInfo() {
        return heardBannerInfo;
    }

    public int getHot() {
        return hot;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIsBusiness() {
        return isBusiness;
    }

    /**
     * Builds the list once, on the first call that finds newLabelName non-empty, and returns that
     * list on every later call even if newLabelName changes. For "a,b,c" it yields [a, b, c], and
     * a trailing comma adds no empty entry because split drops trailing empty strings.
     * Arrays.asList makes the list fixed-size, so add or remove throws
     * UnsupportedOperationException. The result is null while labelList is null and newLabelName
     * is null or empty.
     */
    public List<String> getLabelList() {
        if(labelList == null && !TextUtils.isEmpty(newLabelName)){
            labelList =  Arrays.asList(newLabelName.split(","));
        }
        return labelList;
    }

    public String getMd5() {
        return md5;
    }

    public String getNewLabelName() {
        return newLabelName;
    }

    public OrderInfoBto getOrderInfo() {
        return orderInfo;
    }

    public List<PermissionListInfo> getPermissions() {
        return permissions;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public int getProType() {
        return proType;
    }
    /**
     * True for any of the three cloud types. It is always false while ZennoRioManager is
     * disabled, whatever proType holds.
     */
    public boolean isZennoRioType() {
        return isZennoRioPlayType() || isZennoRioDialogType() || isZennoRioDownloadType();
    }

    /**
     * Each cloud type check needs both the exact proType and an enabled ZennoRioManager.
     */
    public boolean isZennoRioPlayType() {
        return 10 == proType && ZennoRioManager.INSTANCE.isEnabled();
    }

    public boolean isZennoRioDialogType() {
        return 11 == proType && ZennoRioManager.INSTANCE.isEnabled();
    }

    public boolean isZennoRioDownloadType() {
        return 12 == proType && ZennoRioManager.INSTANCE.isEnabled();
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public ScreenshotVideoInfo getScreenshotVideoInfo() {
        return screenshotVideoInfo;
    }

    public String getShotImg() {
        return shotImg;
    }

    public String getTrackData() {
        return trackData;
    }

    public String getUptime() {
        return uptime;
    }

    public long getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public String getVerUptDes() {
        return verUptDes;
    }

    public String getpName() {
        return pName;
    }

    public boolean isLandScape() {
        return isLandScape;
    }

    /**
     * ageLimit is 0 when the JSON omits it, which counts as teen mode; for example 17 gives true
     * and 18 gives false.
     */
    public boolean isTeenModeApp() {
        return ageLimit < 18;
    }

    /**
     * TextUtils.isEmpty guards against null before contains runs. The match is a plain substring
     * test, so any URL holding play.google.com anywhere qualifies when companyType is 1.
     */
    public boolean isLinkToGP() {
        return companyType == 1 && !TextUtils.isEmpty(downUrl) && downUrl.contains("play.google.com");
    }

    /**
     * A null orderInfo counts as not reserved instead of failing.
     */
    public boolean isReserved(){
        if(orderInfo==null){
            return false;
        }
        // Status 2 counts as reserved on its own. Status 1 counts only when
        // AppOperatorUtils.getReserveState(pName) returns the Boolean.TRUE object, so a null or
        // false state gives false. Every other status gives false.
        if((orderInfo.getStatus() == 1 || orderInfo.getStatus() == 2) && (AppOperatorUtils.getReserveState(pName) == Boolean.TRUE || orderInfo.getStatus() == 2)){
            return true;
        }
        return  false;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAgeLimit(int ageLimit) {
        this.ageLimit = ageLimit;
    }

    public void setApkId(int apkId) {
        this.apkId = apkId;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeveloperEmail(String developerEmail) {
        this.developerEmail = developerEmail;
    }

    public void setDeveloperWebsite(String developerWebsite) {
        this.developerWebsite = developerWebsite;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

    /**
     * isLinkToGP reads this value on each call, so a new URL changes its result at once.
     */
    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Also changes what getBusinessType returns, since both getters read isBusiness.
     */
    public void setIsBusiness(int isBusiness) {
        this.isBusiness = isBusiness;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Does not clear labelList, so once getLabelList has built the list, a label string set here
     * is not reflected in it.
     */
    public void setNewLabelName(String newLabelName) {
        this.newLabelName = newLabelName;
    }

    /**
     * Passing null makes isReserved return false.
     */
    public void setOrderInfo(OrderInfoBto orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    /**
     * Changes the result of all four cloud type checks, which still require ZennoRioManager to be
     * enabled.
     */
    public void setProType(int proType) {
        this.proType = proType;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }

    public void setScreenshotVideoInfo(ScreenshotVideoInfo screenshotVideoInfo) {
        this.screenshotVideoInfo = screenshotVideoInfo;
    }

    public void setShotImg(String shotImg) {
        this.shotImg = shotImg;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public void setVerUptDes(String verUptDes) {
        this.verUptDes = verUptDes;
    }

    public void setLandScape(boolean landScape) {
        isLandScape = landScape;
    }

    /**
     * pName is the key isReserved passes to AppOperatorUtils, so changing it can change the result
     * for status 1.
     */
    public void setpName(String pName) {
        this.pName = pName;
    }

    public void setHeardBannerInfo(HeardBannerInfo heardBannerInfo) {
        this.heardBannerInfo = heardBannerInfo;
    }

    /**
     * Stores the given reference as is, and getPermissions hands back that same list.
     */
    public void setPermissions(List<PermissionListInfo> permissions) {
        this.permissions = permissions;
    }
}
