/*
 * Request body that carries the teen-mode password to verify, serialized under the key secret.
 */
package com.obtezo.gamecenter.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 青少年模式密码验证请求实体
 * @property secret String
 * @constructor
 */
class CheckTeenModePasswordReq(secret: String) : BaseReq() {
    @Expose
    @SerializedName("secret")
    var secret: String? = secret

}
