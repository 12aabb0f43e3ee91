/*
 * Holds a corner badge image URL and an int type from the JSON keys cornerUrl and type.
 * AppOneKeyBto nests it under the key cornerMarkInfo, and because it is Serializable it travels
 * with that object.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CornerIconInfoBto implements Serializable{
	@Expose
	@SerializedName("cornerUrl")
	private String cornerUrl;
	@Expose
	@SerializedName("type")
	private int type;
	public String getCornerUrl() {
		return cornerUrl;
	}
	public int getType() {
		return type;
	}
	public void setCornerUrl(String cornerUrl) {
		this.cornerUrl = cornerUrl;
	}
	public void setType(int type) {
		this.type = type;
	}

}
