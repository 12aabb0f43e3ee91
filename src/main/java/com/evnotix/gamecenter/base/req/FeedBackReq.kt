/*
 * Feedback request holding the text, picture URLs, contact name and phone, a category, and the app
 * it concerns, plus inherited terminal info.
 */
package com.evnotix.gamecenter.base.req

import com.google.gson.annotations.Expose

class FeedBackReq :BaseReq(){
    @Expose
    var picsUrl: List<String>?=null
    @Expose
    var content: String?=""
    @Expose
    var name: String?="" //联系人
    @Expose
    var phone: String?=""  //联系电话
    @Expose
    var category: String?="" //问题类型
    @Expose
    var packageName: String?="" //apk的包名
    @Expose
    var apkName: String?=""  //apk的名称
    @Expose
    var resType: Int?=0  //资源类型
}
