/*
 * A mutable holder of support status and expiry time, pairing plain fields with LiveData and a
 * StateFlow that observers can watch.
 */
package com.ixvirex.unionvipfusionclientlib.data

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

internal class ServerData {
    var isSupported = false
    var expireTimeLiveData: MutableLiveData<Long> = MutableLiveData()
    var supportLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var vipPackage = ""
    var expireTime: Long = -1
    /**
     * 领取vip状态，后台线程写入
     */
    val receiveVipState = MutableStateFlow(-1L)
    fun resetStatusCode(statusCode: Int?) {
    }
}
