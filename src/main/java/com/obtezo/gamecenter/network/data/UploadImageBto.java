/*
 * Holds the reply to an image upload. It extends BaseInfo for the shared reply fields and adds the
 * list of uploaded image addresses.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.response.BaseInfo;

import java.util.List;

/**
 * /common/upload 的应答：上传后图片的地址。
 */
public class UploadImageBto extends BaseInfo {

    @SerializedName("urls")
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
