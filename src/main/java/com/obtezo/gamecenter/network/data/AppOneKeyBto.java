/*
 * Holds one app entry as Gson reads it from JSON, with each exposed field bound to a fixed key
 * through @SerializedName. Getters and setters only read and write fields, with three exceptions:
 * getBusinessType turns a missing isBusiness into -1, and two pairs of accessors, isAd/getIsAd and
 * setAd/setIsAd, share the one isAd field. Several Java names differ from their JSON keys.
 * Renaming a field therefore leaves the wire format alone, but editing a @SerializedName string
 * changes it. The class and its nested CornerIconInfoBto are both Serializable, so Java
 * serialization carries the badge along.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppOneKeyBto implements Serializable{
	/** APP id*/
	@Expose
	@SerializedName("apkId")
	private int apkId;
	/** APP Key **/
	@Expose
	@SerializedName("key")
	private int key;
	@Expose
	@SerializedName("apkName")
	private String apkName;
	
	@Expose
	@SerializedName("company")
	private String company;
	/**
	 * Bound to the JSON key verCode rather than versionCode, so a payload with "versionCode" would
	 * leave this at 0.
	 */
	@Expose
	@SerializedName("verCode")
	private int versionCode;
	@Expose
	@SerializedName("verName")
	private String versionName;
	/**
	 * Read from the short key pName; the accessors use the longer Java name.
	 */
	@Expose
	@SerializedName("pName")
	private String packageName;
	/**
	 * Kept as long so sizes above Integer.MAX_VALUE (2147483647 bytes, about 2 GB) still fit.
	 */
	@Expose
	@SerializedName("fileSize")
	private long fileSize;
	@Expose
	@SerializedName("permission")
	private String permission;
	/** APK MD5 */
	@Expose
	@SerializedName("md5")
	private String md5;
	@Expose
	@SerializedName("charge")
	private int charge;
	@Expose
	@SerializedName("label")
	private String label;
	@Expose
	@SerializedName("newLabelName")
	private String newLabelName;
	/**
	 * Has no initializer, so it is null, not an empty list, when the payload lacks labelNames.
	 */
	@Expose
	@SerializedName("labelNames")
	private List<String> labelNames;
	/** URL de descarga */
	@Expose
	@SerializedName("downUrl")
	private String downUrl;
	@Expose
	@SerializedName("security")
	private int security;
	/**
	 * Held as text, so the server's string is passed through unparsed instead of being read as a
	 * number.
	 */
	@Expose
	@SerializedName("downNum")
	private String downNum;
	@Expose
	@SerializedName("brief")
	private String brief;
	@Expose
	@SerializedName("desc")
	private String desc;
	@Expose
	@SerializedName("category")
	private String category;
	@Expose
	@SerializedName("verUptDes")
	private String verUptDes;
	@Expose
	@SerializedName("uptime")
	private String uptime;
	@Expose
	@SerializedName("scoreNum")
	private String scoreNum;
	@Expose
	@SerializedName("stars")
	private int stars;
	/** Rating de edad */
	@Expose
	@SerializedName("ageLimit")
	private int ageLimit;
	/**
	 * The JSON key is offLogo; getOfficialLogo and setOfficialLogo use the Java name.
	 */
	@Expose
	@SerializedName("offLogo")
	private int officialLogo;
	@Expose
	@SerializedName("droiTest")
	private int droiTest;
	/**
	 * The JSON key adCalBack differs in case from this field, and the accessors are spelled
	 * getAdcallBack and setAdcallBack.
	 */
	@Expose
	@SerializedName("adCalBack")
	private List<String> adCalback;
	/**
	 * A single string, unlike the list held in adCalback.
	 */
	@Expose
	@SerializedName("dl_calback")
	private String dl_calback;
	/** Publicidad o no */
	@Expose
	@SerializedName("isAd")
	private int isAd;
	/** si es seleccionado o no* */
	@Expose
	@SerializedName("isSelect")
	private int isSelect;
	/**
	 * Boxed, so a payload without forceShow leaves null, and unboxing getForceShow() into an int
	 * then throws NullPointerException.
	 */
	@Expose
	@SerializedName("forceShow")
	private Integer forceShow;
	/** si es comercial o no*/
	@Expose
	@SerializedName("isBusiness")
	private Integer isBusiness;

	/** icono*/
	@Expose
	@SerializedName("iconUrl")
	private String iconUrl;
	@Expose
	@SerializedName("banner")
	private String banner;
	@Expose
	@SerializedName("activity")
	private String activity;
	@Expose
	@SerializedName("activityUrl")
	private String activityUrl;
	@Expose
	@SerializedName("hot")
	private int hot;
	@Expose
	@SerializedName("shotImgId")
	private String shotImgId;
	@Expose
	@SerializedName("shotImg")
	private String shotImg;
	/**
	 * Filled from the JSON key cornerMarkInfo and null when that key is absent.
	 */
	@Expose
	@SerializedName("cornerMarkInfo")
	private CornerIconInfoBto cornerIconInfoBto;

	private String topicId;
	/**
	 * Public no-argument constructor, which Gson can use to create the object before filling its
	 * fields.
	 */
	public AppOneKeyBto() {
		super();
	}
	
	public int getApkId() {
		return apkId;
	}
	public void setApkId(int apkId) {
		this.apkId = apkId;
	}
	public int getKey() {
		return key;
	}
	public void setKey(int key) {
		this.key = key;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int version) {
		this.versionCode = version;
	}
	public String getApkName() {
		return apkName;
	}
	public void setApkName(String apkName) {
		this.apkName = apkName;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String verName) {
		this.versionName = verName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String pName) {
		this.packageName = pName;
	}
	
	public long getFileSize() {
		return fileSize;
	}
	
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	
	public String getPermission() {
		return permission;
	}
	
	public void setPermission(String permission) {
		this.permission = permission;
	}
	
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public int getCharge() {
		return charge;
	}
	
	public void setCharge(int charge) {
		this.charge = charge;
	}
	
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public int getSecurity() {
		return security;
	}

	public void setSecurity(int security) {
		this.security = security;
	}

	public String getDownNum() {
		return downNum;
	}

	public void setDownNum(String downNum) {
		this.downNum = downNum;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public String getCategory() {
		return category;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public String getVerUptDes() {
		return verUptDes;
	}
	
	public void setVerUptDes(String verUptDes) {
		this.verUptDes = verUptDes;
	}

	public String getUptime() {
		return uptime;
	}

	public void setUptime(String uptime) {
		this.uptime = uptime;
	}

	public String getScoreNum() {
		return scoreNum;
	}

	public void setScoreNum(String scoreNum) {
		this.scoreNum = scoreNum;
	}
	
	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public int getAgeLimit() {
		return ageLimit;
	}

	public void setAgeLimit(int ageLimit) {
		this.ageLimit = ageLimit;
	}

	public int getOfficialLogo() {
		return officialLogo;
	}

	public void setOfficialLogo(int officialLogo) {
		this.officialLogo = officialLogo;
	}
	
	public int getDroiTest() {
		return droiTest;
	}

	public void setDroiTest(int droiTest) {
		this.droiTest = droiTest;
	}

	/**
	 * Returns the int flag exactly as getIsAd does, with no conversion to boolean.
	 */
	public int isAd() {
		return isAd;
	}
	public int getIsAd() {
		return isAd;
	}
	/**
	 * Assigns the same isAd field that setIsAd does, so the two setters are interchangeable.
	 */
	public void setAd(int isAd) {
		this.isAd = isAd;
	}
	public void setIsAd(int isAd) {
		this.isAd = isAd;
	}
	public int getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
	public Integer getForceShow() {
		return forceShow;
	}

	public void setForceShow(Integer forceShow) {
		this.forceShow = forceShow;
	}

	/**
	 * Maps a null isBusiness, which is what remains when the JSON lacks the key, to -1 so callers
	 * always receive an int. For example, a payload with isBusiness 1 yields 1 and one without the
	 * key yields -1. No setter in this class writes isBusiness, so its value arrives only through
	 * deserialization.
	 */
	public int getBusinessType() {
		if(null == isBusiness){
			return -1;
		}else {
			return isBusiness.intValue();
		}
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	/**
	 * Returns the stored list itself, so changes made through the result show up in this object.
	 */
	public List<String> getAdcallBack() {
		return adCalback;
	}

	public void setAdcallBack(List<String> adcallBack) {
		this.adCalback = adcallBack;
	}

	public String getDl_calback() {
		return dl_calback;
	}

	public void setDl_calback(String dl_calback) {
		this.dl_calback = dl_calback;
	}

	public String getShotImgId() {
		return shotImgId;
	}

	public void setShotImgId(String shotImgId) {
		this.shotImgId = shotImgId;
	}

	public String getShotImg() {
		return shotImg;
	}

	public void setShotImg(String shotImg) {
		this.shotImg = shotImg;
	}

	public CornerIconInfoBto getCornerIconInfoBto() {
		return cornerIconInfoBto;
	}

	public void setCornerIconInfoBto(CornerIconInfoBto cornerIconInfoBto) {
		this.cornerIconInfoBto = cornerIconInfoBto;
	}

	public String getNewLabelName() {
		return newLabelName;
	}

	public void setNewLabelName(String newLabelName) {
		this.newLabelName = newLabelName;
	}

	public List<String> getLabelNames() {
		return labelNames;
	}

	public void setLabelNames(List<String> labelNames) {
		this.labelNames = labelNames;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

}
