/*
 * Serializes a LoginRequest's four fields into a JSON object string under fixed key names.
 */
package com.ixvirex.unionvipfusionclientlib.data

import org.json.JSONObject

internal fun LoginRequest.toJson(): String {
    return JSONObject()
        .put("autoLogin", autoLogin)// 是否自动登录
        .put("giveTryOut", giveTryOut)// 是否赠送新人体验vip
        .put("vipPkg", vipPkg)// sdk使用方包名
        .put("mealExpireName", mealExpireName)
        .toString()
}
