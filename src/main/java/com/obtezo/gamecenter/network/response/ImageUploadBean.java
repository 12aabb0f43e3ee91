/*
 * Picker item built from either a URL or a resource id, which the overridden providers return.
 */
package com.obtezo.gamecenter.network.response;

public class ImageUploadBean extends ImageShowPickerBean{

    private String url;

    private int resId;

    /**
     * Leaves url null, so getImageShowPickerUrl returns null for this form.
     */
    public ImageUploadBean(int resId) {
        this.resId = resId;
    }

    /**
     * Leaves resId at 0, so getImageShowPickerDelRes returns 0 for this form.
     */
    public ImageUploadBean(String url) {
        this.url = url;
    }

    @Override
    public String setImageShowPickerUrl() {
        return url;
    }

    @Override
    public int setImageShowPickerDelRes() {
        return resId;
    }

    @Override
    public String toString() {
        return "ImageUploadBean{" +
                "url='" + url + '\'' +
                ", resId=" + resId +
                '}';
    }
}
