/*
 * Groups ImageAssInfoBto items under an assId and assName, taking the items from the key imgList.
 * Unlike appList in AssAppListInfo, imgList has no initializer. It stays null until the JSON
 * supplies the key or setImgList is called, so callers check for null before iterating
 * getImgList().
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssImgListInfo implements Serializable{
	@Expose
	@SerializedName("assId")
	private int assId;
	@Expose
	@SerializedName("assName")
	private String assName;
	@Expose
	@SerializedName("imgList")
	private List<ImageAssInfoBto> imgList;
	
	public int getAssId() {
		return assId;
	}
	public String getAssName() {
		return assName;
	}
	public List<ImageAssInfoBto> getImgList() {
		return imgList;
	}
	public void setAssId(int assId) {
		this.assId = assId;
	}
	public void setAssName(String assName) {
		this.assName = assName;
	}
	public void setImgList(List<ImageAssInfoBto> imgList) {
		this.imgList = imgList;
	}

}
