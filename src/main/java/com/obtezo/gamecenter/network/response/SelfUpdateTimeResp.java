/*
 * Holds seven string values read from the reply, each under the JSON key named in its
 * @SerializedName, with one getter and one setter for each and no logic between them. All are kept
 * as strings, so any numeric or time content must be parsed by the caller. A key absent from the
 * reply leaves its field null, not empty.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelfUpdateTimeResp extends BaseInfo {

	@SerializedName("backMarket")
	@Expose
	private String backMarket;
	@SerializedName("comeMarket")
	@Expose
	private String comeMarket;
	@SerializedName("homeAd")
	@Expose
	private String homeAd;
	@SerializedName("homeConf")
	@Expose
	private String homeConf;
	@SerializedName("homeUp")
	@Expose
	private String homeUp;

	@SerializedName("wakeUp")
	@Expose
	private String wakeUp;

	@SerializedName("wifiConnect")
	@Expose
	private String wifiConnect;

	public String getBackMarket() {
		return backMarket;
	}

	public String getComeMarket() {
		return comeMarket;
	}

	public String getHomeAd() {
		return homeAd;
	}

	public String getHomeConf() {
		return homeConf;
	}

	public String getHomeUp() {
		return homeUp;
	}

	public String getWakeUp() {
		return wakeUp;
	}

	public String getWifiConnect() {
		return wifiConnect;
	}

	public void setBackMarket(String backMarket) {
		this.backMarket = backMarket;
	}

	public void setComeMarket(String comeMarket) {
		this.comeMarket = comeMarket;
	}

	public void setHomeAd(String homeAd) {
		this.homeAd = homeAd;
	}

	public void setHomeConf(String homeConf) {
		this.homeConf = homeConf;
	}

	public void setHomeUp(String homeUp) {
		this.homeUp = homeUp;
	}

	public void setWakeUp(String wakeUp) {
		this.wakeUp = wakeUp;
	}

	public void setWifiConnect(String wifiConnect) {
		this.wifiConnect = wifiConnect;
	}




}
