package com.ixvirex.unionvipfusionclientlib.data

import androidx.annotation.Keep

/**
 * 登录信息
 *
 * @param displayName 用户昵称
 * @param openID 用户的 OpenID
 * @param headPictureUrl 用户头像URL
 * @param email 用户邮箱
 * @param isReceiveVip 是否领取了Vip
 * @param isNotifyMealExpire 是否需要通知套餐过期信息(发生过期时，clientlib是否需要通知到用户，默认需要)
 */
@Keep
data class LoginInfo(
    val displayName: String = "",
    val openID: String = "",
    val headPictureUrl: String = "",
    val email: String = "",
    val isReceiveVip: String = "",
    val isNotifyMealExpire: Boolean = true
)
