/*
 * Groups AppInfoBto entries under an assId and assName, which Gson reads from JSON keys of the
 * same names. appList starts as an empty ArrayList, so it is not null right after construction,
 * but setAppList stores whatever list it is given, null included.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssAppListInfo implements Serializable{
	@Expose
	@SerializedName("assId")
	private int assId;
	@Expose
	@SerializedName("assName")
	private String assName;
	@Expose
	@SerializedName("appList")
	private List<AppInfoBto> appList = new ArrayList<AppInfoBto>();
	
	public List<AppInfoBto> getAppList() {
		return appList;
	}
	public int getAssId() {
		return assId;
	}
	public String getAssName() {
		return assName;
	}
	public void setAppList(List<AppInfoBto> appList) {
		this.appList = appList;
	}
	public void setAssId(int assId) {
		this.assId = assId;
	}
	public void setAssName(String assName) {
		this.assName = assName;
	}

}
