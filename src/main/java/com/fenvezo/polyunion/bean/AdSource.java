package com.fenvezo.polyunion.bean;

/**
 * The ad networks the aggregator can load from. The strategy server names a network by its
 * channel code; a network counts as installed when its SDK's entry class is in the app.
 */
public enum AdSource {
    GDT(1, "GDT", "com.qq.e.comm.managers.GDTAdSdk"),
    TOUTIAO(2, "TOUTIAO", "com.bytedance.sdk.openadsdk.TTAdSdk"),
    KUAISHOU(3, "KUAISHOU", "com.kwad.sdk.api.KsAdSDK"),
    BAIDU(4, "BAIDU", "com.baidu.mobads.sdk.api.BDAdConfig"),
    TANX(5, "TANX", "com.alimm.tanx.ui.TanxSdk"),
    FENVEZO(6, "FENVEZO", "com.fenvezo.union.AdView"),
    EC(7, "EC", "com.fenvezo.sdk.ecommerce.EcWebActivity");

    private final int code;
    private final String name;
    private final String sdkClass;
    private volatile boolean initialized;

    AdSource(int code, String name, String sdkClass) {
        this.code = code;
        this.name = name;
        this.sdkClass = sdkClass;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isAdSourceInstalled() {
        try {
            Class.forName(sdkClass);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Returns null for a code no network has. */
    public static AdSource getAdSourceByCode(int code) {
        for (AdSource source : values()) {
            if (source.code == code) {
                return source;
            }
        }
        return null;
    }
}
