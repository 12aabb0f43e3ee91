/*
 * Holds a login reply's token and user info; either may be null.
 */
package com.obtezo.gamecenter.network.response

data class LoginBean(val token: String?, val userInfo: UserInfo?)
