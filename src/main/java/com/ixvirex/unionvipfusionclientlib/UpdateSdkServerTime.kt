/*
 * Overwrites supportCache.expireTime with the server time fetched for the cached VIP package and
 * this app.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

fun updateSdkServerTime() {
    CommunicationManager.supportCache.expireTime = UnionVipHelper.fetchServerTime(CommunicationManager.supportCache.vipPackage, CommunicationManager.mContext.packageName)
}
