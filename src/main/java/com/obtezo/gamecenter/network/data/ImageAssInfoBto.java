/*
 * Represents one image entry in an assembly: an image URL and name, a description, an optional
 * video URL, a link with an int linkType, and an AppInfoBto. It extends BannerInfo and implements
 * CommonAssemblyItemBean, so one object can be passed to code expecting either type. It also
 * implements Comparator, whose compare treats every pair as equal. hasShown is excluded from Gson
 * in both directions and starts false for each new object.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

import app.banner.BannerInfo;

public class ImageAssInfoBto extends BannerInfo implements Serializable,Comparator,CommonAssemblyItemBean {
	@Expose
	@SerializedName("imageUrl")
	private String imageUrl;
	@Expose
	@SerializedName("imageName")
	private String imageName;
	@Expose
	@SerializedName("description")
	private String description;
	@Expose
	@SerializedName("videoUrl")
	private String videoUrl;
	@Expose
	@SerializedName("link")
	private String link;
	/**
	 * The JSON key is appInfo, while the field and its accessors use the name adAppInfo.
	 */
	@Expose
	@SerializedName("appInfo")
	private AppInfoBto adAppInfo;
	@Expose
	@SerializedName("linkType")
	private int linkType;
	
	/**
	 * 用来标志是否出现过，用于在展示大图和视频的图集中imageList中分离出广告图
	 */
	@Expose(deserialize = false, serialize = false)
	public boolean hasShown = false;

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Returns null for every instance, whatever imageUrl holds.
	 */
	public Object getXBannerUrl() {
		return null;
	}

	public String getImageName() {
		return imageName;
	}

	public String getDescription() {
		return description;
	}

	public String getVideoUrl() {
		return videoUrl;
	}


	public String getLink() {
		return link;
	}

	public AppInfoBto getAdAppInfo() {
		return adAppInfo;
	}
	
	public int getLinkType() {
		return linkType;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setAdAppInfo(AppInfoBto adAppInfo) {
		this.adAppInfo = adAppInfo;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

	/**
	 * Returns 0 for any two objects, so a sort using this comparator sees all elements as equal,
	 * and a stable sort such as Collections.sort keeps them in input order.
	 */
	@Override
	public int compare(Object obj1, Object obj2) {
		return 0;
	}

}
