/*
 * Recommendation reply adding a poll flag, an optional title and a game list that starts empty to
 * BaseInfo.
 */
package com.obtezo.gamecenter.network.response

import com.obtezo.gamecenter.network.data.AppInfoBto

class RecommendResp : BaseInfo() {
 var isShow  = false   //是否显示轮询
 var title:String? = null  //标题
 var list:List<AppInfoBto> = mutableListOf()   //游戏列表
}
