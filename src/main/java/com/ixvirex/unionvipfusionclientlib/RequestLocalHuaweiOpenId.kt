/*
 * Public entry that requests vipPackage's local Huawei open ID through CommunicationManager.
 */
package com.ixvirex.unionvipfusionclientlib

/**
 * 在华为手机请求获取library所在App的内部登录信息
 */
fun requestLocalHuaweiOpenIdBlock(vipPackage: String) {
    CommunicationManager.request(vipPackage, callback = LocalHuaweiOpenIdCallback(vipPackage))
}
