/*
 * Request body for resetting the teen-mode password. The parameter newPassword is sent as secret
 * and question is sent as problem, so the JSON keys differ from the parameter names.
 */
package com.obtezo.gamecenter.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 重置青少年模式的密码
 *
 */
class ResetTeenModePasswordReq(question: String, answer: String, newPassword: String) : BaseReq() {

    @Expose
    @SerializedName("secret")
    var secret: String? = newPassword

    @Expose
    @SerializedName("problem")
    var problem: String? = question

    @Expose
    @SerializedName("answer")
    var answer: String? = answer
}
