package com.ixvirex.unionvipfusionclientlib.data

import androidx.lifecycle.MutableLiveData

internal class ServerData {
    /**
     * Kept in step with supportLiveData by postSupportHmsAndVipValueExt, but set synchronously.
     */
    var isSupported = false
    var expireTimeLiveData: MutableLiveData<Long> = MutableLiveData()
    var supportLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var vipPackage = ""
    var expireTime: Long = -1
    fun resetStatusCode(statusCode: Int?) {
    }
}
