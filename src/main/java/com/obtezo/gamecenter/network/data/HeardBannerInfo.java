/*
 * Holds a banner string and a bannerVideo string from the JSON keys of the same names. The
 * explicit no-argument constructor lets Gson build the object before setting fields, and both
 * values stay null when their keys are absent.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeardBannerInfo implements Serializable{
	public HeardBannerInfo() {
		super();
	}
	@Expose
	@SerializedName("banner")
	private String banner;
	@Expose
	@SerializedName("bannerVideo")
	private String bannerVideo;
	public String getBanner() {
		return banner;
	}
	public String getBannerVideo() {
		return bannerVideo;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public void setBannerVideo(String bannerVideo) {
		this.bannerVideo = bannerVideo;
	}
	
}
