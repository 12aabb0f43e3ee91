/*
 * Describes one assembly block from JSON: a name, a description, numeric type and style values, an
 * image URL, a single AppInfoBto, and lists of apps and images. Both lists start as empty
 * ArrayLists, so a freshly built object can be iterated without null checks. appInfo stays null
 * unless the payload or setAppInfo fills it. The accessors never check type or style against which
 * of appInfo, appList or imgList is actually filled.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssemblyInfoBto implements Serializable {
	@Expose
	@SerializedName("assName")
	private String assName;
	@Expose
	@SerializedName("desc")
	private String desc;
	@Expose
	@SerializedName("type")
	private int type;
	@Expose
	@SerializedName("style")
	private int style;
	@Expose
	@SerializedName("imgUrl")
	private String imgUrl;
	@Expose
	@SerializedName("appInfo")
	private AppInfoBto appInfo;
	@Expose
	@SerializedName("appList")
	private List<AppInfoBto> appList = new ArrayList<AppInfoBto>();
	@Expose
	@SerializedName("imgList")
	private List<ImageAssInfoBto> imgList = new ArrayList<ImageAssInfoBto>();

	public AppInfoBto getAppInfo() {
		return appInfo;
	}

	public List<AppInfoBto> getAppList() {
		return appList;
	}

	public String getAssName() {
		return assName;
	}

	public String getDesc() {
		return desc;
	}

	public List<ImageAssInfoBto> getImgList() {
		return imgList;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getStyle() {
		return style;
	}

	public int getType() {
		return type;
	}

	public void setAppInfo(AppInfoBto appInfo) {
		this.appInfo = appInfo;
	}

	public void setAppList(List<AppInfoBto> appList) {
		this.appList = appList;
	}

	public void setAssName(String assName) {
		this.assName = assName;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImgList(List<ImageAssInfoBto> imgList) {
		this.imgList = imgList;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setType(int type) {
		this.type = type;
	}

}
