package com.alimm.tanx.core.ad.ad.reward;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public interface ITanxRewardVideoAd {
}
