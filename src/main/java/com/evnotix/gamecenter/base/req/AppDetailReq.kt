/*
 * Request that names an app by packageName, yyb and resType, and inherits terminal info from
 * BaseReq.
 */
package com.evnotix.gamecenter.base.req

import com.google.gson.annotations.Expose

class AppDetailReq : BaseReq() {
    @Expose
    var packageName: String? = ""
    @Expose
    var yyb: String? = ""
    @Expose
    var resType: Int? = 0
}
