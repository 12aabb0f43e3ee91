/*
 * Holds one ad creative's app details, size, links, type, ranking values and image list, filled
 * through update and cleared through reset. Getters return the fields directly, and getImageUrls
 * returns the stored list itself, so changes a caller makes to it affect this object.
 */
package com.fenvezo.polyunion;

import java.util.ArrayList;

/**
 * 广告返回值；
 */
public class AdCreative {

    /***********基本信息*************/
    private String appName = "";// 应用名称
    private String packageName = "";// 应用包名
    private String iconUrl;// 应用图标链接
    private int width;//素材宽度
    private int height;//素材高度
    private String downloadUrl = "";// 下载链接
    private String landingUrl = "";// 跳转链接
    /**
     * -1 means no type is set, and reset puts it back to -1.
     */
    private int sourceType = -1;// 素材类型

    private int priority = 0;
    private int index = 0;

    /**
     * update adds one URL here on each call, and setImageUrl cuts the list down to a single entry.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();// 素材链接
    /***********基本信息*************/

    /***********对外调用更新*************/
    public void update(String appName, String packageName,
                       String iconUrl, int width,
                       int height, String imageUrl,
                       String downloadUrl, String landingUrl,
                       int sourceType, int priority,
                       int index) {
        // Every scalar field is overwritten, but the image list is added to rather than replaced:
        // two update calls with images a and b leave [a, b].
        this.appName = appName;
        this.packageName = packageName;
        this.iconUrl = iconUrl;

        this.width = width;
        this.height = height;
        this.downloadUrl = downloadUrl;
        this.landingUrl = landingUrl;
        this.sourceType = sourceType;
        if (null == imageUrls) {
            imageUrls = new ArrayList<>();
        }
        this.priority = priority;
        this.index = index;
        imageUrls.add(imageUrl);
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getWidth() {
        return width;
    }

    public int getPriority() {
        return priority;
    }

    public int getIndex() {
        return index;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getHeight() {
        return height;
    }

    /***********对外调用更新*************/

    /**
     * 设置图片，替换已有的图片列表
     */
    public void setImageUrl(String imageUrl) {
        // Both branches end with a list that holds exactly imageUrl, so a list of three URLs
        // becomes a list of one.
        if (null == imageUrls || imageUrls.size() == 0) {
            imageUrls = new ArrayList<>();
            imageUrls.add(imageUrl);
        } else {
            imageUrls.clear();
            imageUrls.add(imageUrl);
        }
    }

    /**
     * Content fields go back to empty or -1. Width and height end at -1 rather than their initial
     * 0, iconUrl ends at "" rather than null, and priority and index keep their values.
     */
    public void reset() {
        appName = "";
        packageName = "";
        iconUrl = "";
        width = -1;
        height = -1;
        downloadUrl = "";
        landingUrl = "";
        sourceType = -1;
        if (null != imageUrls) {
            imageUrls.clear();
        }
    }
}
