/*
 * Queues a caller's request and, unless a check ran recently, binds the VIP service and replays
 * the queue once it connects. When the connection is non-null, the service and connection are
 * stored and change listeners are registered for holders that still lack one. Every queued
 * callback then runs with the service, and the queue is emptied. A coroutine then checks support
 * and refreshes the cached server data.
 */
package com.ixvirex.unionvipfusionclientlib

import android.os.Build
import com.ixvirex.unionvipfusionclientlib.data.postSupportHmsAndVipValue
import com.ixvirex.unionvipfusionclientlib.util.PrefsUtil
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import aidl.ISecureGuardService

internal suspend fun requestTask(
    function1: ((ISecureGuardService?, String, String?) -> Unit)?,
    vipPkg: String,
    data: String?,
    manager: CommunicationManager
) {
    with(instance) {
        // With a null callback, the call only triggers binding.
        if (function1 != null) {
            pendingRequests.add(Triple(vipPkg, data ?: "", function1))
        }
        if (!isLastCheckRecent()) {
            lastCheckTime = System.currentTimeMillis()
            // Cleared so that each holder gets a fresh listener on the newly bound service.
            serviceCallbacks.clear()
            bindService(mContext, vipPkg).catch {
            }.collect {
                UnionVipHelper.logDebug("request=collect= $it")
                if (it != null) {
                    // Resetting to -1 on success undoes the time stamp set before binding.
                    lastCheckTime = -1L
                    vipService = it.service
                    serviceConnection = it.connection
                    for (s in vipHolders.keys) {
                        // Skips packages already registered during this bind, so each package gets
                        // at most one wrapper.
                        if (serviceCallbacks[s] == null) {
                            vipService?.let {
                                val f = UnionVipChangeListenerWrapper(s, manager)
                                it.registerCallBack(s, BuildInfo.ClientVersion, f)
                                serviceCallbacks[s] = f
                            }
                        }
                    }
                    // Both branches run each queued callback with the service, package and data,
                    // then clear the queue; stream needs API level 24.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        UnionVipHelper.logDebug("request: bindService functions=${pendingRequests.size}")
                        pendingRequests.stream().forEach {
                            UnionVipHelper.logDebug("request: bindService it.first=${it.first}, ${serviceCallbacks[it.first]}, mIService=${vipService}, third=${it.third}")
                            it.third(vipService, it.first, it.second)
                        }
                        pendingRequests.clear()
                    } else {
                        for (it in pendingRequests) {
                            it.third(vipService, it.first, it.second)
                        }
                        pendingRequests.clear()
                    }
                    scope.launch(Dispatchers.IO) {
                        val isReceived = supportHmsAndVip()
                        postSupportHmsAndVipValue(isReceived, supportCache, {
                            // Refreshes supportCache from the service, storing an empty url when
                            // the service is null, then persists that url.
                            supportCache.resetStatusCode(vipService?.serverVersion)
                            supportCache.vipPackage = vipService?.serverUrl ?: ""
                            UnionVipHelper.logInfo("request mServerUrl = ${supportCache.vipPackage}")
                            requestSdkServerTime()
                            PrefsUtil.putString(
                                mContext,
                                PrefsUtil.serverUrlKey,
                                supportCache.vipPackage
                            )
                            // Reloads the requesting package's holder, if present, with
                            // needRequest false.
                            vipHolders[vipPkg]?.also { holder ->
                                initDataFromSp(vipPkg, holder, needRequest = false)
                            }
                        })
                    }
                }
            }
        }
    }
}
