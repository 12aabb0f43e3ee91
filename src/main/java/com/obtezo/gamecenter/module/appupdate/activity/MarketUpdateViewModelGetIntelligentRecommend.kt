/*
 * Fetches a recommendation response by passing the package name, label and site unchanged to the
 * repository from Injection. Being suspend, it must run inside a coroutine.
 */
package com.obtezo.gamecenter.module.appupdate.activity

import com.obtezo.gamecenter.network.response.GetIntelligentRecommendResp
import com.obtezo.gamecenter.network.source.Injection

suspend fun fetchIntelligentRecommend(
    firstPackName: String,
    firstLabel: String,
    site: Int
): GetIntelligentRecommendResp {
    return Injection.provideRepository().getIntelligentRecommend(firstPackName, firstLabel, site)
}
