/*
 * User profile whose nickname and avatar default to empty strings and can be reassigned.
 */
package com.obtezo.gamecenter.network.response

data class UserInfo(val phone: String?, var nickname: String? = "", var avatar: String? = "")
