/*
 * Holds a search reply: one assembly record, a kwAppList list and a list of app records, each
 * under its own JSON key.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.AssemblyInfoBto;
import com.obtezo.gamecenter.network.data.KwAppListBto;

import java.util.List;

public class SearchAppResp extends BaseInfo {

	/**
	 * The JSON key assInfo binds to this differently named field; if the annotation string no
	 * longer matches the server key, decoding leaves the field null without an error.
	 */
	@SerializedName("assInfo")
	@Expose
	private  AssemblyInfoBto mAssemblyInfoBto;
	
	@SerializedName("kwAppList")
	@Expose
	private List<KwAppListBto> kwAppList;
	
	/**
	 * Bound to the key appLst, not appList, so a reply that used appList would leave this field
	 * null.
	 */
	@SerializedName("appLst")
	@Expose
	private  List<AppInfoBto>appList;

	public List<AppInfoBto> getAppList() {
		return appList;
	}

	public void setAppList(List<AppInfoBto> appList) {
		this.appList = appList;
	}

	public List<KwAppListBto> getKwAppList() {
		return kwAppList;
	}

	public void setKwAppList(List<KwAppListBto> kwAppList) {
		this.kwAppList = kwAppList;
	}

	public AssemblyInfoBto getAssemblyInfoBto() {
		return mAssemblyInfoBto;
	}

	public void setAssemblyInfoBto(AssemblyInfoBto assemblyInfoBto) {
		this.mAssemblyInfoBto = assemblyInfoBto;
	}
	

}
