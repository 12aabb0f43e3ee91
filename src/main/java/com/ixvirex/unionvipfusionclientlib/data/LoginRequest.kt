package com.ixvirex.unionvipfusionclientlib.data

import androidx.annotation.Keep

/**
 * 登录请求
 *
 * @param autoLogin 是否自动登录
 * @param giveTryOut 是否赠送试用套餐
 * @param vipPkg 客户端的包名 必须，不能为空
 * @param mealExpireName 套餐到期信息名称
 */
@Keep
data class LoginRequest(
    val autoLogin: Boolean = false,
    val giveTryOut: Boolean = false,
    val vipPkg: String,
    val mealExpireName: String = ""
)
