/*
 * Routes a login-info request for vipPackage through CommunicationManager's request method.
 */
package com.ixvirex.unionvipfusionclientlib

/**
 * 请求获取library所在App的内部登录信息
 */
fun requestLoginInfoNoCacheBlock(vipPackage: String) {
    CommunicationManager.request(vipPackage, callback = LoginInfoNoCacheCallback(vipPackage))
}
