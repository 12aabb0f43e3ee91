package com.fenvezo.polyunion;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.view.NativeAdsResponse;

/**
 * Carries one native ad to the code that shows it, either as text plus bitmaps or as a ready-made
 * view, together with its response, whether it can be clicked and its action type.
 */
public class NativeAdData {
    public int adType;
    public String title = "";
    public String description = "";

    /**
     * buttonText and source have no getters and are read through the public fields.
     */
    public String buttonText = "";
    public String source = "";

    public Bitmap icon = null;
    public Bitmap image = null;

    private View view;
    public NativeAdsResponse adsResponse;
    public boolean clickable;
    public int actionType;

    /**
     * Text-and-image form; the view stays null, so getView returns null for ads built this way.
     */
    public NativeAdData(NativeAdsResponse adsResponse, String title, String description, int adType, String buttonText, String source,
                        @NonNull Bitmap icon, Bitmap image, boolean clickable, int actionType) {
        this.adsResponse = adsResponse;
        this.title = title;
        this.description = description;
        this.adType = adType;
        this.buttonText = buttonText;
        this.source = source;
        this.icon = icon;
        this.image = image;
        this.clickable = clickable;
        this.actionType = actionType;
    }

    /**
     * View form; the text fields keep their empty-string defaults, icon and image stay null and
     * adType stays 0.
     */
    public NativeAdData(NativeAdsResponse adsResponse, View view, boolean clickable, int actionType) {
        this.adsResponse = adsResponse;
        this.view = view;
        this.clickable = clickable;
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

    public String getDescription() {
        return description;
    }

    public View getView() {
        return view;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getAdType() {
        return adType;
    }

    public Bitmap getImage() {
        return image;
    }

    public NativeAdsResponse getAdsResponse() {
        return adsResponse;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClickable() {
        return clickable;
    }
}
