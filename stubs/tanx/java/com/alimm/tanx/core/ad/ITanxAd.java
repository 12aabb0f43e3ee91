package com.alimm.tanx.core.ad;

import com.alimm.tanx.core.ad.bean.BidInfo;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public interface ITanxAd {
    BidInfo getBidInfo();
}
