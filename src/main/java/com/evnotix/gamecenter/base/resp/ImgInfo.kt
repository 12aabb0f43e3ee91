/*
 * An image tied to an app package, with a mutable hasShown flag that starts false.
 */
package com.evnotix.gamecenter.base.resp

data class ImgInfo(
    val imgName:String,
    val imgUrl:String,
    val packageName:String,
    val resType:Int,
    val yybDlCallback:String,
    val title:String,
    val versionCode:Int,
    var hasShown: Boolean = false
)
