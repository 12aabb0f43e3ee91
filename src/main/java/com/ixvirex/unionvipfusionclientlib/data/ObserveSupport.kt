package com.ixvirex.unionvipfusionclientlib.data

/**
 * 发布支持状态，支持时执行 supportAction，否则执行 unSupportAction
 */
internal fun Boolean.observeSupport(
    serverData: ServerData,
    supportAction: () -> Unit = {},
    unSupportAction: () -> Unit = {}
) = postSupportHmsAndVipValue(this, serverData, supportAction, unSupportAction)
