/*
 * Base for request bodies. Each instance fills its terminal info from TerminalInfoFactory when it
 * is built.
 */
package com.evnotix.gamecenter.base.req

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evnotix.gamecenter.base.resp.TerminalInfo
import common.app.device.util.TerminalInfoFactory

open class BaseReq {
    /**
     * This field is written under the JSON key tInfo instead of the property name.
     */
    @Expose
    @SerializedName("tInfo")
    var terminalInfo: TerminalInfo? = TerminalInfoFactory.create()
}
