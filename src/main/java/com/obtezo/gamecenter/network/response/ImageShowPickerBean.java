/*
 * Gives picker items a URL and a resource id, each getter returning what the subclass's abstract
 * set method supplies.
 */
package com.obtezo.gamecenter.network.response;

public abstract class ImageShowPickerBean {

    public abstract String setImageShowPickerUrl();

    public abstract int setImageShowPickerDelRes();

    public String getImageShowPickerUrl(){
        return setImageShowPickerUrl();
    }

    public int getImageShowPickerDelRes(){
        return setImageShowPickerDelRes();
    }
}
