package com.alimm.tanx.ui.ad;

import android.content.Context;

import com.alimm.tanx.ui.ad.loader.ITanxAdLoader;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): hands out ad loaders. */
public interface ITanxSdkManager {
    ITanxAdLoader createAdLoader(Context context);
}
