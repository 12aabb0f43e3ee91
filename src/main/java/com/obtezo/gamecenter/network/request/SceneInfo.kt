/*
 * Serializable scene context for tracking. scene, sceneId and sceneIndex default to -1, while
 * sceneType and sceneExtra default to empty strings, and all five are serialized with @Expose.
 */
package com.obtezo.gamecenter.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 类似埋点场景
 *
 */
class SceneInfo : Serializable {

    @Expose
    @SerializedName("scene")
    var scene: String? = "-1"

    @Expose
    @SerializedName("sceneId")
    var sceneId: String? = "-1"

    @Expose
    @SerializedName("sceneIndex")
    var sceneIndex: Int = -1

    /**
     * 业务场景类型
     */
    @Expose
    @SerializedName("sceneType")
    var sceneType: String = ""

    /**
     * 灵活扩展字段
     */
    @Expose
    @SerializedName("sceneExtra")
    var sceneExtra: String = ""

}
