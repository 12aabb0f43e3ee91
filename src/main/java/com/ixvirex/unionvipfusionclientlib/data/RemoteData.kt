/*
 * Publishes server state to observers. One helper records a support flag in ServerData and runs
 * the matching callback. The other posts a value and also forwards it to each registered listener
 * whose vipPkg matches.
 */
package com.ixvirex.unionvipfusionclientlib.data

import androidx.lifecycle.MutableLiveData
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

internal fun postSupportHmsAndVipValue(
    boolean: Boolean,
    serverData: ServerData,
    supportAction: () -> Unit = {},
    unSupportAction: () -> Unit = {}
) {
    serverData.supportLiveData.postValue(boolean)
    serverData.isSupported = boolean
    if (boolean) {
        supportAction()
    } else {
        // Only the unsupported branch touches the global flag; a true value does not set it back.
        CommunicationManager.vipSupported = false
        unSupportAction()
    }
}

internal fun <T> MutableLiveData<T>.postValueToListeners(o: T, vipPkg: String) {
    postValue(o)
    val instance = CommunicationManager.instance
    UnionVipHelper.logInfo("postValue mListeners=${instance.listeners} size=${instance.listeners.size}")
    instance.listeners.forEach {
        if (it.vipPkg == vipPkg) {
            // Values other than MealExpire or LoginInfo are still posted to the LiveData but reach
            // no listener.
            when (o) {
                is MealExpire -> {
                    it.onMealExpire(o)
                }
                is LoginInfo -> {
                    it.onLoginInfo(o)
                }
            }
        }
    }
}
