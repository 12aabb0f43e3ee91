/*
 * Request that carries a list of apps, each given by package name, version name and version code.
 */
package com.evnotix.gamecenter.base.req

class GameUpdateReq:BaseReq() {

    var appList : List<AppInfoBean>?=null

    class AppInfoBean{
        var pName : String?="" //包名
        var verName : String?="" //版本名
        var verCode : Int = 0 //版本号
    }
}
