/*
 * Request body that turns teen mode on or off using a password and an optional security question
 * and answer. The Boolean isOpen is sent as the integer 1 or 0, and problem and answer stay null
 * when omitted.
 */
package com.obtezo.gamecenter.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StartTeenModeReq(
    secret: String,
    problem: String? = null,
    answer: String? = null,
    isOpen: Boolean
) : BaseReq() {
    @Expose
    @SerializedName("secret")
    var secret: String? = secret //密码
    @Expose
    @SerializedName("problem")
    var problem: String? = problem //问题
    @Expose
    @SerializedName("answer")
    var answer: String? = answer //答案
    @Expose
    @SerializedName("isOpen")
    var isOpen: Int = if (isOpen) 1 else 0 //青少年模式是否开启 0:关闭 1:开启
}
