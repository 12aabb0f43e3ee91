/*
 * Carries one nullable phone string, compared by value as a data class.
 */
package com.evnotix.gamecenter.base.resp

data class UserInfo(
        val phone: String?
)
