/*
 * Mutable holder of string values about an app, its download and its install. Every field, even
 * numeric-looking ones such as versionCode, is a String starting empty.
 */
package com.evnotix.gamecenter.base.req

class BuriedPointReq {
    var from: String = ""

    var appStaytime: String = ""

    var word:String =""

    var phone:String =""

    var token :String = ""

    var download_url:String =""

    var download_ip:String =""

    var download_errMsg:String =""

    var appName :String =""

    var packageName:String =""

    var versionCode:String =""

    var isUpdateApp :String =""

    var install_errMsg:String = ""

    var installType:String = ""

    var resType :String =""
}
