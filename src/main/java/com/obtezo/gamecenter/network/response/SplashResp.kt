/*
 * Splash reply adding an interval, a poll flag, a date and an app list to BaseInfo.
 */
package com.obtezo.gamecenter.network.response

import com.obtezo.gamecenter.network.data.AppInfoBto

class SplashResp : BaseInfo() {
 var interval  = 0   //间隔
 var isShow  = false   //是否显示轮询
 /**
  * Held as an Int, not a Boolean.
  */
 var isMindInstalled  = 0   //是否检查mind 安装

 var date:String = ""
 var appList:MutableList<AppInfoBto> = mutableListOf()
}
