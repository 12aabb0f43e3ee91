/*
 * Wraps a status, message and nullable data; success means the status is exactly 200.
 */
package com.evnotix.gamecenter.base.resp

data class BaseResp<out T>(
    val status: Int,
    val message: String,
    val data: T?,
){
    val isSuccess: Boolean
        get() = status == 200
}
