/*
 * Mutable holder pairing a splash ad loader with the FrameLayout it is shown in and a
 * caller-defined tag. All fields start null and are set only through the setters.
 */
package com.fenvezo.polyunion;

import android.widget.FrameLayout;

public class AdViewHolder {

    private SplashAdLoader adEntity;
    private Object tag;
    private FrameLayout container;

    public SplashAdLoader getAdEntity() {
        return adEntity;
    }

    public Object getTag() {
        return tag;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public void setAdEntity(SplashAdLoader adEntity) {
        this.adEntity = adEntity;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }
}
