/*
 * Holds a Gson-mapped app entry for lists, cards and search. Annotated fields take their JSON keys
 * from @SerializedName. A few getters derive display values: a formatted size, a comma-split label
 * list, a teen flag from age, a reservation state from orderInfo plus local reserve state, and
 * cloud-play kinds from proType, which count only while ZennoRioManager is enabled. Fields without
 * annotations, such as ignoreZennoRio and the search ad values, are set by client code after
 * parsing.
 */
package com.obtezo.gamecenter.network.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppUtils;

import java.util.Arrays;
import java.util.List;

import zennorio.ZennoRioManager;

/**
 * 列表、卡片、搜索等处使用的应用信息（详情页用 AppDetailInfoBto）。
 */
public class AppInfoBto implements CommonAssemblyItemBean {

    /**
     * Read by isReserved to look up the local reserve state.
     */
    @Expose
    @SerializedName("pName")
    private String packageName;

    @Expose
    @SerializedName("apkName")
    private String name;

    @Expose
    @SerializedName("iconUrl")
    private String imgUrl;

    @Expose
    @SerializedName("brief")
    private String briefDesc;

    /**
     * Starts at -1 so a reply without isBusiness stays apart from an explicit 0, as in AppDetailInfoBto.
     */
    @Expose
    @SerializedName("isBusiness")
    private int businessType = -1;

    @Expose
    @SerializedName("refId")
    private int refId;

    @Expose
    @SerializedName("trackData")
    private String trackData;

    @Expose
    @SerializedName("verCode")
    private long versionCode;

    @Expose
    @SerializedName("verName")
    private String versionName;

    @Expose
    @SerializedName("fileSize")
    private long fileSize;

    @Expose
    @SerializedName("downUrl")
    private String downUrl;

    @Expose
    @SerializedName("md5")
    private String md5;

    @Expose
    @SerializedName("hot")
    private int hot;

    /**
     * isZennoRioPlayType, isZennoRioDialogType and isZennoRioDownloadType test for the values 10,
     * 11 and 12.
     */
    @Expose
    @SerializedName("proType")
    private int proType;

    @Expose
    @SerializedName("adType")
    private int adType;

    /**
     * isTeenApp compares this against 18. A reply without ageLimit leaves it at 0, which counts as
     * a teen app.
     */
    @Expose
    @SerializedName("ageLimit")
    private int age;

    @Expose
    @SerializedName("newLabelName")
    private String newLabelName;

    /**
     * Returned unchanged by getDisplayDownloadTimes.
     */
    @Expose
    @SerializedName("downNum")
    private String downNum;

    @Expose
    @SerializedName("verUptDes")
    private String verUptDes;

    @Expose
    @SerializedName("uptime")
    private String verUptTime;

    /**
     * isReserved reads its status. It returns false when orderInfo is null.
     */
    @Expose
    @SerializedName("orderInfo")
    private OrderInfoBto orderInfo;

    @Expose
    @SerializedName("cornerMarkInfo")
    private CornerIconInfoBto cornerMarkInfo;

    @Expose
    @SerializedName("innerTestInfo")
    private InnerTestInfoBto innerTestInfo;

    @Expose
    @SerializedName("assId")
    private int assId;

    @Expose
    @SerializedName("riseVal")
    private int riseVal;

    @Expose
    @SerializedName("sourceType")
    private long sourceType;

    @Expose
    @SerializedName("clickType")
    private int clickType;

    @Expose
    @SerializedName("h5Url")
    private String h5Url;

    @Expose
    @SerializedName("webUrl")
    private String webUrl;

    /** Filled lazily by getLabelList from newLabelName. */
    private List<String> labelList;

    /** 云游戏入口被用户忽略（如心愿单里直接下载） */
    private boolean ignoreZennoRio;

    /** 搜索关键词广告：1 为广告位插入的应用 */
    public int searchKeyWordAdType;

    /** 搜索关键词广告的标签颜色 */
    public int searchKeyWordTagColor;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBriefDesc() {
        return briefDesc;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getRefId() {
        return refId;
    }

    public String getTrackData() {
        return trackData;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getMd5() {
        return md5;
    }

    public int getHot() {
        return hot;
    }

    public int getProType() {
        return proType;
    }

    public int getAdType() {
        return adType;
    }

    public int getAge() {
        return age;
    }

    public String getNewLabelName() {
        return newLabelName;
    }

    public String getVerUptDes() {
        return verUptDes;
    }

    public String getVerUptTime() {
        return verUptTime;
    }

    public OrderInfoBto getOrderInfo() {
        return orderInfo;
    }

    public CornerIconInfoBto getCornerMarkInfo() {
        return cornerMarkInfo;
    }

    public InnerTestInfoBto getInnerTestInfo() {
        return innerTestInfo;
    }

    public int getAssId() {
        return assId;
    }

    public int getRiseVal() {
        return riseVal;
    }

    public long getSourceType() {
        return sourceType;
    }

    public int getClickType() {
        return clickType;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Formats the byte count through AppUtils.formatFileSize with its second flag set to false.
     */
    public String getDisplayFileSize() {
        return AppUtils.formatFileSize(fileSize, false);
    }

    public String getDisplayDownloadTimes() {
        return downNum;
    }

    /**
     * Splits newLabelName on commas once and caches the fixed-size result. For example, "A,B"
     * gives [A, B], and String.split drops trailing empty parts. With a null or empty name this
     * returns null and keeps trying on later calls.
     */
    public List<String> getLabelList() {
        if (labelList == null && !TextUtils.isEmpty(newLabelName)) {
            labelList = Arrays.asList(newLabelName.split(","));
        }
        return labelList;
    }

    public boolean isTeenApp() {
        return age < 18;
    }

    /**
     * Status 2 counts as reserved on its own. Status 1 also needs the local reserve state to be
     * Boolean.TRUE, so a null state means not reserved. Any other status returns false.
     */
    public boolean isReserved() {
        if (orderInfo == null) {
            return false;
        }
        return (orderInfo.getStatus() == 1 && AppOperatorUtils.getReserveState(packageName) == Boolean.TRUE) || orderInfo.getStatus() == 2;
    }

    /**
     * True when proType is 10, 11 or 12. Always false while ZennoRioManager is disabled.
     */
    public boolean isZennoRioType() {
        return isZennoRioPlayType() || isZennoRioDialogType() || isZennoRioDownloadType();
    }

    public boolean isZennoRioPlayType() {
        return 10 == proType && ZennoRioManager.INSTANCE.isEnabled();
    }

    public boolean isZennoRioDialogType() {
        return 11 == proType && ZennoRioManager.INSTANCE.isEnabled();
    }

    public boolean isZennoRioDownloadType() {
        return 12 == proType && ZennoRioManager.INSTANCE.isEnabled();
    }

    /**
     * Client-side flag with no Gson annotations, changed only through setIgnoreZennoRio.
     */
    public boolean isIgnoreZennoRio() {
        return ignoreZennoRio;
    }

    public void setIgnoreZennoRio(boolean ignoreZennoRio) {
        this.ignoreZennoRio = ignoreZennoRio;
    }

    /**
     * Setters exist for only some fields. The rest are changed here only by deserialization.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSourceType(long sourceType) {
        this.sourceType = sourceType;
    }
}
