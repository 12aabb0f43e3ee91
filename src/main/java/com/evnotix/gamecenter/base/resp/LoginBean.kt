/*
 * The login result, where both the token and the user info may be null.
 */
package com.evnotix.gamecenter.base.resp

data class LoginBean(
    val token:String?,
    val userInfo:UserInfo?,
)
