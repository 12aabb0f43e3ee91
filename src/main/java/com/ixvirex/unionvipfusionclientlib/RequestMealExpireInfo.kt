/*
 * Routes an expiry-info request for vipPackage through CommunicationManager.request.
 */
package com.ixvirex.unionvipfusionclientlib

/**
 * 请求获取library的套餐的过期时间
 */
fun requestMealExpireInfoBlock(vipPackage: String) {
    CommunicationManager.request(vipPackage, callback = MealExpireInfoCallback(vipPackage))
}
