/*
 * Stores now as the VIP ad dialog close time through ProviderUtil.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.ProviderUtil

suspend fun saveCloseVipAdDialogTime(){
    ProviderUtil.setCloseVipAdDialogTime(CommunicationManager.mContext, System.currentTimeMillis())
}
