package com.evnotix.gamecenter.base.resp

import com.chad.library.adapter.base.entity.MultiItemEntity as a

data class CardPageBean(
    val app: AppCardInfo?,
    val ass: AssInfo?,
    val ad: AdInfo,
    val styleType: Int,
) : a {


    /**
     * Item type is styleType as given, so equal styleType values share one item type.
     */
    override fun getItemType(): Int {
        return styleType
    }


}
