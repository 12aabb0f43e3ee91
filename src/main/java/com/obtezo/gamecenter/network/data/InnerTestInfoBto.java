/*
 * Holds two strings from the JSON keys overTm and tip, kept as raw text with no parsing. Both are
 * null until they are set or deserialized.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InnerTestInfoBto implements Serializable{
	@Expose
	@SerializedName("overTm")
	private String overTm;
	@Expose
	@SerializedName("tip")
	private String tip;
	public String getOverTm() {
		return overTm;
	}
	public String getTip() {
		return tip;
	}
	public void setOverTm(String overTm) {
		this.overTm = overTm;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}

}
