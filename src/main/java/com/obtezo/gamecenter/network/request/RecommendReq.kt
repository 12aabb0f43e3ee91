/*
 * Request body for recommendations. scenesType defaults to 0 and label to an empty string when
 * left unset.
 */
package com.obtezo.gamecenter.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RecommendReq : BaseReq() {
    @Expose
    @SerializedName("scenesType")
    var scenesType: Int = 0

    @Expose
    @SerializedName("label")
    var label: String = ""
}
