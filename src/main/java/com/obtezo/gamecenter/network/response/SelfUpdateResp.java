/*
 * Describes a downloadable package: a fileUrl, an md5 string and a totalSize, a numeric ver with a
 * verName, a pName, a title and content for display, and an integer policy. Every value comes from
 * its annotated JSON key, and the class has no logic beyond getters and setters.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelfUpdateResp extends BaseInfo {

	@SerializedName("content")
	@Expose
	private String content;
	@SerializedName("fileUrl")
	@Expose
	private String fileUrl;
	@SerializedName("md5")
	@Expose
	private String md5;

	@SerializedName("pName")
	@Expose
	private String pName;

	/**
	 * policy is a bare int with no constants defined here, and a missing key leaves it at 0.
	 */
	@SerializedName("policy")
	@Expose
	private int policy;
	@SerializedName("title")
	@Expose
	private String title;
	/**
	 * totalSize is a long, so sizes past the int range decode without loss.
	 */
	@SerializedName("totalSize")
	@Expose
	private long totalSize;
	/**
	 * ver is a long, but setVer takes an int that Java widens on assignment, so values set in code
	 * stay within the int range while decoding can fill the full long range.
	 */
	@SerializedName("ver")
	@Expose
	private long ver;
	@SerializedName("verName")
	@Expose
	private String verName;


	public String getContent() {
		return content;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getMd5() {
		return md5;
	}

	public int getPolicy() {
		return policy;
	}

	public String getTitle() {
		return title;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public long getVer() {
		return ver;
	}

	public String getVerName() {
		return verName;
	}

	public String getpName() {
		return pName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setPolicy(int policy) {
		this.policy = policy;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	public void setVerName(String verName) {
		this.verName = verName;
	}


	public void setpName(String pName) {
		this.pName = pName;
	}


}
